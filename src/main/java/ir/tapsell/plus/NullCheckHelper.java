package ir.tapsell.plus;

public final class NullCheckHelper extends Logger {

    /**
     * Single shared instance; the class adds nothing to Logger.
     */
    public final static NullCheckHelper INSTANCE = new NullCheckHelper();

}

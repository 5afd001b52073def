package ir.tapsell.plus;

public final class NullCheckHelper extends SentinelBase {

    /**
     * Single shared instance; the class adds nothing to SentinelBase.
     */
    public final static NullCheckHelper INSTANCE = new NullCheckHelper();

}

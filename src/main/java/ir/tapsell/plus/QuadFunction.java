package ir.tapsell.plus;

/**
 * An interface representing a function of four arguments.
 */
public interface QuadFunction extends kotlin.Function {

    /**
     * Evaluate the function with the given values.
     *
     * @param t1 the first parameter
     * @param t2 the second parameter
     * @param t3 the third parameter
     * @param t4 the fourth parameter
     * @return the return value
     */
    Object invoke(Object t1, Object t2, Object t3, Object t4);
}

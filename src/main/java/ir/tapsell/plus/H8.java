package ir.tapsell.plus;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class H8 extends h {

    /**
     * Returns the calling thread's ThreadLocalRandom, which should not be shared across threads.
     */
    @Override
    public final Random a() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        e6.m(current, "current(...)");
        return current;
    }
}

/*
 * Gives Kotlin's platform random the calling thread's ThreadLocalRandom, looked up again on every
 * getImpl call, so each thread draws from its own generator. The not-null check enforces Kotlin's
 * non-null return contract.
 */
package ir.tapsell.plus;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalPlatformRandom extends AbstractPlatformRandom {

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}

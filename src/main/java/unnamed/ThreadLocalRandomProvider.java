/*
 * Backs RandomBits with the calling thread's ThreadLocalRandom, so each thread draws from its own
 * generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomProvider extends RandomBits {
    @Override
    public final int nextInt(int i, int i2) {
        // The result runs from i inclusive to i2 exclusive, and ThreadLocalRandom throws
        // IllegalArgumentException unless i is less than i2.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}

package unnamed;

import java.util.Random;

public abstract class RandomBits extends c02 {
    public abstract Random getRandom();

    // Takes the highest i bits of a random int; yields 0 when i is 0
    @Override
    public final int a(int i) {
        // Java treats a shift by 32 as a shift by 0, so the mask (-i) >> 31, zero for i = 0, is
        // needed.
        return (getRandom().nextInt() >>> (32 - i)) & ((-i) >> 31);
    }

    @Override
    public final int b() {
        return getRandom().nextInt();
    }

    @Override
    public final int c(int i) {
        return getRandom().nextInt(i);
    }
}

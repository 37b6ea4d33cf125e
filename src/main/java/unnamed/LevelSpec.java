/*
 * Immutable level value copied from a mutable Builder. The static initializer prepares the shared
 * SMALL instance with value 1 and LARGE with value 3.
 */
package unnamed;

public final class LevelSpec {

    public static final LevelSpec SMALL;
    public static final LevelSpec LARGE;
    public final int value;

    static {
        Builder builder = new Builder();
        builder.value = 1;
        SMALL = new LevelSpec(builder);
        Builder builder2 = new Builder();
        builder2.value = 3;
        LARGE = new LevelSpec(builder2);
        Builder builder3 = new Builder();
        builder3.value = 4;
        new LevelSpec(builder3);
    }

    public LevelSpec(Builder builder) {
        this.value = builder.value;
    }

    public static final class Builder {
        
        public int value;
    }
}

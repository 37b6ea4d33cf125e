/*
 * An annotation with a nested Mode enum: DEFAULT, SIGNED or FIXED.
 */
package unnamed;

public @interface Protobuf {

    public enum Mode {
        DEFAULT,
        SIGNED,
        FIXED
    }
}

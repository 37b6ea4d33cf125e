/*
 * Holds a single int constant, DEFAULT, assigned zero in a static initializer.
 */
package unnamed;

public final class Constants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}

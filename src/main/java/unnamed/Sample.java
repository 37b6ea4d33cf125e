/*
 * Abstract type pairing an int count with a long timestamp; subclasses supply both values.
 */
package unnamed;

public abstract class Sample {
    public abstract int getCount();

    public abstract long getTimestamp();
}

/*
 * Abstract description of one recorded response: code, source, payload bytes, name, size and start
 * and end times.
 */
package unnamed;

public abstract class ResponseData {
    /**
     * The code is a boxed Integer, so a subclass may return null when there is no code.
     */
    public abstract Integer getCode();

    public abstract long getStartTime();

    public abstract ResponseSource getSource();

    public abstract byte[] getPayload();

    public abstract String getName();

    public abstract long getEndTime();

    public abstract long getSize();

    public static abstract class Builder {
    }
}

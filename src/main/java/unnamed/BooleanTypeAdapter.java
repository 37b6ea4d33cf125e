/*
 * Encoder that casts its arguments to Boolean and ValueWriter and writes the value unchanged;
 * wrong types throw ClassCastException.
 */
package unnamed;

import java.io.IOException;

/** Writes a Boolean value. */
public final class BooleanTypeAdapter implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Boolean bool = (Boolean) obj;
        ((ValueWriter) obj2).writeValue(bool);
    }
}

/*
 * Formats a fixed 60-bit payload as text by appending a GTIN field and then a weight field into
 * one string.
 */
package unnamed;

public abstract class BaseFormatter extends FieldFormatter {
    public BaseFormatter(BitData formatter) {
        super(formatter);
    }

    @Override
    public final String serialize() throws DecodeException {
        // Only a payload of exactly 60 bits is accepted.
        if (this.data.size != 60) {
            throw DecodeException.INSTANCE;
        }
        StringBuilder builder = new StringBuilder();
        // The GTIN is read first, from offset 5, and the weight field follows with arguments 45
        // and 15.
        appendGtin(builder, 5);
        appendWeight(builder, 45, 15);
        return builder.toString();
    }
}

/*
 * Serialises objects to protocol-buffer wire format on the current output stream. encodeField
 * picks an encoding by the value's runtime type. It tries built-in cases for strings, collections,
 * maps, numbers, booleans and byte arrays first, then registered object encoders, value encoders,
 * numbered values, enums and finally the fallback encoder. Nested messages go through
 * encodeMessage, which runs the encoder twice: once into a byte counter for the length prefix and
 * once for real. Every tag is the field number from the @Protobuf annotation shifted left three
 * bits, ORed with the wire type.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtoWriter implements ProtoEncoderContext
{
    public static final Charset UTF8;
    public static final FieldDescriptor KEY_FIELD;
    public static final FieldDescriptor VALUE_FIELD;
    public static final MapEntryEncoder DEFAULT_ENCODER;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * One shared context is reused for every value-encoder call; encodeField resets its fields
     * before each use.
     */
    public final ProtoValueContext valueEncoder;
    /**
     * Not final because encodeMessage temporarily points it at a byte counter.
     */
    public OutputStream output;

    public ProtoWriter(final ByteArrayOutputStream object, final Map<Class<?>, ObjectEncoder<?>> objectEncoders, final Map<Class<?>, ValueEncoder<?>> valueEncoders, final ObjectEncoder<Object> fallbackEncoder) {
        this.valueEncoder = new ProtoValueContext(this);
        this.output = object;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Reads the tag number from the descriptor's Protobuf annotation; a field without one raises
     * EncodingException.
     */
    public static int getFieldNumber(final FieldDescriptor fieldDescriptor) {
        final Annotation protobuf = (Protobuf)fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufTag)protobuf).tag;
    }

    /**
     * Returns this in every case. With skipDefault set, empty strings, zero numbers, false
     * booleans, empty byte arrays and zero-length messages write nothing.
     */
    public ProtoWriter encodeField(final FieldDescriptor fieldDescriptor, final Object o, final boolean skipDefault) throws IOException {
    builtinTypes:
        {
            ProtoWriter protoWriter;
            // A null value writes nothing.
            if (o == null) {
                protoWriter = this;
            }
            else {
                if (o instanceof CharSequence) {
                    final CharSequence value = (CharSequence)o;
                    if (!skipDefault || value.length() != 0) {
                        // Wire type 2 writes the tag, the byte length and the UTF-8 bytes; e.g.
                        // field 3 holding "hi" writes 0x1A, 0x02, 'h', 'i'.
                        this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
                        final byte[] bytes = value.toString().getBytes(ProtoWriter.UTF8);
                        this.writeVarint32(bytes.length);
                        this.output.write(bytes);
                        return this;
                    }
                }
                else if (o instanceof Collection) {
                    // Each element is written as its own tagged field with skipDefault false, so
                    // zeros and empty strings inside a collection are kept.
                    final Iterator<Object> iterator = ((Collection)o).iterator();
                    while (iterator.hasNext()) {
                        this.encodeField(fieldDescriptor, iterator.next(), false);
                    }
                    return this;
                }
                else if (o instanceof Map) {
                    // Each entry is written as a nested message through DEFAULT_ENCODER under the
                    // same field.
                    final Iterator<Map.Entry> iterator2 = ((Map)o).entrySet().iterator();
                    while (iterator2.hasNext()) {
                        this.encodeMessage(ProtoWriter.DEFAULT_ENCODER, fieldDescriptor, iterator2.next(), false);
                    }
                    return this;
                }
                else if (o instanceof Double) {
                    final double doubleValue = (double)o;
                    if (!skipDefault || doubleValue != 0.0) {
                        // Wire type 1: eight little-endian bytes.
                        this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x1);
                        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                    }
                }
                else if (o instanceof Float) {
                    final float floatValue = (float)o;
                    if (!skipDefault || floatValue != 0.0f) {
                        // Wire type 5: four little-endian bytes.
                        this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x5);
                        this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                    }
                }
                else if (o instanceof Number) {
                    // Other Numbers, such as Integer, Long, Short and Byte, go out as wire type 0
                    // varints of their long value; a negative value takes ten bytes.
                    final long longValue = ((Number)o).longValue();
                    if (!skipDefault || longValue != 0L) {
                        final Annotation protobuf = (Protobuf)fieldDescriptor.properties.get(Protobuf.class);
                        if (protobuf != null) {
                            this.writeVarint32(((ProtobufTag)protobuf).tag << 3);
                            this.writeVarint64(longValue);
                        }
                        else {
                            throw new EncodingException("Field has no @Protobuf config");
                        }
                    }
                }
                else {
                    if (!(o instanceof Boolean)) {
                        if (!(o instanceof byte[])) {
                            break builtinTypes;
                        }
                        final byte[] array = (byte[])o;
                        if (!skipDefault || array.length != 0) {
                            this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
                            this.writeVarint32(array.length);
                            this.output.write(array);
                        }
                        return this;
                    }
                    // Booleans become varint 1 or 0; false is skipped when skipDefault is set.
                    this.encodeInt(fieldDescriptor, ((Boolean)o) ? 1 : 0, skipDefault);
                }
                return this;
            }
            return protoWriter;
        }
        // Lookups use the exact runtime class, so a subclass matches only if it has its own entry;
        // object encoders are checked before value encoders.
        final ObjectEncoder objectEncoder = this.objectEncoders.get(o.getClass());
        if (objectEncoder != null) {
            this.encodeMessage(objectEncoder, fieldDescriptor, o, skipDefault);
            return this;
        }
        final ValueEncoder valueEncoder = this.valueEncoders.get(o.getClass());
        if (valueEncoder != null) {
            final ProtoValueContext valueEncoder2 = this.valueEncoder;
            // Resetting the shared context keeps flags from the previous value from carrying into
            // this one.
            valueEncoder2.encoded = false;
            valueEncoder2.field = fieldDescriptor;
            valueEncoder2.skipDefault = skipDefault;
            valueEncoder.encode(o, valueEncoder2);
            return this;
        }
        // Numbered values and enums always skip zero, whatever the caller passed; an enum is
        // written as its ordinal.
        if (o instanceof NumberedValue) {
            this.encodeInt(fieldDescriptor, ((NumberedValue)o).getNumber(), true);
            return this;
        }
        if (o instanceof Enum) {
            this.encodeInt(fieldDescriptor, ((Enum)o).ordinal(), true);
            return this;
        }
        // Anything unmatched is encoded as a nested message by the fallback encoder.
        this.encodeMessage(this.fallbackEncoder, fieldDescriptor, o, skipDefault);
        return this;
    }

    /**
     * Writes wire type 0 with a 32-bit varint; because the shift is unsigned, a negative int takes
     * five bytes.
     */
    public void encodeInt(final FieldDescriptor fieldDescriptor, final int i, final boolean skipDefault) throws IOException {
        if (!skipDefault || i != 0) {
            final Annotation protobuf = (Protobuf)fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            this.writeVarint32(((ProtobufTag)protobuf).tag << 3);
            this.writeVarint32(i);
        }
    }

    /**
     * The encoder must produce the same bytes on both passes, since the length written before the
     * second pass comes from the first.
     */
    public void encodeMessage(final ObjectEncoder objectEncoder, final FieldDescriptor fieldDescriptor, final Object o, final boolean skipDefault) throws IOException {
        long length;
        // first pass only measures the encoded size of the message
        try (ByteCountingStream counter = new ByteCountingStream()) {
            final OutputStream previous = this.output;
            // The previous stream is restored in finally, so an exception in the encoder does not
            // leave output pointing at the counter.
            this.output = counter;
            try {
                objectEncoder.encode(o, this);
            } finally {
                this.output = previous;
            }
            length = counter.length;
        }
        // With skipDefault set, a message that encodes to zero bytes is left out entirely.
        if (!skipDefault || length != 0L) {
            this.writeVarint32(getFieldNumber(fieldDescriptor) << 3 | 0x2);
            this.writeVarint64(length);
            objectEncoder.encode(o, this);
        }
    }

    /**
     * Base-128 varint, low seven bits first, with the high bit marking that more bytes follow;
     * e.g. 300 writes 0xAC then 0x02.
     */
    public void writeVarint32(int i) throws IOException {
        while ((i & 0xFFFFFF80) != 0x0) {
            this.output.write((i & 0x7F) | 0x80);
            i >>>= 7;
        }
        this.output.write(i & 0x7F);
    }

    /**
     * Same scheme for longs, using up to ten bytes.
     */
    public void writeVarint64(long n) throws IOException {
        while ((n & 0xFFFFFFFFFFFFFF80L) != 0x0L) {
            this.output.write((int)(0x7FL & n) | 0x80);
            n >>>= 7;
        }
        this.output.write((int)(n & 0x7FL));
    }

    @Override
    public final ProtoEncoderContext encodeObject(final FieldDescriptor fieldDescriptor, final Object o) throws IOException {
        this.encodeField(fieldDescriptor, o, true);
        return this;
    }

    @Override
    public final ProtoEncoderContext encodeLong(final FieldDescriptor fieldDescriptor, final long n) throws IOException {
        if (n != 0L) {
            final Annotation protobuf = (Protobuf)fieldDescriptor.properties.get(Protobuf.class);
            if (protobuf != null) {
                this.writeVarint32(((ProtobufTag)protobuf).tag << 3);
                this.writeVarint64(n);
            }
            else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
        return this;
    }

    static {
        UTF8 = Charset.forName("UTF-8");
        // Builds descriptors named key with tag 1 and value with tag 2, each with a read-only
        // property map.
        final ProtobufTag keyTag = new ProtobufTag(1);
        final HashMap keyProperties = new HashMap<>();
        keyProperties.put(Protobuf.class, keyTag);
        KEY_FIELD = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));

        final ProtobufTag valueTag = new ProtobufTag(2);
        final HashMap valueProperties = new HashMap<>();
        valueProperties.put(Protobuf.class, valueTag);
        VALUE_FIELD = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));

        DEFAULT_ENCODER = new MapEntryEncoder();
    }
}

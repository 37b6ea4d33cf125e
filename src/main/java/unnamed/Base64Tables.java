/*
 * Holds the standard Base64 alphabet as UTF-8 bytes; the URL-safe alphabet is also encoded, but
 * its result is not kept.
 */
package unnamed;

public final class Base64Tables {
    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        STANDARD_ALPHABET = ((ByteString.Companion) null).encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ((ByteString.Companion) null).encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}

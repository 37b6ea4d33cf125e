/*
 * Static pass-throughs to Kotlin's string functions for trimming, splitting, searching and index
 * lookups.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin string functions under the names the Java callers use. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static CharSequence trim(CharSequence text) {
        // Strips leading and trailing whitespace as Kotlin's isWhitespace defines it.
        return StringsKt.trim(text);
    }

    public static String trimEnd(String text, char... chars) {
        // Strips only trailing characters that appear in chars, e.g. ("a//", '/') gives "a"; inner
        // and leading ones stay.
        return StringsKt.trimEnd(text, chars);
    }

    public static String normalize(String text, char... chars) {
        // Same result as trimEnd.
        return StringsKt.trimEnd(text, chars);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        // Case-sensitive with limit 0, so every piece is kept, empty ones too: "a,,b" split on ","
        // gives [a, , b].
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** indexOf with Kotlin's default-argument mask: bit 2 defaults startIndex, bit 4 ignoreCase. */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        // Mask bit 2 searches from index 0 whatever startIndex is, and bit 4 forces a
        // case-sensitive search. For example, mask 6 with startIndex 5 and ignoreCase true
        // searches from 0 with case. The result is -1 when nothing is found.
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int getLastIndex(CharSequence text) {
        // Length minus one, so empty text gives -1.
        return StringsKt.getLastIndex(text);
    }

    public static StringBuilder toStringBuilder(CharSequence text) {
        return new StringBuilder(text);
    }
}

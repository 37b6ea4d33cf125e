/*
 * Static string checks wrapping Android TextUtils and Kotlin string functions, plus URL encoding
 * as UTF-8.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.text.StringsKt;

/** Null-safe string checks; null counts as empty and blank. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        // Blank means empty or only whitespace, so "  " is blank but not empty.
        return text == null || StringsKt.isBlank(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // TextUtils.equals compares content; two nulls are equal, one null is not.
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        // Either side null gives false; otherwise a case-sensitive substring search.
        return text != null && other != null && StringsKt.contains(text, other, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Replaces every occurrence, matching case exactly.
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** URL-encodes text as UTF-8; null gives "". */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so returning the raw text here is
            // not reached in practice.
            return text;
        }
    }
}

/*
 * Static string helpers: plain concatenation, where a null part is written as "null", and a
 * case-sensitive replace of every occurrence through Kotlin's replace.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}

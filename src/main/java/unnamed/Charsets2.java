/*
 * Holds a shared UTF-8 Charset constant from the standard library.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets2 {
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
}

/*
 * Holds one shared java.util.logging Logger named okio.Okio for static use.
 */
package unnamed;

import java.util.logging.Logger;

public final class OkioLoggerHolder {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}

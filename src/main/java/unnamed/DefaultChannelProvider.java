/*
 * Supplies the fixed channel code "mm40" as a no-argument Kotlin function. Its shared INSTANCE
 * backs the lazy channel code in AppConfig.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultChannelProvider extends Lambda implements Function0 {
    public static final DefaultChannelProvider INSTANCE = new DefaultChannelProvider();

    public DefaultChannelProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "mm40";
    }
}

/*
 * Kotlin one-argument function, shared through INSTANCE, that takes a Turntable and, when
 * isOpenFlight is true, opens its flight URL through AdNavigator.openUrl with a fixed title and
 * the number 12.
 */
package unnamed;

import com.ralrenia.cache.bean.Turntable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlightUrlAction extends Lambda implements Function1 {

    public static final FlightUrlAction INSTANCE = new FlightUrlAction();

    public FlightUrlAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Turntable turntable = (Turntable) o;
        Intrinsics.checkNotNullParameter(turntable, "it");
        if (turntable.isOpenFlight()) {
            AdNavigator.openUrl(turntable.getFlight_url(), "争分夺秒", 12);
        }
        // Unit is returned whether or not a URL was opened.
        return Unit.INSTANCE;
    }
}

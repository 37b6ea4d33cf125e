/*
 * Binds the given IBinder to the Google Play services client telemetry service descriptor through
 * the q23 base constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ClientTelemetryProxy extends q23 {
    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}

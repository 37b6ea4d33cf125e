/*
 * Binder proxy that hands the given IBinder and the remote display service interface descriptor to
 * ServiceProxy.
 */
package unnamed;

import android.os.IBinder;

public final class CastRemoteDisplayProxy extends ServiceProxy {
    public CastRemoteDisplayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService");
    }
}

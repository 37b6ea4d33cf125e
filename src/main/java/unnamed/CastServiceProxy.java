/*
 * Binder proxy fixed to the cast service interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class CastServiceProxy extends ServiceProxy {
    public CastServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }
}

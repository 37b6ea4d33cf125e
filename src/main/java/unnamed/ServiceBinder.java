/*
 * Binder that carries a CastRemoteDisplayLocalService, so code receiving it can reach the service.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

public final class ServiceBinder extends Binder {
    public final CastRemoteDisplayLocalService service;

    public ServiceBinder(CastRemoteDisplayLocalService service) {
        super();
        this.service = service;
    }
}

/*
 * Binder interface with one call that sends a service request along with a callbacks object.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface GmsServiceCallback extends IInterface {
    void getService(GmsCallbacks getServiceCallback, GetServiceRequest getServiceRequest);
}

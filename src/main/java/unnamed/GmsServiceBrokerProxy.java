/*
 * Client-side Binder proxy for a service broker. y writes the interface token, the callbacks
 * binder, the int 1 and the serialized GetServiceRequest into a Parcel, performs transaction 46 on
 * the remote binder, and rethrows any exception the remote side wrote into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class GmsServiceBrokerProxy implements ez0 {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void y(od3 callbacks, GetServiceRequest getServiceRequest) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                obtain.writeStrongBinder(callbacks);
                obtain.writeInt(1);
                rh3.a(getServiceRequest, obtain, 0);
                // Flags 0 make this a blocking two-way call, so obtain2 holds the reply when
                // transact returns.
                this.remote.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            // rethrow lets checked exceptions such as RemoteException escape although y declares
            // none.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable (including checked RemoteException) without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

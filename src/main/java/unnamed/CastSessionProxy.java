/*
 * Client-side proxy for a remote cast session binder. Each method writes its arguments into a
 * parcel from obtainParcel and sends it to ServiceProxy under a fixed transaction code. Queries
 * get a reply from transactForReply, read one value from it and recycle it; setters call transact
 * and read nothing. Boolean answers arrive as an int, where nonzero means true.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastSessionProxy extends ServiceProxy implements Configurable {
    @Override
    public final boolean isConnected() throws RemoteException {
        // The reply is recycled only after its int has been read, since a recycled parcel must not
        // be read again.
        Parcel parcel = transactForReply(obtainParcel(), 6);
        int i = ParcelSupport.MARKER;
        boolean z2 = parcel.readInt() != 0;
        parcel.recycle();
        return z2;
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        Parcel parcel = transactForReply(obtainParcel(), 9);
        int i = ParcelSupport.MARKER;
        boolean z2 = parcel.readInt() != 0;
        parcel.recycle();
        return z2;
    }

    @Override
    public final boolean isPaused() throws RemoteException {
        Parcel parcel = transactForReply(obtainParcel(), 5);
        int i = ParcelSupport.MARKER;
        boolean z2 = parcel.readInt() != 0;
        parcel.recycle();
        return z2;
    }

    public CastSessionProxy(IBinder iBinder) {
        // The interface descriptor string is handed to ServiceProxy together with the binder.
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void setVolume(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        transact(parcel, 13);
    }

    @Override
    public final void requestStatus(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(2151);
        transact(parcel, 12);
    }

    @Override
    public final RemoteObjectHandle getObjectHandle() throws RemoteException {
        Parcel parcel = transactForReply(obtainParcel(), 1);
        // The reply carries a strong binder that Stub.asInterface wraps as a RemoteObjectHandle.
        RemoteObjectHandle handle = RemoteObjectHandle.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return handle;
    }

    @Override
    public final int getSessionState() throws RemoteException {
        Parcel parcel = transactForReply(obtainParcel(), 17);
        // The state is returned as the raw int from the reply, with no mapping.
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final int getSessionFlags() throws RemoteException {
        Parcel parcel = transactForReply(obtainParcel(), 18);
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }

    @Override
    public final void setVolumeMute(int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(2153);
        transact(parcel, 15);
    }
}

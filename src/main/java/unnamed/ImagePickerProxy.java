/*
 * Binder proxy for the image picker interface; getWrapper sends transaction code 2 and wraps the
 * returned binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ImagePickerProxy extends ServiceProxy implements ImagePickerService {
    public ImagePickerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public final RemoteObjectWrapper getWrapper() throws RemoteException {
        Parcel parcel = transactAndReadException(obtainRequest(), 2);
        RemoteObjectWrapper picker = RemoteObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The reply parcel is recycled only after the binder has been read from it.
        parcel.recycle();
        return picker;
    }
}

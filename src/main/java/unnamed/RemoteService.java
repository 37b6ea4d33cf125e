/*
 * Binder interface that returns a remote version number and a RemoteHandle; both calls may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 远程服务接口
 */
public interface RemoteService extends IInterface {
    int getVersion() throws RemoteException;

    RemoteHandle getHandle() throws RemoteException;
}

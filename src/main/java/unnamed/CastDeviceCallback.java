/*
 * Binder interface through which a cast device reports application connect and disconnect,
 * connection success or failure, standby changes and status changes; every method can throw
 * RemoteException if the cross-process call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastDeviceCallback extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) throws RemoteException;

    void onApplicationDisconnected(int statusCode) throws RemoteException;

    void onConnected() throws RemoteException;

    void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void onStandbyChanged(boolean standby) throws RemoteException;

    void onStatusChanged(int status) throws RemoteException;
}

/*
 * Binds to the remote display service: it passes 83, the connection info and both listeners to
 * ServiceClientBase, and names the descriptor, start action and minimum APK version used for
 * binding. The returned binder is turned into a CastRemoteDisplayProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastRemoteDisplayClient extends ServiceClientBase {
  public CastRemoteDisplayClient(
      Context context,
      Looper looper,
      AuthOptions connectionInfo,
      ConnectionApi.Callbacks callbacks,
      ConnectionApi.FailedListener onConnectionFailed) {
    super(context, looper, 83, connectionInfo, callbacks, onConnectionFailed);
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.cast.remote_display.service.START";
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    CastRemoteDisplayProxy proxy;
    // A null binder yields null rather than a proxy.
    if (iBinder == null) {
      proxy = null;
    } else {
      IInterface queryLocalInterface =
          iBinder.queryLocalInterface("com.google.android.gms.cast.remote_display.ICastRemoteDisplayService");
      // If the binder is local to this process, queryLocalInterface returns the existing object,
      // which is reused. Otherwise a new proxy is created to forward calls through the binder.
      if (queryLocalInterface instanceof CastRemoteDisplayProxy) {
        proxy = (CastRemoteDisplayProxy) queryLocalInterface;
      } else {
        proxy = new CastRemoteDisplayProxy(iBinder);
      }
    }
    return proxy;
  }
}

/*
 * Fans camera device state events out to a fixed list of StateCallback objects. The constructor
 * copies the given callbacks in order and leaves out every NoOpStateCallback. Each of the four
 * overridden events then passes its arguments unchanged to every kept callback, in list order.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraStateDispatcher extends CameraDevice.StateCallback {
    /**
     * Raw list that is filled only by the constructor; its iteration order is the order in which
     * callbacks are notified.
     */
    public final ArrayList mCallbacks = new ArrayList<>();

    public CameraStateDispatcher(ArrayList callbacks) {
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            // Every element must be a StateCallback, or the cast throws ClassCastException while
            // the dispatcher is being built.
            CameraDevice.StateCallback cb = (CameraDevice.StateCallback) it.next();
            // No-op callbacks are dropped here, so the event loops never call them.
            if (!(cb instanceof NoOpStateCallback)) {
                this.mCallbacks.add(cb);
            }
        }
    }

    @Override
    public final void onClosed(CameraDevice cameraDevice) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback)it.next()).onClosed(cameraDevice);
        }
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback)it.next()).onDisconnected(cameraDevice);
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback)it.next()).onError(cameraDevice, i);
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        Iterator it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            ((CameraDevice.StateCallback)it.next()).onOpened(cameraDevice);
        }
    }
}

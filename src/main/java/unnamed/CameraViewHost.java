package unnamed;

import android.view.ViewGroup;

/**
 * Exposes the ViewGroup that hosts a custom camera view.
 */
public interface CameraViewHost {

    ViewGroup getCustomCameraView();
}

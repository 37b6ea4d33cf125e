/*
 * Passes camera2 CameraCharacteristics straight to the CharacteristicsWrapper base, adding no
 * behavior of its own.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class Camera2Characteristics extends CharacteristicsWrapper {
    public Camera2Characteristics(CameraCharacteristics cameraCharacteristics) {
        super(cameraCharacteristics);
    }
}

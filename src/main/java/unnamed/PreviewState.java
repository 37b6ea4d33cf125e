/*
 * Interface for a camera that exposes its control, configuration, info, torch, use cases and a
 * state observable, and that also receives use-case state changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface PreviewState extends CameraHandle, UseCaseUnit.StateListener {

    CameraControlInternal getCameraControl();

    CameraConfigs getCameraConfig();

    void setCameraConfig(CameraConfigs cameraConfigs);

    @Override
    CameraInfoSource getInfo();

    Dispatcher getRequestControl();

    void setTorchEnabled(boolean enabled);

    void setCaptureConfigs(Collection<UseCaseUnit> configs);

    void setUseCases(ArrayList useCases);

    CameraStateBus getStateObservable();

    /**
     * Each state records whether the camera counts as active. OPENING, OPEN, CLOSING and RELEASING
     * are active, while PENDING_OPEN, CLOSED and RELEASED are not.
     */
    enum InternalState {
        PENDING_OPEN(false),
        OPENING(true),
        OPEN(true),
        CLOSING(true),
        CLOSED(false),
        RELEASING(true),
        RELEASED(false);

        public final boolean active;

        InternalState(boolean active) {
            this.active = active;
        }
    }
}

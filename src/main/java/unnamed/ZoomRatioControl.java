/*
 * Camera zoom control that sets CONTROL_ZOOM_RATIO on capture requests and completes the caller's
 * handle once a capture result shows the requested ratio in use. setZoomRatio records the ratio
 * and replaces any pending handle, failing the old one. applyToRequest writes the current ratio
 * into each request. onCaptureResult compares the ratio in each result's request with the last one
 * requested. The zoom limits come from the camera's zoom ratio range.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import java.util.Objects;

public final class ZoomRatioControl implements CameraInterface.CameraControl {
    public final CameraProperties characteristics;
    /**
     * The ratio the pending handle waits for, compared exactly against the ratio in each capture
     * result's request.
     */
    public float lastZoomRatio = 1.0f;
    /**
     * Pending completion for the latest setZoomRatio call, or null when nothing is waiting.
     */
    public CancellableTask.CancelHandle<Void> zoomCallback;
    public float zoomRatio = 1.0f;
    public final Range<Float> zoomRange;

    public ZoomRatioControl(CameraProperties cameraProperties) {
        this.characteristics = cameraProperties;
        // Read once at construction, and both zoom limits come from it.
        this.zoomRange = (Range<Float>) cameraProperties.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override // unnamed.CameraInterface.CameraControl
    public void onCaptureResult(TotalCaptureResult totalCaptureResult) {
        if (this.zoomCallback != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            // The ratio is taken from the result's CaptureRequest, and results that carry none are
            // ignored.
            Float f = request == null ? null : (Float) request.get(CaptureRequest.CONTROL_ZOOM_RATIO);
            if (f == null) {
                return;
            }
            // The comparison is exact float equality, so a result for an older request, such as
            // 1.0 while 2.0 is pending, leaves the handle waiting.
            if (this.lastZoomRatio == f.floatValue()) {
                this.zoomCallback.set(null);
                this.zoomCallback = null;
            }
        }
    }

    @Override // unnamed.CameraInterface.CameraControl
    public float getMaxZoomRatio() {
        return this.zoomRange.getUpper().floatValue();
    }

    @Override // unnamed.CameraInterface.CameraControl
    public float getMinZoomRatio() {
        return this.zoomRange.getLower().floatValue();
    }

    @Override // unnamed.CameraInterface.CameraControl
    public Rect getSensorRect() {
        // Throws NullPointerException if the camera does not report this characteristic.
        return (Rect) Objects.requireNonNull(this.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE));
    }

    @Override // unnamed.CameraInterface.CameraControl
    public void applyToRequest(CaptureRequestBuilder.RequestBuilder requestBuilder) {
        requestBuilder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, Float.valueOf(this.zoomRatio));
    }

    @Override // unnamed.CameraInterface.CameraControl
    public void setZoomRatio(float f, CancellableTask.CancelHandle<Void> cancelHandle) {
        this.zoomRatio = f;
        CancellableTask.CancelHandle<Void> cancelHandle2 = this.zoomCallback;
        if (cancelHandle2 != null) {
            // The superseded handle fails with a CameraStateException before the new one takes its
            // place.
            cancelHandle2.setException(new CameraException.CameraStateException("There is a new zoomRatio being set"));
        }
        this.lastZoomRatio = this.zoomRatio;
        this.zoomCallback = cancelHandle;
    }

    @Override // unnamed.CameraInterface.CameraControl
    public void resetZoom() {
        // resetZoom also fails and drops any pending handle, with its own message.
        this.zoomRatio = 1.0f;
        CancellableTask.CancelHandle<Void> cancelHandle = this.zoomCallback;
        if (cancelHandle != null) {
            cancelHandle.setException(new CameraException.CameraStateException("Camera is not active."));
            this.zoomCallback = null;
        }
    }
}

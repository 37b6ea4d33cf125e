/*
 * Camera2 digital zoom done through the crop region. f turns a zoom ratio into a centered crop of
 * the sensor active array, stores it as both cropRegion and lastCropRegion, and keeps the caller's
 * completer after failing any earlier pending one. e puts cropRegion into each capture request; a
 * completes the pending completer once a capture result's request carries a crop equal to
 * lastCropRegion. g clears both regions and fails any pending completer.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class ZoomControl implements i13.b {
    public final kr characteristicsProvider;
    public Rect lastCropRegion = null;
    public CallbackToFutureAdapter.Completer<Void> completer;
    public Rect cropRegion = null;

    @Override
    public final float b() {
        // A missing maximum, or one below 1, is reported as 1, so b never falls below the minimum
        // of 1 returned by c.
        Float f = this.characteristicsProvider.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (f == null) {
            return 1.0f;
        }
        float floatValue = f.floatValue();
        if (floatValue < 1.0f) {
            return 1.0f;
        }
        return floatValue;
    }

    @Override
    public final float c() {
        return 1.0f;
    }

    @Override
    public final Rect d() {
        Rect rect = this.cropRegion;
        if (rect == null) {
            // With no crop set, d reports the full active array; getClass() throws if the
            // characteristic is missing.
            rect = this.characteristicsProvider.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            rect.getClass();
        }
        return rect;
    }

    @Override
    public final void e(kq.a requestBuilder) {
        Rect rect = this.cropRegion;
        // Without a crop region the request is left unchanged.
        if (rect != null) {
            requestBuilder.a(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final void a(TotalCaptureResult totalCaptureResult) {
        if (this.completer != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect rect2 = this.lastCropRegion;
            // Only an exact match completes the completer; results from requests carrying another
            // crop are ignored. The completer fires once and is then cleared with lastCropRegion.
            if (rect2 != null && rect2.equals(rect)) {
                this.completer.a(null);
                this.completer = null;
                this.lastCropRegion = null;
            }
        }
    }

    @Override
    public final void g() {
        this.lastCropRegion = null;
        this.cropRegion = null;
        CallbackToFutureAdapter.Completer<Void> completer = this.completer;
        if (completer != null) {
            completer.b(new rr.a("Camera is not active."));
            this.completer = null;
        }
    }

    @Override
    public final void f(float f, CallbackToFutureAdapter.Completer<Void> newCompleter) {
        Rect rect = this.characteristicsProvider.a(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect.getClass();
        // Example: a 4000x3000 active array at ratio 2 gives a 2000x1500 crop offset by 1000 and
        // 750, so Rect(1000, 750, 3000, 2250); the int casts drop any fractional part.
        float width = rect.width() / f;
        float height = rect.height() / f;
        float width2 = (rect.width() - width) / 2.0f;
        float height2 = (rect.height() - height) / 2.0f;
        this.cropRegion = new Rect((int) width2, (int) height2, (int) (width + width2), (int) (height + height2));
        CallbackToFutureAdapter.Completer<Void> previous = this.completer;
        if (previous != null) {
            // The replaced completer is failed so its caller does not wait for a crop that will
            // never be confirmed.
            previous.b(new rr.a("There is a new zoomRatio being set"));
        }
        this.lastCropRegion = this.cropRegion;
        this.completer = newCompleter;
    }

    public ZoomControl(kr characteristicsProvider) {
        this.characteristicsProvider = characteristicsProvider;
    }
}

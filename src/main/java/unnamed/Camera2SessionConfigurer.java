/*
 * Fills a SessionSetup.Builder from use-case settings. It first copies callbacks, the template
 * type and options from the settings' default session setup, if one exists. It then adds explicit
 * Camera2 options on top, falling back to no-op callbacks and fixed defaults. INSTANCE holds no
 * fields, so the one object serves every call.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;

public final class Camera2SessionConfigurer implements SessionSetup.OptionUnpacker {
    public static final Camera2SessionConfigurer INSTANCE = new Camera2SessionConfigurer();

    @Override
    public final void unpack(UseCaseSettings<?> settings, SessionSetup.Builder builder) {
        SessionSetup defaultSetup = settings.defaultSessionSetup();
        OptionSet implOptions = OptionBundle.EMPTY;
        // The template type starts from the empty setup, so a missing default setup still yields a
        // template type.
        int templateType = SessionSetup.defaultEmpty().repeatingSetup.templateType;
        ArrayList deviceCallbacks = builder.deviceCallbacks;
        CaptureSetup.Builder captureBuilder = builder.captureBuilder;
        if (defaultSetup != null) {
            CaptureSetup repeatingSetup = defaultSetup.repeatingSetup;
            templateType = repeatingSetup.templateType;
            // Device callbacks already in the builder are skipped, so the same callback is not
            // registered twice.
            for (CameraDevice.StateCallback callback : defaultSetup.deviceStateCallbacks) {
                if (deviceCallbacks.contains(callback)) {
                    continue;
                }
                deviceCallbacks.add(callback);
            }
            for (CameraCaptureSession.StateCallback callback : defaultSetup.sessionStateCallbacks) {
                builder.addSessionStateCallback(callback);
            }
            captureBuilder.addAllCaptureCallbacks(repeatingSetup.captureCallbacks);
            // Capture options start from the default setup's repeating options, or from the empty
            // bundle when there is no default setup.
            implOptions = repeatingSetup.options;
        }
        captureBuilder.options = MutableOptionBundle.copyOf(implOptions);
        Integer defaultTemplate = templateType;
        // An explicit TEMPLATE_TYPE option wins over the default value. For example, a default of
        // 1 and an option of 3 give 3.
        captureBuilder.templateType = (Integer) settings.retrieve(Camera2Options.TEMPLATE_TYPE, defaultTemplate);
        NoOpDeviceCallback noOpDeviceCallback = new NoOpDeviceCallback();
        // The device callback from the options, or a fresh no-op one, is added only if it is not
        // already in the list.
        CameraDevice.StateCallback deviceCallback = (CameraDevice.StateCallback) settings.retrieve(Camera2Options.DEVICE_STATE_CALLBACK, noOpDeviceCallback);
        if (!deviceCallbacks.contains(deviceCallback)) {
            deviceCallbacks.add(deviceCallback);
        }
        NoOpSessionCallback noOpSessionCallback = new NoOpSessionCallback();
        builder.addSessionStateCallback((CameraCaptureSession.StateCallback) settings.retrieve(Camera2Options.SESSION_STATE_CALLBACK, noOpSessionCallback));
        NoOpCaptureCallback noOpCaptureCallback = new NoOpCaptureCallback();
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) settings.retrieve(Camera2Options.CAPTURE_CALLBACK, noOpCaptureCallback);
        // The capture callback from the options, or a no-op one, is wrapped in a
        // CaptureCallbackAdapter before it is added.
        builder.addCaptureCallback(new CaptureCallbackAdapter(captureCallback));
        // Event callbacks, the physical camera id and the stream use case are gathered into one
        // bundle. Their defaults are an empty EventCallbacks, null and -1.
        MutableOptionBundle bundle = MutableOptionBundle.create();
        OptionKey eventCallbacksKey = Camera2Options.EVENT_CALLBACKS;
        EventCallback[] eventCallbacks = new EventCallback[0];
        bundle.insert(eventCallbacksKey, settings.retrieve(eventCallbacksKey, new EventCallbacks(eventCallbacks)));
        OptionKey physicalCameraIdKey = Camera2Options.PHYSICAL_CAMERA_ID;
        bundle.insert(physicalCameraIdKey, settings.retrieve(physicalCameraIdKey, null));
        OptionKey streamUseCaseKey = Camera2Options.STREAM_USE_CASE;
        bundle.insert(streamUseCaseKey, ((Long) settings.retrieve(streamUseCaseKey, -1L)).longValue());
        captureBuilder.addOptions(bundle);
        // Request-level options built from the same settings are added last, after the bundle
        // above.
        captureBuilder.addOptions(CaptureRequestSettings.Builder.from(settings).build());
    }
}

/*
 * Connects a camera capture listener to a pending future, so code waiting on that future continues
 * when the controller reports a finished capture.
 */
package unnamed;

/** Resolves the pending result once a capture completes, then unregisters itself. */
public final class CallbackForwarder extends CaptureListener {

    public final FutureBridge.Resolver resolver;

    public final CameraController controller;

    public CallbackForwarder(FutureBridge.Resolver resolver, CameraController controller) {
        this.resolver = resolver;
        this.controller = controller;
    }

    @Override
    public final void onCaptureCompleted(CaptureOutcome outcome) {
        // The capture outcome is ignored; completion alone resolves the result, always with null.
        this.resolver.resolve(null);
        ((CameraControllerImpl) this.controller).removeCaptureCallback(this);
    }
}

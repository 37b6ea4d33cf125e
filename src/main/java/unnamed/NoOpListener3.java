/*
 * A FrameListener that does nothing. Its setters discard their arguments, handle returns false,
 * getCurrent returns null, and isEnabled and isVisible both return false.
 */
package unnamed;

public final class NoOpListener3 implements FrameListener {
    @Override // unnamed.FrameListener
    public final boolean handle(ImageFrame frame) {
        return false;
    }

    @Override // unnamed.FrameListener
    public final void setActive(boolean active) {
    }

    @Override // unnamed.FrameListener
    public final void setCallback(CallbackHost.Callback callback) {
    }

    @Override // unnamed.FrameListener
    public final void setFlag(boolean flag) {
    }

    @Override // unnamed.FrameListener
    public final ImageFrame getCurrent() {
        return null;
    }

    @Override // unnamed.FrameListener
    public final boolean isEnabled() {
        return false;
    }

    @Override // unnamed.FrameListener
    public final boolean isVisible() {
        return false;
    }
}

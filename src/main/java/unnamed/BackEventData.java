package unnamed;

import android.window.BackEvent;

/**
 * Holds the touch position, progress and swipe edge of a system back event.
 */
public final class BackEventData {

    /**
     * X location of the touch point of this event.
     */
    public final float touchX;

    /**
     * Y location of the touch point of this event.
     */
    public final float touchY;

    /**
     * How far along the back gesture is.
     */
    public final float progress;

    /**
     * Which edge the swipe starts from.
     */
    public final int swipeEdge;

    /**
     * Copies the four values out of the BackEvent once; no reference to backEvent is kept.
     */
    public BackEventData(BackEvent backEvent) {
        ha api = ha.a;
        this.touchX = api.d(backEvent);
        this.touchY = api.e(backEvent);
        this.progress = api.b(backEvent);
        this.swipeEdge = api.c(backEvent);
    }

    @Override
    public String toString() {
        // The printed label is BackEventCompat rather than this class name.
        return "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress="
                + progress + ", swipeEdge=" + swipeEdge + '}';
    }
}

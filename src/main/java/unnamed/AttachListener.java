/*
 * Removes itself from the view on the first window attach, then passes that view to the shared
 * ViewSupport attach handler.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing the listener first makes it one-shot, so a later re-attach of the same view
        // does not repeat the handling.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewAnimator> animators = ViewSupport.animators;
        ViewSupport.attachHandler.handleAttached(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {}
}

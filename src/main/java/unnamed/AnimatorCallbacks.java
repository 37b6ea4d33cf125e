/*
 * Forwards animator events to a ViewLifecycleCallbacks: start calls onStop, end calls onStart, and
 * cancel calls onBindView with the stored view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {
    public final ViewLifecycleCallbacks presenterRef;
    public final View view;

    public AnimatorCallbacks(ViewLifecycleCallbacks viewLifecycleCallbacks, View view) {
        this.presenterRef = viewLifecycleCallbacks;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancelling a framework Animator also reports an end, so onBindView runs before onStart.
        this.presenterRef.onBindView(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.presenterRef.onStart();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.presenterRef.onStop();
    }
}

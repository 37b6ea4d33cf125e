/*
 * Ends the held Animator when cancellation arrives, so the animation jumps to its final values
 * instead of stopping part way.
 */
package unnamed;

import android.animation.Animator;

public final class AnimatorCancelCallback implements Cancelable.Callback {
    public final Animator animator;

    public AnimatorCancelCallback(Animator animator) {
        this.animator = animator;
    }

    @Override
    public final void onCancel() {
        animator.end();
    }
}

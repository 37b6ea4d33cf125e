/*
 * Ends an AnimatedView's animation when its animator finishes. It calls finishAnimation on the
 * owner and then, if a listener is set, passes the owner's target to the animationListener as an
 * AnimationTarget.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatedView owner;

    public AnimationEndListener(AnimatedView animatedView) {
        this.owner = animatedView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedView animatedView = this.owner;
        // This runs before the listener call, so whatever finishAnimation changes is already in
        // place when the listener runs.
        animatedView.finishAnimation();
        AnimationListener animationListener = animatedView.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationFinished((AnimationTarget) animatedView.target);
        }
    }
}

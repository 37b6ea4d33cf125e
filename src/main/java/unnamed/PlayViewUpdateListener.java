/*
 * Plays an ENPlayView's field k backwards during an animation: each frame stores one minus the
 * animated fraction and redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import moe.codeest.enviews.ENPlayView;

public final class PlayViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ENPlayView playView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // At fraction 0.25 the view gets 0.75, so k runs from 1 down to 0 as the animation
        // advances.
        float animatedFraction = 1.0f - valueAnimator.getAnimatedFraction();
        this.playView.k = animatedFraction;
        this.playView.invalidate();
    }

    public PlayViewUpdateListener(ENPlayView playView) {
        this.playView = playView;
    }
}

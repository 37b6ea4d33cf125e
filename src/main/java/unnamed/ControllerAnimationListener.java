/*
 * Animation listener that reacts only when an animation ends, by calling h(true) on its owner;
 * start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

public final class ControllerAnimationListener implements Animation.AnimationListener {
        /**
         * Receives the h(true) call; it is set once and never replaced.
         */
        public final androidx.mediarouter.app.b owner;

        public ControllerAnimationListener(androidx.mediarouter.app.b owner) {
            this.owner = owner;
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(Animation animation) {
            this.owner.h(true);
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(Animation animation) {
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(Animation animation) {
        }
    }

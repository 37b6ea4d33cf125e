/*
 * Animator listener that forwards start, cancel and end events to an AnimatorCallback and
 * remembers whether the run was cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelTrackingAnimatorListener extends AnimatorListenerAdapter {
     public final AnimatorCallback callback;
     public boolean cancelled;

     public CancelTrackingAnimatorListener(BaseAnimatorCallback callback) {
          super();
          this.callback = callback;
     }

     public void onAnimationCancel(Animator animator) {
          this.cancelled = true;
          this.callback.onCancel();
     }

     /**
      * onEnd fires on every end. onFinish fires only when no cancel came first, because Android
      * calls onAnimationCancel before onAnimationEnd.
      */
     public void onAnimationEnd(Animator animator) {
          this.callback.onEnd();
          if (!this.cancelled) {
               this.callback.onFinish();
          }
     }

     public void onAnimationStart(Animator animator) {
          this.callback.onAnimationStart(animator);
          // The flag is cleared on each start, so a reused animator that earlier ran to a cancel
          // still reports onFinish after a normal run.
          this.cancelled = false;
     }
}

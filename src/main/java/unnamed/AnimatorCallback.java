/*
 * Interface for an animation's lifecycle callbacks; it also reports whether the animation is
 * running, its state code and its AnimatorSet.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface AnimatorCallback {
     void onAnimationStart(Animator animator);

     void onFinish();

     void onCancel();

     boolean isRunning();

     void onEnd();

     void onStart();

     int getAnimationState();

     AnimatorSet getAnimatorSet();
}

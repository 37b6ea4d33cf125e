/*
 * Forwards each ValueAnimator frame to one of three targets picked by mode. Mode 0 passes a
 * rounded-corner layout's current bounds and the animated Float to its a method. Mode 1 sets a
 * delegate's view alpha. Any other mode sets a swipe captcha's drag offset and redraws it.
 */
package unnamed

import android.animation.ValueAnimator
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.ralrenia.cache.widget.RxSwipeCaptcha

class AnimatorUpdateDispatcher(
    val mode: Int,
    val target: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The casts must match the mode. Modes 0 and 1 need a Float animator and every other mode
        // needs an Int animator, or the first frame throws ClassCastException.
        when (mode) {
            0 -> {
                val layout = target as ClippableRoundedCornerLayout
                val floatValue = animator.animatedValue as Float
                layout.a(
                    layout.left.toFloat(),
                    layout.top.toFloat(),
                    layout.right.toFloat(),
                    layout.bottom.toFloat(),
                    floatValue
                )
            }

            1 -> {
                val mh = target as FadeViewDelegate
                val floatValue = animator.animatedValue as Float
                mh.targetView.alpha = floatValue
            }

            else -> {
                val captcha = target as RxSwipeCaptcha
                captcha.dragOffset = animator.animatedValue as Int
                captcha.invalidate()
            }
        }
    }
}

package app.animation

import android.animation.ValueAnimator
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView

// One listener class shared by several animations; kind selects the action.
class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            1 -> {
                val logicGateView = target as LogicGateView
                // Kind 1 requires an animator producing Int values and kind 2 or above one
                // producing Float values, or the cast throws.
                val animatedValue = animator.animatedValue as Int
                logicGateView.animationValue = animatedValue
                logicGateView.invalidate()
            }
        }
    }
}

/*
 * Dispatches each ValueAnimator frame by kind: kind 0 redraws the parent of a wrapped item's view,
 * kind 1 pushes an Int into a LogicGateView and redraws it, and any other kind sets a fade view's
 * alpha. Target must match the kind's expected type, or the first update throws.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView
import effects.FadeTarget
import updates.AnimatedItemWrapper
import widgets.ItemHolder

// One listener class shared by several animations; kind selects the action.
class AnimatorUpdateHandler(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always builds a kind 0 handler with the wrapper as its target.
     */
    constructor(wrapper: AnimatedItemWrapper, view: View) : this(0, wrapper)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as AnimatedItemWrapper).let { wrapper ->
                    val itemHolder = wrapper.holder as ItemHolder
                    val view = itemHolder.view
                    // Throws if the view has no parent.
                    val parent = view.parent as View
                    parent.invalidate()
                }
            }
            1 -> {
                val logicGateView = target as LogicGateView
                // Requires an Int animator, such as one from ofInt.
                val animatedValue = animator.animatedValue as Int
                logicGateView.animationValue = animatedValue
                logicGateView.invalidate()
            }
            else -> {
                val fadeTarget = target as FadeTarget
                // Requires a Float animator, such as one from ofFloat.
                val animatedValue = animator.animatedValue as Float
                fadeTarget.fadeView.alpha = animatedValue
            }
        }
    }
}

package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides the player overlays out of the screen (top and status bar up, bottom down, right panel to
 * the right) and back. The overlays start shown.
 */
class SlideOverlayAnimator {
    private var visible = true
    private var views: Array<out View?> = emptyArray()
    private var running = false

    /** True while a show or hide animation runs. */
    fun isAnimationInProgress(): Boolean = running

    private val runningListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            running = true
        }

        override fun onAnimationEnd(animation: Animator) {
            running = false
        }
    }

    fun isVisible(): Boolean = visible

    /** The overlays also carry player controls, which are toggled with them. */
    fun hasControls(): Boolean = true

    /** Toggles: hides shown overlays, shows hidden ones. Views: top, bottom, right (null when the screen has none), status bar. */
    fun createToggleAnimation(top: View, bottom: View, right: View?, statusBar: View): Animator {
        views = arrayOf(top, bottom, right, statusBar)
        return if (visible) createHideAnimation() else createShowAnimation()
    }

    fun createShowAnimation(): Animator {
        visible = true
        return AnimatorSet().apply {
            playTogether(views.mapIndexedNotNull { index, view ->
                val property = if (index == 2) View.TRANSLATION_X else View.TRANSLATION_Y
                view?.let { ObjectAnimator.ofFloat(it, property, 0f) }
            })
            duration = DURATION_MS
            addListener(runningListener)
        }
    }

    private fun createHideAnimation(): Animator {
        visible = false
        val (top, bottom, right, statusBar) = views
        return AnimatorSet().apply {
            playTogether(listOfNotNull(
                ObjectAnimator.ofFloat(top!!, View.TRANSLATION_Y, -top.height.toFloat()),
                ObjectAnimator.ofFloat(bottom!!, View.TRANSLATION_Y, bottom.height.toFloat()),
                right?.let { ObjectAnimator.ofFloat(it, View.TRANSLATION_X, it.width.toFloat()) },
                ObjectAnimator.ofFloat(statusBar!!, View.TRANSLATION_Y, -statusBar.height.toFloat()),
            ))
            duration = DURATION_MS
            addListener(runningListener)
        }
    }

    private companion object {
        const val DURATION_MS = 300L
    }
}

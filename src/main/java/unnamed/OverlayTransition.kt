/*
 * Animates overlay panels (top, bottom, right and status bar) out of and back into view with
 * property translations. On the first request it measures panel sizes once and builds two
 * directions of animator sets. Later requests only choose among those prebuilt sets, based on the
 * top and bottom visibility flags and an in-progress flag. Listeners attached to the animators
 * update that shared state through small action objects: visibility flags flip when an animator
 * ends, and the in-progress flag is set at set start and cleared at set end.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

internal class OverlayTransition {

    /**
     * Translation targets in pixels, filled once from panel sizes by updateTranslations.
     */
    private var topOffset = 0f
    private var bottomOffset = 0f
    private var rightOffset = 0f
    private var statusBarOffset = 0f
    /**
     * Set on the first updateTranslations call and never cleared, so offsets are measured and
     * animators built only once.
     */
    private var initialized = false
    /**
     * While true, getAnimatorFor returns the empty idle set instead of starting another
     * transition.
     */
    private var animationInProgress = false
    /**
     * Does nothing
     */
    private val idleSet = AnimatorSet()
    /**
     * Full transitions: showSet moves panels to the measured offsets, and hideSet moves them back
     * to zero.
     */
    private val hideSet = AnimatorSet()
    private val showSet = AnimatorSet()
    /**
     * Animators in panel order (top, bottom, right, status bar); absent panels are skipped.
     */
    private val hideAnimators = ArrayList<ObjectAnimator>()
    private val showAnimators = ArrayList<ObjectAnimator>()
    /**
     * Sets used instead of the full ones when top and bottom visibility differ.
     */
    private val hideOnlySet = AnimatorSet()
    private val showOnlySet = AnimatorSet()
    /**
     * Visibility flags start true and change only through the setters below, which the animation
     * end callbacks call.
     */
    private var topVisible = true
    private var bottomVisible = true

    /**
     * Top visible gives showSet, which moves panels to their offsets; otherwise hideSet, which
     * returns them to zero.
     */
    fun getTopSet(): AnimatorSet = if (topVisible) showSet else hideSet

    fun isAnimationInProgress(): Boolean = animationInProgress

    fun isBottomVisible(): Boolean = bottomVisible

    fun isTopMatchingBottom() = isTopVisible() == isBottomVisible()

    fun isTopVisible(): Boolean = topVisible

    /**
     * Measures panels on the first call only, then returns the empty idle set while an animation
     * runs, the full set when top and bottom visibility agree, and otherwise the variant chosen by
     * the top state. The same set objects are returned across calls.
     */
    fun getAnimatorFor(
            topPanel: View?,
            bottomPanel: View,
            rightPanel: View?,
            statusBarPanel: View
    ): Animator {
        updateTranslations(topPanel, bottomPanel, rightPanel, statusBarPanel)
        return when {
            animationInProgress -> idleSet
            isTopMatchingBottom() -> getTopSet()
            else -> getTopHideAnimator()
        }
    }

    fun getTopHideAnimator(): AnimatorSet {
        return if (isTopVisible()) showOnlySet else hideOnlySet
    }


    /**
     * Runs only once. Sizes read on the first call are reused afterwards, so panels need real
     * sizes by then or their targets stay zero.
     */
    private fun updateTranslations(topPanel: View?, bottomPanel: View?, rightPanel: View?, statusBarPanel: View) {
        when {
            initialized -> return
        }

        when {
            !initialized -> {
                initialized = true

            }
        }

        if (topPanel != null) {
            // Moves the top panel up past itself and the status bar; e.g. a 100 px top panel and a
            // 24 px status bar give -124.
            topOffset = -1 * topPanel.height.toFloat() + -1 * statusBarPanel.height.toFloat()
        }

        if (bottomPanel != null) {
            bottomOffset = bottomPanel.height.toFloat()
        }

        if (rightPanel != null) {
            // In right-to-left layouts the right panel slides the other way, so its width is
            // negated.
            rightOffset = if (DimenUtils.isRtl())
                -rightPanel.width.toFloat()
            else
                rightPanel.width.toFloat()
        }

        if (statusBarPanel != null) {
            statusBarOffset = -statusBarPanel.height.toFloat()
        }

        // Both directions are built from the same offsets: true uses the offsets, false uses zero.
        buildAnimators(true, topPanel, bottomPanel, rightPanel, statusBarPanel)
        buildAnimators(false, topPanel, bottomPanel, rightPanel, statusBarPanel)
    }

    private fun buildAnimators(visible: Boolean, topPanel: View?, bottomPanel: View?, rightPanel: View?, statusBarPanel: View?) {
        // Multiplier 1 keeps an offset and 0 zeroes it; e.g. bottomOffset 150 gives a target of
        // 150 for true and 0 for false.
        val differentiator = if (visible) 1 else 0

        val topOffsetLocal = topOffset * differentiator
        val bottomOffsetLocal = bottomOffset * differentiator
        val rightOffsetLocal = rightOffset * differentiator
        val statusBarOffsetLocal = statusBarOffset * differentiator

        val animatorList = if (visible) showAnimators else hideAnimators

        val showHideSet = if (visible) showOnlySet else hideOnlySet

        val totalSet = if (visible) showSet else hideSet

        val visibilityTask: InvokeOnEndListener
        val visibilityTask2: InvokeOnEndListener

        // Animating from visible flips the flags to invisible at the end, and the other direction
        // flips them back.
        if (visible) {
            visibilityTask = InvokeOnEndListener(SetTopInvisibleAction(this))
            visibilityTask2 = InvokeOnEndListener(SetBottomInvisibleAction(this))
        } else {
            visibilityTask = InvokeOnEndListener(SetTopVisibleAction(this))
            visibilityTask2 = InvokeOnEndListener(SetBottomVisibleAction(this))
        }

        addTranslationAnimator(animatorList, topPanel, "translationY", topOffsetLocal)
        addTranslationAnimator(animatorList, bottomPanel, "translationY", bottomOffsetLocal)
        addTranslationAnimator(animatorList, rightPanel, "translationX", rightOffsetLocal)
        addTranslationAnimator(animatorList, statusBarPanel, "translationY", statusBarOffsetLocal)

        // Index 0 and 1 follow panel order: with a top panel they are top and bottom, without one,
        // bottom and the next present panel. From getAnimatorFor there are always at least two,
        // since the bottom and status bar panels are non-null.
        var animator = animatorList[0]
        // Existing listeners are removed so only this visibility task is attached.
        animator.removeAllListeners()
        animator.addListener(visibilityTask)

        animator = animatorList[1]
        animator.removeAllListeners()
        animator.addListener(visibilityTask2)

        // The listener sets the in-progress flag when the set starts and clears it when the set
        // ends. It also starts the animator that ListSorter.last returns: after the set ends for
        // true, and when it starts for false.
        val animationListener = OverlayAnimationListener(ListSorter.last(animatorList), visible, SetAnimationInProgressAction(this))

        showHideSet.duration = 300
        showHideSet.playTogether(ListSorter.first(animatorList))
        showHideSet.addListener(animationListener)

        totalSet.duration = 300
        val list: List<Animator>
        // With more than one animator, the full set plays only those before index
        // CollectionUtils2.lastIndex(animatorList).
        list = if (animatorList.size > 1)
            animatorList.subList(0, CollectionUtils2.lastIndex(animatorList))
        else
            animatorList
        totalSet.playTogether(*list.toTypedArray())
        totalSet.removeAllListeners()
        totalSet.addListener(animationListener)
    }

    private fun addTranslationAnimator(list: ArrayList<ObjectAnimator>, view: View?, property: String, value: Float) {
        if (view != null) {
            // An absent panel adds nothing, which shifts the indices of the later panels down.
            ObjectAnimator.ofFloat(view, property, value)?.let { list.add(it) }
        }
    }

    fun setBottomIsInvisible() {
        setBottomVisibleFlag(false)
    }

    fun setBottomIsVisible() {
        setBottomVisibleFlag(true)
    }

    private fun setBottomVisibleFlag(value: Boolean) {
        bottomVisible = value
    }

    /**
     * Called through SetAnimationInProgressAction from OverlayAnimationListener.
     */
    fun setIsAnimationInProgress(value: Boolean) {
        animationInProgress = value
    }

    fun setTopVisibleFlag(value: Boolean) {
        topVisible = value
    }

    fun setTopIsInvisible() {
        setTopVisibleFlag(false)
    }

    fun setTopIsVisible() {
        setTopVisibleFlag(true)
    }


    /**
     * Adapts a no-argument action to an animation-end callback; here it flips the visibility
     * flags.
     */
    internal class InvokeOnEndListener(private val action: () -> Unit) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            action.invoke()
        }
    }

    /**
     * For topOverlayVisible true the extra animator starts when the set ends; otherwise it starts
     * when the set starts. A null animator is skipped.
     */
    internal class OverlayAnimationListener(objectAnimator: ObjectAnimator?, topOverlayVisible: Boolean, private val stateCallback: (Boolean) -> Unit) : AnimatorListenerAdapter() {
        private var showAnimator: ObjectAnimator? = null
        private var hideAnimator: ObjectAnimator? = null

        init {
            if (topOverlayVisible) {
                showAnimator = null
                hideAnimator = objectAnimator
            } else {
                showAnimator = objectAnimator
                hideAnimator = null
            }
        }

        private fun startAnimator(objectAnimator: ObjectAnimator?) {
            if (objectAnimator != null) {
                // The follow-up animator lasts 100 ms, shorter than the 300 ms sets.
                objectAnimator.duration = 100
                objectAnimator.start()
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            // The in-progress flag is cleared before the follow-up starts, so getAnimatorFor no
            // longer returns the idle set while it runs.
            stateCallback.invoke(false)
            startAnimator(this.hideAnimator)
        }


        override fun onAnimationStart(animation: Animator) {
            stateCallback.invoke(true)
            startAnimator(this.showAnimator)
        }
    }
}

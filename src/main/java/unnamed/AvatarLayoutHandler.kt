/*
 * Sizes and animates a grid of avatar heads shown beside a body image. Widths come from the
 * container width, the screen-class flag and the collapsed and expanded state; the setters keep
 * currentWidth up to date through computeCurrentWidth. The init block must run in its written
 * order: currentWidth feeds avatarWidth and collapsedPadding, and those become the fixed start and
 * end values of the four animators built once there. playAnimation runs a width animator on the
 * body image and a padding animator on the list together. Selecting an index shows the image and
 * then refreshes the selected item, while refreshAvatars hides the image again.
 */
package unnamed

import androidx.core.content.res.ResourcesCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

class AvatarLayoutHandler(private val bodyImage: ImageView, private val avatarList: RecyclerView) {
    private val avatarWidth: Int
    private var collapsed = false
    private val collapsePaddingAnimator: ValueAnimator
    private val collapseWidthAnimator: ValueAnimator
    private val collapsedPadding: Int
    private var currentWidth: Int
    private var expanded = false
    private val expandPaddingAnimator: ValueAnimator
    private val expandWidthAnimator: ValueAnimator
    /**
     * Read once from the application's isCacheEnabled flag; true selects the wide layout, with
     * zero start padding, no half-avatar margin and size L images.
     */
    private val isLargeScreen = UcApplication.getInstance().isCacheEnabled()
    /**
     * -1 means nothing is selected; isBodySelected treats any non-negative value as a selection.
     */
    private var selectedIndex = -1

    init {
        // Must come first because computeAvatarWidth reads currentWidth; both flags are still
        // false here, so this is the width without the 1.3 factor.
        this.currentWidth = computeCurrentWidth()
        this.avatarWidth = computeAvatarWidth(true)
        this.collapsedPadding = computeAvatarWidth(false)
        // The animators capture their start and end values now. Later setCollapsed or setExpanded
        // calls change currentWidth, but not these animators or avatarWidth.
        this.collapseWidthAnimator = createWidthAnimator(false)
        this.expandWidthAnimator = createWidthAnimator(true)
        this.collapsePaddingAnimator = createPaddingAnimator(false)
        this.expandPaddingAnimator = createPaddingAnimator(true)
    }

    /**
     * Large screens use the expanded width and small ones the collapsed width. The 1.3 factor
     * applies only when collapsed and, on large screens, also not expanded. Example: on a 1000 px
     * wide small screen the collapsed width is 190, so in collapsed state this returns (190 *
     * 1.3).toInt() = 247.
     */
    fun computeCurrentWidth(): Int {
        val baseWidth: Int
        if (this.isLargeScreen) {
            if (!this.collapsed || this.expanded) {
                return getExpandedAvatarWidth()
            }
            baseWidth = getExpandedAvatarWidth()
        } else {
            if (!this.collapsed) {
                return getCollapsedAvatarWidth()
            }
            baseWidth = getCollapsedAvatarWidth()
        }
        return (baseWidth * 1.3).toInt()
    }

    fun setCollapsed(z: Boolean) {
        // An unchanged value is a no-op, so currentWidth is recomputed only on a real change;
        // setExpanded works the same way.
        if (this.collapsed == z) {
            return
        }
        this.collapsed = z
        this.currentWidth = computeCurrentWidth()
    }

    fun setExpanded(z: Boolean) {
        if (this.expanded == z) {
            return
        }
        this.expanded = z
        this.currentWidth = computeCurrentWidth()
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        // Always plays the false variant, which grows the body image and, when the padding
        // animation ends, asks the adapter to redraw the selected item.
        playAnimation(false)
    }

    /**
     * true shrinks the body image from getImageWidth() to 0 and moves the list padding from
     * collapsedPadding to avatarWidth; false runs both in reverse. A new AnimatorSet is built on
     * each call, but the animators it plays are the same shared instances.
     */
    fun playAnimation(z: Boolean = false) {
        val animatorSet = AnimatorSet()
        if (z) {
            animatorSet.playTogether(this.expandWidthAnimator, this.expandPaddingAnimator)
        } else {
            animatorSet.playTogether(this.collapseWidthAnimator, this.collapsePaddingAnimator)
        }
        animatorSet.start()
    }

    fun getCollapsedAvatarWidth(): Int {
        return ScreenUtils.widthPercent(0.19f)
    }

    fun getExpandedAvatarWidth(): Int {
        // Example with a 1000 px container: spacing is 24, so (600 - 24) / 5 slots gives 115 when
        // four heads are visible.
        return ((getContainerWidth() * 0.6 - getSpacing()) / getSlotCount()).toInt()
    }

    fun getImageWidth(): Int {
        return (getContainerWidth() * 0.4).toInt()
    }

    fun getSpacing(): Int {
        // The avatar area is 60% of the container, and the spacing is one twenty-fifth of that
        // area; it also serves as the top and bottom padding.
        return (getContainerWidth() * 0.6 / 25).toInt()
    }

    fun getCurrentWidth(): Int {
        return this.currentWidth
    }

    fun getPaddingStart(): Int {
        // Small screens indent the list by three avatar widths; the wide layout gets no indent.
        return if (this.isLargeScreen) 0 else this.avatarWidth * 3
    }

    /**
     * Divides the container width left over after the visible heads at currentWidth by the slot
     * count; with isFull false on a large screen, the body image width is subtracted too. Example:
     * container 1000, currentWidth 115 and four visible heads give (1000 - 460) / 5 = 108, or
     * (1000 - 400 - 460) / 5 = 28 with the image subtracted.
     */
    fun computeAvatarWidth(isFull: Boolean): Int {
        var f = 0.0f
        val width = getImageWidth().toFloat()
        if (!isFull && this.isLargeScreen) {
            f = width
        }
        return ((getContainerWidth() - f - this.currentWidth * getVisibleCount()) / getSlotCount()).toInt()
    }

    fun getHalfAvatarWidth(): Int {
        return if (this.isLargeScreen) 0 else this.avatarWidth / 2
    }

    fun createWidthAnimator(z: Boolean): ValueAnimator {
        val ofInt = ValueAnimator.ofInt(if (z) getImageWidth() else 0, if (z) 0 else getImageWidth())
        ofInt.addUpdateListener(this::updateImageWidth)
        return ofInt
    }

    private fun updateImageWidth(valueAnimator: ValueAnimator) {
        val layoutParams = this.bodyImage.getLayoutParams()
        // The cast holds because every animator here is created with ValueAnimator.ofInt.
        layoutParams.width = valueAnimator.getAnimatedValue() as Int
        this.bodyImage.requestLayout()
    }

    fun getContainerWidth(): Int {
        val resources = UcApplication.getInstance().resources
        // Both guideline dimens are read as floats; their difference is the fraction of the screen
        // width that the container spans.
        return ScreenUtils.widthPercent(ResourcesCompat.getFloat(resources, R.dimen.createProfileGuidelineEnd) - ResourcesCompat.getFloat(resources, R.dimen.createProfileGuidelineStart))
    }

    fun getSlotCount(): Int {
        // One more slot than there are visible heads; both width formulas divide by this.
        return getVisibleCount() + 1
    }

    fun createPaddingAnimator(z: Boolean): ValueAnimator {
        val ofInt = ValueAnimator.ofInt(if (z) this.collapsedPadding else this.avatarWidth, if (z) this.avatarWidth else this.collapsedPadding)
        ofInt.addUpdateListener(this::updatePadding)
        // Only the listener with false refreshes the adapter when the animation ends.
        ofInt.addListener(AvatarLayoutHandler.PaddingAnimatorListener(z, this))
        return ofInt
    }

    private fun updatePadding(valueAnimator: ValueAnimator) {
        // Only the start padding moves; the other three sides are set to 0 on every frame.
        avatarList.setPaddingRelative(valueAnimator.getAnimatedValue() as Int, 0, 0, 0)
        bodyImage.requestLayout()
    }

    fun getAvatarWidth(): Int {
        return avatarWidth
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getVisibleCount(): Int {
        // Collapsed (kids) mode shows three columns, otherwise four.
        return if (this.collapsed) 3 else 4
    }

    fun playIfMeasured() {
        // A zero-width body image means no layout pass has happened yet, so the animation is
        // skipped.
        if (isLaidOut) {
            playAnimation(true)
        }
    }

    val isLaidOut: Boolean
        get() = this.bodyImage.getWidth() > 0

    fun isCollapsed(): Boolean {
        return this.collapsed
    }

    /** Number of head columns: fewer, larger heads in kids mode. */
    fun spanCount(): Int = getVisibleCount()

    fun setKidsMode(kids: Boolean) = setCollapsed(kids)

    fun startPadding(): Int = getPaddingStart()

    fun topPadding(): Int = getSpacing()

    fun bottomPadding(): Int = getSpacing()

    /** The wide (tablet) layout shows the body image beside the heads. */
    val isWideLayout: Boolean get() = isLargeScreen

    /** Off while the grid sits inside a scrolling page, so the page scrolls instead. */
    fun setScrollEnabled(enabled: Boolean) {
        avatarList.isNestedScrollingEnabled = enabled
    }

    fun getHeadSize(): Int = getCurrentWidth()

    private var bodyMarginEnabled = true

    fun setBodyMarginEnabled(enabled: Boolean) {
        bodyMarginEnabled = enabled
    }

    /**
     * Returns 0 while the body margin is disabled, whatever the screen class.
     */
    fun getBodyMarginEnd(): Int = if (bodyMarginEnabled) getHalfAvatarWidth() else 0

    fun getImageSize(): Picture.Size = if (isLargeScreen) Picture.Size.L else Picture.Size.M

    fun isBodySelected(): Boolean = selectedIndex >= 0

    fun selectPosition(position: Int) = setSelectedIndex(position)

    /** A new avatar list drops the selection and hides the body image again. */
    fun refreshAvatars() {
        // Acts only when something is selected; the reset to -1 happens before the animation, so
        // isBodySelected is already false while it plays.
        if (isBodySelected()) {
            selectedIndex = -1
            playIfMeasured()
        }
    }

    companion object Factory {
        class ScaleInCallback(private val view: ImageView) : ImageCallback {
            override fun onError(exc: Exception?) {
            }

            override fun onSuccess() {
                // Grows the view from nothing to full size in 300 ms, pivoting at 75% of its own
                // width and height; load errors are ignored.
                val scaleAnimation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.75f, Animation.RELATIVE_TO_SELF, 0.75f)
                scaleAnimation.setDuration(300L)
                view.startAnimation(scaleAnimation)
            }

        }

        fun createCallback(imageView: ImageView): ImageCallback {
            return ScaleInCallback(imageView)
        }
    }

    class PaddingAnimatorListener(private val isReversed: Boolean, private val handler: AvatarLayoutHandler) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator) {
            if (!this.isReversed) {
                // Posting moves the adapter notification onto the list's message queue instead of
                // running it inside the animator callback.
                handler.avatarList.post { notifyAdapter(handler) }
            }
        }

        private fun notifyAdapter(avatarLayoutHandler: AvatarLayoutHandler) {
            val adapter = avatarLayoutHandler.avatarList.getAdapter()
            if (adapter != null) {
                // Rebinds only the currently selected position.
                adapter.notifyItemChanged(avatarLayoutHandler.getSelectedIndex())
            }
        }
    }
}

/*
 * Runs an overlay that highlights content stripes one at a time inside the main scroll view.
 * startWithStripes stores the list and shows the overlay, and the start button resets to the first
 * stripe at the top of the scroll. Each next press advances until it passes the last stripe, which
 * hides the overlay. For each stripe, the tooltip follows the stripe's tag and the highlight is
 * resized and constrained; after layout, the scroll view is asked to bring the stripe into view.
 */
package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.view.LockableScrollView
import com.ug.eon.android.R

/***
 * Class handles the display of the stripe tutorial overlay
 */
internal class StripeTutorial(activity: Activity) {
    /**
     * Index into stripes of the stripe now shown; it is shared by the tooltip label, the advance
     * step and the restart step.
     */
    private var currentStripePosition = 0

    private val scrollView: LockableScrollView = activity.findViewById(R.id.mainContentScrollView)
    private val stripeTutorialView: View = activity.findViewById(R.id.stripeTutorial)
    private val selectionLayout: ConstraintLayout = activity.findViewById(R.id.tutorialSelectionView)
    private val highlightView: View = activity.findViewById(R.id.tutorialHighlight)
    private val closeButton: View = activity.findViewById(R.id.tutorialClose)
    private val tooltipView: View = activity.findViewById(R.id.tooltip)
    private val tooltipIcon: UCFontIconTextView = activity.findViewById(R.id.tooltipIcon)
    private val tooltipText: UcTextView = activity.findViewById(R.id.tooltipText)
    private val tooltipButton: UcTextView = activity.findViewById(R.id.tooltipButton)

    private val startView: View = activity.findViewById(
        R.id.tutorialStart)
    private val startButton: UcTextView = activity.findViewById(
        R.id.startTutorialButton)

    /**
     * Four dp in pixels, added above and below non-VOD highlights and subtracted from the
     * remaining scroll.
     */
    private val highlightMargin: Int = ScreenUtils.dpToPx(4)

    private var stripes = ArrayList<View>()


    init {
        closeButton.setOnClickListener(this::handleCloseClick)
        startButton.setOnClickListener(this::handleStartClick)
        tooltipButton.setOnClickListener(this::handleNextClick)
    }


    /**
     * The list must be non-empty before start is pressed, since a restart reads index 0.
     */
    fun startWithStripes(stripeList: ArrayList<View>) {
        this.stripes = stripeList
        setOverlayVisible(true)
    }


    private fun setOverlayVisible(visible: Boolean) {
        stripeTutorialView.visibility = if (visible) View.VISIBLE else View.GONE
    }


    /**
     * Swaps the start screen for the selection layout when the tutorial begins.
     */
    private fun getAnnotationDescriptor() {
        startView.visibility = View.GONE
        selectionLayout.visibility = View.VISIBLE
    }


    private fun handleCloseClick(view: View) {
        setOverlayVisible(false)
    }


    private fun handleStartClick(view: View) {
        restartTutorial()
    }

    private fun handleNextClick(view: View) {
        advanceStripe()
    }

    private fun restartTutorial() {
        getAnnotationDescriptor()

        resetStripePosition()
        showStripe(stripes[currentStripePosition])
    }

    private fun resetStripePosition() {
        currentStripePosition = 0
        scrollView.scrollTo(0, 0)
    }

    private fun showStripe(stripe: View) {
        updateTooltip(stripe)
        // VOD stripes get no extra margin. Example: a 200 px stripe with a 12 px margin gives a
        // 224 px highlight, or 200 px for VOD.
        val isVod = stripe.tag === OldStripe.StripeType.VOD
        val stripeHeight = stripe.height
        val highlightHeight = if (isVod) stripeHeight else stripeHeight + 2 * highlightMargin

        val availableSpace = computeRemainingSpace(stripe)
        val highlight = resizeHighlight(highlightHeight, availableSpace)

        // Posted so positionHighlight reads the highlight's bottom after the new height and
        // constraints are laid out.
        highlight.post { positionHighlight(isVod, highlight, stripe) }
    }

    private fun updateTooltip(stripe: View) {
        // Reads the position already updated by the advance step, so the last stripe gets the
        // finish label.
        tooltipButton.text =
            StringResources.getString(if (isLastStripe()) "stripes_tooltip_finish" else "stripes_tooltip_next")

        val tag = stripe.tag
        // A tag matching none of the three types keeps the icon and text of the previous stripe.
        if (tag === OldStripe.StripeType.LIVE_RECOMMENDATION_ONLY) {
            tooltipIcon.text = UcApplication.getInstance().getString(R.string.iconNowTv)
            tooltipText.text = StringResources.getString("stripes_tooltip_live")
        } else if (tag === OldStripe.StripeType.RECOMMENDATION_ONLY) {
            tooltipIcon.text = UcApplication.getInstance().getString(R.string.iconRew)
            tooltipText.text = StringResources.getString("stripes_tooltip_cutv")
        } else if (tag === OldStripe.StripeType.VOD) {
            tooltipIcon.text = UcApplication.getInstance().getString(R.string.iconNavVod)
            tooltipText.text = StringResources.getString("stripes_tooltip_vod")
        }
    }


    /**
     * Maps the stripe's bounds into scroll view coordinates and subtracts its bottom and the
     * margin from the content height. Example: content 3000 px, stripe bottom 2800 and margin 12
     * give 188 px.
     */
    private fun computeRemainingSpace(stripe: View): Int {
        val stripeLocation = Rect()
        stripe.getDrawingRect(stripeLocation)
        scrollView.offsetDescendantRectToMyCoords(stripe, stripeLocation)

        val scrollHeight = scrollView.getChildAt(0).height

        return scrollHeight - stripeLocation.bottom - highlightMargin
    }

    /**
     * Rectangle height is the highlight bottom, less the margin for non-VOD stripes, less the
     * tooltip height.
     */
    private fun positionHighlight(isVod: Boolean, tutorialHighlight: View, stripe: View) {
        applyHighlightRect(
            stripe,
            (if (isVod) tutorialHighlight.bottom else tutorialHighlight.bottom - highlightMargin) - tooltipView.height
        )
    }

    private fun applyHighlightRect(view: View, stripeHeight: Int) {
        val highlightRect = Rect(0, 0, view.width, stripeHeight)
        // Posted so the request runs after pending layout; passing false does not demand an
        // immediate scroll.
        view.post { requestRectOnScreen(view, highlightRect) }
    }

    private fun requestRectOnScreen(stripe: View, rect: Rect) {
        stripe.requestRectangleOnScreen(rect, false)
    }

    private fun resizeHighlight(stripeHeight: Int, remainingScroll: Int): View {
        val highlightViewParams = highlightView.layoutParams
        highlightViewParams.height = stripeHeight

        highlightView.layoutParams = highlightViewParams

        updateConstraints(remainingScroll)
        return highlightView
    }

    private fun updateConstraints(scroll: Int) {
        val constraintSet = ConstraintSet()
        // If less scroll remains than the gap below the highlight, the highlight is pinned that
        // many pixels above the layout bottom with its top unbound. Example: 188 against a 500 px
        // gap pins it 188 px up; 800 gives 0, and the top binds below the tooltip height.
        val finalTranslation: Int = if (scroll < selectionLayout.bottom - highlightView.bottom) {
            scroll
        } else 0

        val viewToTranslate: Int = highlightView.id
        val parentLayout: Int = selectionLayout.id

        // Cloning first keeps the layout's other constraints.
        constraintSet.clone(selectionLayout)
        if (finalTranslation > 0) {
            constraintSet.clear(viewToTranslate, ConstraintSet.TOP)
        } else {
            constraintSet.connect(
                viewToTranslate,
                ConstraintSet.TOP,
                parentLayout,
                ConstraintSet.TOP,
                tooltipView.height
            )
        }
        constraintSet.connect(
            viewToTranslate,
            ConstraintSet.BOTTOM,
            parentLayout,
            ConstraintSet.BOTTOM,
            finalTranslation
        )
        constraintSet.applyTo(selectionLayout)
    }

    private fun advanceStripe() {
        currentStripePosition++
        if (currentStripePosition == stripes.size) {
            setOverlayVisible(false)
        } else {
            showStripe(stripes[currentStripePosition])
        }
    }

    private fun isLastStripe(): Boolean {
        return currentStripePosition == stripes.lastIndex
    }
}

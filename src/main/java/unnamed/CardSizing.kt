/*
 * Works out pixel sizes for content cards in stripes and grids and writes them into CardView and
 * ImageView layout params. The tablet flag, the width ratios and the dimension resources are read
 * once when the object is initialized, while several methods read ScreenUtils.screenWidth() on
 * each call. Most widths are the screen width, minus both header margins and the gaps between
 * cards, divided by the cards per row. Scrolling rows shrink that by a factor below one, and
 * heights follow from width by a fixed ratio for each variation. widthFor, heightFor and marginFor
 * map a stripe type onto these variations.
 */
package unnamed

import com.uc.android.model.landingpage.Stripe
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import kotlin.math.roundToInt

object CardSizing {
    /**
     * bottomMargin is in pixels, and 0 means callers that check it set no bottom margin; scrolling
     * marks rows whose card width gets shrunk, and several variations scroll only on phones.
     */
    enum class CardVariation(val bottomMargin: Int, val scrolling: Boolean) {
        BASIC(vodCardBottomMargin, false),
        HOME_LP(0, isTablet.not()),
        CUSTOM_CATALOGUE(cataloguePaddingBottom, isTablet.not()),
        CONTINUE_WATCHING(vodCardBottomMargin, true),
        KIDS_MOVIES(0, isTablet.not()),
        KIDS_SERIES(vodCardBottomMargin, true),
        VOD_LP(vodCardBottomMargin, true),
        FAVORITES(vodCardBottomMargin, isTablet.not()),
        TITLES_SCREEN(vodCardBottomMargin, false),
        SEASONS(vodCardBottomMargin, false),
        EPISODES(vodCardBottomMargin, false),
        SIDE_SCREEN(vodCardBottomMargin, false),
        MORE_LIKE_THIS(vodCardBottomMargin, isTablet.not())
    }

    /**
     * Only HOME_LP_RADIO can scroll, and only on phones; TV and RADIO never do.
     */
    enum class ChannelCardVariation(val bottomMargin: Int, val scrolling: Boolean) {
        HOME_LP_RADIO(0, isTablet.not()),
        RADIO(nonVodCardBottomMargin, false),
        TV(nonVodCardBottomMargin, false)
    }

    /**
     * Height-to-width ratio for channel images: a 400 px wide card gets a 224 px image.
     */
    private const val IMAGE_RATIO = 0.56

    /**
     * Every count, width and ratio choice below branches on this flag.
     */
    private val isTablet = UcApplication.getInstance().isCacheEnabled
    private val screenWidth = ScreenUtils.screenWidthF()
    private val baseWidthDp = if (isTablet) 168 else 150
    private val baseHeightDp = if (isTablet) 138 else 120
    /**
     * Screen width over the base card size: a width of 360 on a phone gives 360/150 = 2.4 and
     * 360/120 = 3.0.
     */
    private val widthRatio = (screenWidth / baseWidthDp).toDouble()
    private val heightRatio = (screenWidth / baseHeightDp).toDouble()
    /**
     * Covers both the start and end header margins, so row widths subtract it once.
     */
    private val headerMarginSize = 2 * ScreenUtils.dimenPx(R.dimen.stripeHeaderMarginStartEnd)
    private val cardSpacing = ScreenUtils.dimenPx(R.dimen.stripeCardsDefaultSpacing)
    private val nonVodCardBottomMargin = ScreenUtils.dimenPx(R.dimen.stripeNonVodCardBottomMargin)
    private val vodCardBottomMargin = ScreenUtils.dimenPx(R.dimen.stripeVodCardBottomMargin)
    private val channelImageHeight = ScreenUtils.dimenPx(R.dimen.eventCardChannelImageHeight)
    private val cataloguePaddingBottom = ScreenUtils.dimenPx(R.dimen.stripeCustomCatalogueRecyclerPaddingBottom)
    private val dimen52Margin = ScreenUtils.dimenPx(R.dimen.dimen_52)

    /**
     * The VoD card height for the scaled VOD_LP width, plus the dimen_52 margin.
     */
    @JvmStatic
    val vodLpHeight: Int
        get() = computeVodCardHeight(computeVodLpCardWidth()) + dimen52Margin

    /**
     * VOD_LP falls back to defaultCardCount, so with 3 cards the row width is scaled by 2.9/3 ≈
     * 0.967.
     */
    @JvmStatic
    fun computeVodLpCardWidth(): Int = (computeVariationWidth(CardVariation.VOD_LP, getCardCountFor(CardVariation.VOD_LP)) * getScaleFactor()).toInt()

    @JvmStatic
    fun getVodBottomMargin(): Int = vodCardBottomMargin

    /**
     * Whole part of widthRatio, used below as a cards-per-row count: 2.4 gives 2.
     */
    private val bottomMarginPx: Int
        get() = widthRatio.toInt()
    val defaultCardCount: Int
        get() = computeDefaultCardCount()

    /**
     * Same base width as computeVodLpCardWidth, but scaled by getVodScaleFactor, so the result is
     * 1.4 times wider.
     */
    fun computeVodLpWidth(): Int = (computeVariationWidth(CardVariation.VOD_LP, defaultCardCount) * getVodScaleFactor()).toInt()

    private val moreLikeThisCount: Int
        get() = if (isTablet) 5 else defaultCardCount

    @JvmStatic
    fun applyChannelEventLayout(cardView: CardView, channelImage: ImageView, channelEventImage: ImageView, addMargin: Boolean) {
        // Scrolling width on phones and unscaled width on tablets; the card's own height wraps
        // content.
        val cardWidth = computeCardWidthForRow(isTablet.not())
        val params = FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginEnd = cardSpacing
        if (addMargin) params.bottomMargin = nonVodCardBottomMargin
        // The existing params are changed in place and then set again, so the view picks up the
        // new size.
        channelImage.layoutParams.apply {
            this.height = (cardWidth * IMAGE_RATIO).toInt()
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also { channelImage.layoutParams = it }
        channelEventImage.layoutParams.apply {
            this.height = (cardWidth * IMAGE_RATIO).toInt()
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
        }.also { channelEventImage.layoutParams = it }
        cardView.layoutParams = params
        cardView.radius = ThemeHelper.cardRadiusPlus
    }

    @JvmStatic
    fun applyChannelCardLayout(cardView: CardView, cardVariation: ChannelCardVariation) {
        val cardWidth = computeCardWidth(cardVariation, getCardsPerVariation(cardVariation))
        val cardHeight = computeCardHeightFor(cardVariation, cardWidth)
        val params = FrameLayout.LayoutParams(cardWidth, cardHeight)
        params.marginEnd = cardSpacing
        // HOME_LP_RADIO has a zero margin, so its params keep their default bottom margin.
        if (cardVariation.bottomMargin > 0) params.bottomMargin = cardVariation.bottomMargin
        cardView.layoutParams = params
        cardView.radius = ThemeHelper.cardRadiusPlus
    }

    private fun computeCardHeightFor(cardVariation: ChannelCardVariation, cardWidth: Int): Int {
        // Phone TV and radio cards get a fixed height from a resource whatever their width.
        return if (isTablet.not() && (cardVariation == ChannelCardVariation.TV || cardVariation == ChannelCardVariation.RADIO)) {
            channelImageHeight
        } else {
            (cardWidth * IMAGE_RATIO).toInt()
        }
    }

    /**
     * With width 1080, header margins 64, spacing 16 and 2 cards, each card is (1080 - 64 - 16) /
     * 2 = 500; tablet TV cards instead split only 33% of the screen width.
     */
    private fun computeCardWidth(cardVariation: ChannelCardVariation, cardsPerRow: Int): Int {
        val totalSpace = (cardsPerRow - 1) * cardSpacing
        var cardWidth = (ScreenUtils.screenWidth() - headerMarginSize - totalSpace) / cardsPerRow
        val firstCardWidth = ScreenUtils.widthFraction(33 / 100f)
        if (cardVariation.scrolling) {
            cardWidth = (cardWidth * getScrollScaleFactor()).toInt()
        } else if (cardVariation == ChannelCardVariation.TV && isTablet) {
            cardWidth = (firstCardWidth - headerMarginSize - totalSpace) / cardsPerRow
        }
        return cardWidth
    }

    /**
     * Sizes a VOD card for its variation: the card width fits the variation's cards per row and
     * the poster gets the variation's height for that width.
     */
    @JvmStatic
    fun applyCardStyle(cardView: CardView, posterImage: ImageView, cardVariation: CardVariation) {
        val cardWidth = computeVariationWidth(cardVariation, getCardCountFor(cardVariation))
        cardView.layoutParams = ViewGroup.MarginLayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = cardVariation.bottomMargin
        }
        // Only the poster's height changes; its existing width is kept.
        posterImage.layoutParams = posterImage.layoutParams.apply { height = computeCardHeight(cardVariation, cardWidth) }
        cardView.radius = ThemeHelper.cardRadius
    }

    @JvmStatic
    fun applyVodCardLayout(cardView: CardView) {
        // Uses the 1.4-scaled width, so these cards are wider than those sized by
        // computeVodLpCardWidth.
        val cardWidth = computeVodLpWidth()
        val cardHeight = computeVodCardHeight(cardWidth)
        val params = FrameLayout.LayoutParams(cardWidth, cardHeight)
        params.marginEnd = cardSpacing
        params.bottomMargin = vodCardBottomMargin
        cardView.layoutParams = params
        cardView.radius = ThemeHelper.catalogRadius
    }

    private fun computeDefaultCardCount(): Int {
        // Rounds up only when the fraction exceeds 0.8: 3.85 gives 4, while 3.5 gives 3.
        return if ((heightRatio - heightRatio.toInt()) > 0.8) {
            heightRatio.roundToInt()
        } else {
            heightRatio.toInt()
        }
    }

    /**
     * Phone title screens use the medium span of 3; unlisted variations use defaultCardCount.
     */
    fun getCardCountFor(cardVariation: CardVariation): Int = when (cardVariation) {
        CardVariation.TITLES_SCREEN -> if (isTablet) defaultCardCount else getSpanCountMedium()
        CardVariation.SEASONS -> 2
        CardVariation.SIDE_SCREEN -> 3
        CardVariation.MORE_LIKE_THIS -> moreLikeThisCount
        CardVariation.EPISODES -> 1
        else -> defaultCardCount
    }

    /**
     * On tablets, side-screen and seasons cards split 33% of the screen and more-like-this cards
     * 67%; continue watching and kids series ignore numberOfCards and use the scrolling row width.
     */
    private fun computeVariationWidth(cardVariation: CardVariation, numberOfCards: Int): Int {
        val screenWidth = ScreenUtils.screenWidth()
        val firstCardWidth = ScreenUtils.widthFraction(33 / 100f)
        val secondCardWidth = ScreenUtils.widthFraction(67 / 100f)
        val totalSpace = (numberOfCards - 1) * cardSpacing
        return when (cardVariation) {
            // Mixes the Float fraction widths and the Int screen width inside each branch, so
            // integer division truncates.
            CardVariation.SIDE_SCREEN, CardVariation.SEASONS -> ((if (isTablet) firstCardWidth else screenWidth) - headerMarginSize - totalSpace) / numberOfCards
            CardVariation.MORE_LIKE_THIS -> ((if (isTablet) secondCardWidth else screenWidth) - headerMarginSize - totalSpace) / numberOfCards
            CardVariation.EPISODES -> if (isTablet) firstCardWidth - headerMarginSize else screenWidth - headerMarginSize
            CardVariation.CUSTOM_CATALOGUE -> {
                if (isTablet) computeCardWidthForRow(true) else {
                    computeVariationWidth(CardVariation.HOME_LP, numberOfCards)
                }
            }

            CardVariation.CONTINUE_WATCHING -> computeCardWidthForRow(true)
            CardVariation.KIDS_SERIES -> computeCardWidthForRow(true)
            else -> (screenWidth - headerMarginSize - totalSpace) / numberOfCards
        }
    }

    /**
     * A 300 wide default card is 439 high and an episode card 139, since toInt truncates.
     */
    fun computeCardHeight(cardVariation: CardVariation, cardWidth: Int): Int = when (cardVariation) {
        CardVariation.CUSTOM_CATALOGUE -> (cardWidth * 1.165).toInt()
        CardVariation.EPISODES -> (cardWidth * 0.466).toInt()
        CardVariation.CONTINUE_WATCHING, CardVariation.KIDS_SERIES -> (cardWidth * 0.558).toInt()
        else -> (cardWidth * 1.464).toInt()
    }

    fun computeVodCardHeight(cardWidth: Int): Int = (cardWidth * 0.469).toInt()

    /**
     * Card size of a new landing page stripe: VOD stripes use the VoD landing cards, custom
     * catalogues the catalogue cards, every other type the home landing cards.
     */
    private fun variationFor(type: Stripe.StripeType): CardVariation = when (type) {
        Stripe.StripeType.VOD -> CardVariation.VOD_LP
        Stripe.StripeType.CUSTOM_CATALOGUE -> CardVariation.CUSTOM_CATALOGUE
        else -> CardVariation.HOME_LP
    }

    /**
     * heightFor calls widthFor again rather than caching the width.
     */
    fun widthFor(type: Stripe.StripeType): Int =
        if (type == Stripe.StripeType.VOD) computeVodLpCardWidth()
        else computeVariationWidth(variationFor(type), getCardCountFor(variationFor(type)))

    fun heightFor(type: Stripe.StripeType): Int =
        if (type == Stripe.StripeType.VOD) computeVodCardHeight(widthFor(type))
        else computeCardHeight(variationFor(type), widthFor(type))

    /**
     * Radio stripes are sized as HOME_LP but take the non-VOD bottom margin.
     */
    fun marginFor(type: Stripe.StripeType): Int =
        if (type == Stripe.StripeType.RADIO) nonVodCardBottomMargin else variationFor(type).bottomMargin

    @JvmStatic
    fun getVisibleCardsPerRow(): Int = if (isTablet) bottomMarginPx else 6

    @JvmStatic
    fun getVisibleCardsPerRowLarge(): Int = if (isTablet) defaultCardCount else 8

    @JvmStatic
    fun getSpanCountSmall(): Int = 2

    @JvmStatic
    fun getSpanCountMedium(): Int = 3

    private fun computeCardWidthForRow(isScrolling: Boolean): Int {
        val totalSpace = (bottomMarginPx - 1) * cardSpacing
        val cardWidth = (ScreenUtils.screenWidth() - headerMarginSize - totalSpace) / bottomMarginPx
        return if (isScrolling) {
            (cardWidth * getScrollScaleFactor()).toInt()
        } else {
            cardWidth
        }
    }

    /**
     * TV rows always hold 2 cards; radio holds 2 on phones and bottomMarginPx on tablets.
     */
    private fun getCardsPerVariation(cardVariation: ChannelCardVariation): Int = when (cardVariation) {
        ChannelCardVariation.TV -> 2
        ChannelCardVariation.RADIO -> if (isTablet) bottomMarginPx else 2
        ChannelCardVariation.HOME_LP_RADIO -> bottomMarginPx
    }

    /**
     * (n - 0.3) / n for n = bottomMarginPx: 2 cards give 0.85.
     */
    private fun getScrollScaleFactor(): Double = (bottomMarginPx - 0.3) / bottomMarginPx

    /**
     * (n - 0.1) / n: 3 cards give about 0.967.
     */
    private fun getScaleFactor(): Double = (defaultCardCount - 0.1) / (defaultCardCount)

    private fun getVodScaleFactor(): Double = getScaleFactor() * 1.4

    @JvmStatic
    fun applyCardVariationLayout(vodCardView: CardView, view: ImageView?, cardVariation: CardVariation) {
        // The variation's own count, which can differ from the object's defaultCardCount.
        val defaultCardCount = getCardCountFor(cardVariation)
        // Non-scrolling variations on phones are laid out three per row, whatever getCardCountFor
        // says.
        val cardsPerVariation = if (cardVariation.scrolling || isTablet) defaultCardCount else getSpanCountMedium()
        var cardWidth = computeVariationWidth(cardVariation, cardsPerVariation)
        if (cardVariation.scrolling) cardWidth = (cardWidth * getScaleFactor()).toInt()
        val params = FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Every variation gets the end spacing except CUSTOM_CATALOGUE on phones.
        if (cardVariation != CardVariation.CUSTOM_CATALOGUE) {
            params.marginEnd = cardSpacing
        } else if (cardVariation == CardVariation.CUSTOM_CATALOGUE && isTablet) {
            params.marginEnd = cardSpacing
        }
        if (cardVariation.bottomMargin > 0) params.bottomMargin = cardVariation.bottomMargin
        val cardHeight = computeCardHeight(cardVariation, cardWidth)
        // Replaces the image's params with the card width and the variation height; a null image
        // is skipped.
        val bottomMarParams = ConstraintLayout.LayoutParams(cardWidth, cardHeight)
        view?.layoutParams = bottomMarParams
        vodCardView.layoutParams = params
        vodCardView.radius = ThemeHelper.cardRadiusPlus
    }
}

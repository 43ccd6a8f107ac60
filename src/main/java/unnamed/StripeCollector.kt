/*
 * Finds the first child view of each of three stripe types in a container, and decides whether
 * profile screens or the recommendation tooltip should show. hasAllStripes clears collectedViews
 * before collecting, so the list reflects only the last container. Calling collectStripes directly
 * appends to earlier results instead.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.uc.android.model.landingpage.OldStripe

class StripeCollector(private val profileUtil: GuideViewModel) {

    private val stripeTypes = arrayOf(OldStripe.StripeType.LIVE_RECOMMENDATION_ONLY,
            OldStripe.StripeType.RECOMMENDATION_ONLY, OldStripe.StripeType.VOD)

    val collectedViews = ArrayList<View>()

    fun hasAllStripes(stripeHolder: ViewGroup?): Boolean {
        if (stripeHolder == null) return false

        collectedViews.clear()
        collectStripes(stripeHolder)

        // Consider two LIVE_RECOMMENDATION_ONLY children and one VOD child: only 2 views are kept,
        // so this returns false.
        return collectedViews.size == stripeTypes.size
    }

    fun collectStripes(stripeHolder: ViewGroup) {
        val uniqueTypes = HashSet<Any?>()
        val stripeCount = stripeHolder.childCount

        for (i in 0 until stripeCount) {
            val stripe = stripeHolder.getChildAt(i)

            val tag = stripe.tag

            // Children are matched by their tag; untagged views and other tags are skipped.
            if (!stripeTypes.contains(tag)) {
                continue
            }

            if (uniqueTypes.add(tag)) {
                collectedViews.add(stripe)
            }

            // Stops scanning once all three types are found, so later children are never checked.
            if (uniqueTypes.size == stripeTypes.size) {
                // Everything is collected
                break
            }
        }
    }

    fun resetProfile() {
        profileUtil.setRecommendationTooltipShown()
    }

    fun shouldShowProfiles(): Boolean {
        return SettingsFlags.isFeatureEnabled("profiles") && (profileUtil.isProfileIntroPending() || profileUtil.isProfileSelectionPending())
    }

    fun shouldShowRecommendationTooltip(): Boolean {
        // Because this requires shouldShowProfiles to be false, the tooltip and the profile
        // screens are never both reported as due.
        return SettingsFlags.isFeatureEnabled("recommendationToolTip") && profileUtil.wasRecommendationTooltipShown()
            .not() && profileUtil.isRecommendationTooltipDisabled().not() && shouldShowProfiles().not() && ProfileStorage.isPassiveMode().not()
    }

}

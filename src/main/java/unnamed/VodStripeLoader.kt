package unnamed

import com.uc.android.model.SortDirection
import com.uc.android.model.SortType
import com.uc.android.model.vod.StripeVod
import com.uc.android.model.vod.VodAssets
import com.uc.android.model.vod.VodPopupWindowType
import com.uc.android.model.vod2.StripeLoadException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Fills the VOD landing stripes for paging: stripes that come with their items are shown at once,
 * up to the first one without items; the others get their titles from the asset list, by the
 * stripe's catalogue, category, genre and sort (an empty continue-watching stripe stays empty).
 */
class VodStripeLoader(private val repository: VodRepository) : StripeLoader {

    override fun filterStripes(stripes: List<StripeVod>): List<StripeVod> =
        stripes.take(countStripes(stripes) ?: stripes.size)

    /** Index of the first stripe still to load, or null when all have their items. */
    override fun countStripes(stripes: List<StripeVod>): Int? =
        stripes.indexOfFirst { it.items.isEmpty() }.takeIf { it >= 0 }

    @Throws(StripeLoadException::class)
    override suspend fun loadStripes(stripes: List<StripeVod>): List<StripeVod> =
        stripes.map { stripe ->
            // A continue-watching stripe holds only what the user watched, as the server gives it.
            if (stripe.items.isNotEmpty() || stripe.type == StripeVod.StripeType.CONTINUE_WATCHING) stripe
            else stripe.copy(items = loadItems(stripe).content)
        }.filter { it.items.isNotEmpty() }

    private suspend fun loadItems(stripe: StripeVod): VodAssets = suspendCancellableCoroutine { continuation ->
        val filters = HashMap<VodPopupWindowType, String>()
        if (stripe.catalogueId > 0) filters[VodPopupWindowType.CATALOGUE_ID] = stripe.catalogueId.toString()
        if (stripe.categoryId > 0) filters[VodPopupWindowType.CATEGORY_ID] = stripe.categoryId.toString()
        if (stripe.genreId > 0) filters[VodPopupWindowType.GENRE_ID] = stripe.genreId.toString()
        val sort = stripe.sort ?: SortType.DATE_ADDED.sortName
        filters[VodPopupWindowType.VOD_SORT] = sort
        val direction = if (sort == SortType.AZ.sortName) SortDirection.ASC else SortDirection.DESC
        repository.fetchAssetsSorted(filters, 0, STRIPE_SIZE, direction, object : ResultCallback2<VodAssets>() {
            override fun onSuccess(result: VodAssets) = continuation.resume(result)

            override fun onError(apiError: ApiError) =
                continuation.resumeWithException(StripeLoadException(apiError.message ?: "Stripe load failed", apiError.code))
        })
    }

    companion object {
        private const val STRIPE_SIZE = 20
    }
}

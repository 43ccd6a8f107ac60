/*
 * Contract for filtering, counting and loading stripe lists. The count may be null, and loading
 * suspends and may throw StripeLoadException.
 */
package unnamed

import com.uc.android.model.vod.StripeVod
import com.uc.android.model.vod2.StripeLoadException

interface StripeLoader {
    fun filterStripes(stripes: List<StripeVod>): List<StripeVod>

    fun countStripes(stripes: List<StripeVod>): Int?

    @Throws(StripeLoadException::class)
    suspend fun loadStripes(stripes: List<StripeVod>): List<StripeVod>
}

/*
 * Ends the migration step that fetches the CDN list for a brand: either the matching CDN and the
 * brand go to the activity to be saved, or the activity shows its migration error dialog.
 */
package unnamed

import com.uc.android.activity.LanguageAndSPActivity
import com.uc.android.activity.NetTvMigrationActivity
import com.uc.android.model.cdn.Cdn
import com.uc.android.model.user.Brand

/** The CDNs: the brand's one is saved with the brand. */
class CdnCallback(private val activity: NetTvMigrationActivity, private val brand: Brand) : ResultCallback<List<Cdn>>() {
    override fun onSuccess(cdns: List<Cdn>) {
        val cdn = LanguageAndSPActivity.findCdn(brand, cdns)
        // No matching CDN in a successful list is treated the same as a failed request: both show
        // the error dialog.
        if (cdn == null) activity.showMigrationErrorDialog() else activity.saveBrandAndCdn(brand, cdn)
    }

    override fun onError(apiError: ApiError) = activity.showMigrationErrorDialog()
}

package unnamed

import com.uc.android.activity.NetTvMigrationActivity
import com.uc.android.model.user.Brand

/** The brands: the one on the old app's CDN goes on to its CDNs; none, or an error, ends the migration. */
class LoginCallback(private val activity: NetTvMigrationActivity, private val cdnIdentifier: String?) : ResultCallback<List<Brand>>() {
    override fun onSuccess(brands: List<Brand>) {
        val brand = brands.firstOrNull { it.cdnIdentifier == cdnIdentifier }
        if (brand == null) activity.showMigrationErrorDialog() else activity.loadCdns(brand)
    }

    override fun onError(apiError: ApiError) = activity.showMigrationErrorDialog()
}

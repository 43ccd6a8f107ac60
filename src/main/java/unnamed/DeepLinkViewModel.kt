package unnamed

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uc.android.util.deeplink.LinkVodAsset
import com.uc.android.util.deeplink.LinkVodCatalogue

/**
 * Reads the link that opened [com.uc.android.activity.DeepLinkActivity]: `eon://vod/{assetId}` is
 * a VOD asset, `eon://catalogue/{catalogueId}` a VOD catalogue; any other link (or one without a
 * number) opens nothing in particular ([EmptyState]). The link is kept in the resolver, so it is
 * resumed once startup has finished, and handed to the observer.
 */
class DeepLinkViewModel : ViewModel() {

    private val deepLinkData = MutableLiveData<DeepLink>()
    private var resolver: DeepLinkHandler? = null

    fun getDeepLinkData(): LiveData<DeepLink> = deepLinkData

    fun setResolver(resolver: DeepLinkHandler) {
        this.resolver = resolver
    }

    fun handleIntent(intent: Intent) {
        val uri = intent.data
        val id = uri?.pathSegments?.firstOrNull()?.toLongOrNull()
        val deepLink = when {
            id == null -> EmptyState
            uri.host == "vod" -> LinkVodAsset(id)
            uri.host == "catalogue" -> LinkVodCatalogue(id)
            else -> EmptyState
        }
        resolver?.setDeepLink(deepLink)
        deepLinkData.value = deepLink
    }
}

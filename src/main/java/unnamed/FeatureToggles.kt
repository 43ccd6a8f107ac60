package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uc.android.model.features.CdnFeature

/**
 * Remote feature toggles: the CDN features list (v1/cdnFeatures.json) cached in
 * [ProfileStorage.StorageFile.CDN_FEATURES] at start-up.
 */
class FeatureToggles {

    fun isEnabled(identifier: String): Boolean =
        getFeatures().any { it.identifier == identifier && it.isActive }

    /** The cached CDN features; none when nothing is cached or the cache is unreadable. */
    fun getFeatures(): List<CdnFeature> {
        if (!ProfileStorage.fileExists(ProfileStorage.StorageFile.CDN_FEATURES)) {
            return emptyList()
        }
        val data = ProfileStorage.readString(ProfileStorage.StorageFile.CDN_FEATURES) ?: return emptyList()
        val features: List<CdnFeature>? = try {
            Gson().fromJson(data, object : TypeToken<List<CdnFeature>>() {}.type)
        } catch (e: RuntimeException) {
            Logger4.error(e)
            null
        }
        return features ?: emptyList()
    }
}

package unnamed

import com.uc.android.model.DrmToken

interface DrmTokenApi {
    /**
     * Returns the DrmToken wrapped in p50; queryMap is passed through unchanged.
     */
    @wq2("v1/drm")
    fun fetchDrmToken(@zs5 queryMap: Map<String, String>): p50<DrmToken>
}

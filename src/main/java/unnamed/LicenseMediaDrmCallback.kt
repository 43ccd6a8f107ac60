/*
 * Fetches DRM licence and provisioning responses over HTTP for the player's DRM session. Both
 * request paths end in executeRequest, which opens a data source, reads the whole body, and
 * follows 307/308 redirects by hand up to a fixed limit. Key requests carry headers built by the
 * supplied strategy, while provisioning requests send none. Any failure is rethrown wrapped in a
 * LicenceAcquisitionException.
 */
package unnamed

import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.StatsDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.uc.android.player.drm.LicenceAcquisitionException
import kotlinx.coroutines.runBlocking
import java.util.UUID

class LicenseMediaDrmCallback(
    defaultLicenseUrl: String?,
    private val dataSourceFactory: DataSource.Factory,
    private val requestPropertiesStrategy: RequestPropertiesStrategy
) : MediaDrmCallback {

    companion object {
        private const val TAG: String = "ConaxMediaDrmCallback"

        /**
         * Maximum number of redirects while executing key request.
         */
        private const val MAX_MANUAL_REDIRECTS: Int = 5
    }

    /**
     * Fallback, used only when the key request names no server URL.
     */
    private val licenseUrl: String? = defaultLicenseUrl

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // The elvis applies to the whole if expression: a non-blank request URL wins, otherwise
        // the default is used, and a null default aborts with an exception carrying an empty URI
        // and zero bytes.
        val url = if (request.licenseServerUrl.isBlank()) {
            licenseUrl
        } else {
            request.licenseServerUrl
        } ?: throw MediaDrmCallbackException(
            DataSpec.Builder().setUri(Uri.EMPTY).build(),
            Uri.EMPTY, emptyMap(), 0, IllegalStateException("No license URL")
        )

        // Blocks the calling thread until the suspending strategy has produced the headers.
        val requestProperties = runBlocking { requestPropertiesStrategy.createRequestProperties() }
        // Only the header names are logged, the values may carry credentials
        Log.d(TAG, "executing key request ${requestProperties.keys}")
        return runCatching {
            executeRequest(dataSourceFactory, url, request.data, requestProperties)
        }.getOrElse { ex ->
            throw LicenceAcquisitionException.fromServerError(ex)
        }
    }

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // The provisioning payload is decoded as UTF-8 and appended as a query parameter; no body
        // or headers are sent.
        val url: String = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        return runCatching { executeRequest(dataSourceFactory, url, null, emptyMap()) }
            .getOrElse { ex -> throw LicenceAcquisitionException.fromServerFailure(ex) }
    }

    private fun executeRequest(
        dataSourceFactory: DataSource.Factory,
        url: String,
        httpBody: ByteArray?,
        requestProperties: Map<String, String>
    ): ByteArray {
        val dataSource = StatsDataSource(dataSourceFactory.createDataSource())
        val dataSpec = DataSpec.Builder()
            .setUri(url)
            .setHttpRequestHeaders(requestProperties)
            .setHttpMethod(2)
            .setHttpBody(httpBody)
            .setFlags(1)
            .build()
        // Each pass through the loop makes one request. With a limit of 5 that is the original
        // plus at most four redirected requests, because the fifth redirect only updates the spec
        // before the loop exits.
        var manualRedirectCount = 0
        var redirectedDataSpec = dataSpec
        while (manualRedirectCount < MAX_MANUAL_REDIRECTS) {
            // runCatching is inline, so this return leaves executeRequest with the full body; use
            // closes the stream on every pass.
            DataSourceInputStream(dataSource, redirectedDataSpec).use { inputStream ->
                runCatching { return Util.toByteArray(inputStream) }
                    .onFailure { exception ->
                        exception.printStackTrace()
                        // Only a redirect response is followed, anything else is rethrown
                        (exception as? InvalidResponseCodeException)
                            ?.let { getRedirectUrl(it) }
                            ?.let { redirectUrl ->
                                manualRedirectCount++
                                Log.d(TAG, "redirect count $manualRedirectCount to $redirectUrl")
                                redirectedDataSpec = redirectedDataSpec.buildUpon()
                                    .setUri(redirectUrl)
                                    .build()
                            }
                            ?: throw exception
                    }
            }
        }

        // Reached only after the redirect limit. It reports the first spec but the URI and headers
        // of the last opened response.
        throw MediaDrmCallbackException(
            dataSpec, Assertions.checkNotNull(dataSource.lastOpenedUri), dataSource.lastResponseHeaders,
            dataSource.bytesRead, IllegalStateException("No key")
        )
    }

    private fun getRedirectUrl(exception: InvalidResponseCodeException): String? {
        val responseCode = exception.responseCode
        // Only codes 307 and 308 are followed. For those the first Location value is
        // used, or null when the header is absent.
        val redirectUrl =
            if (responseCode == 307 || responseCode == 308) exception.headerFields["Location"] else null
        // getOrNull keeps an empty header list from throwing.
        return redirectUrl?.let { it.getOrNull(0) }
    }
}

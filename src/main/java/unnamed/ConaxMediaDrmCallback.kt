/*
 * Answers a media3 DRM session's provisioning and licence key requests by POSTing them over HTTP.
 * Provisioning puts the signed request into the URL. Key requests first fetch a DRM token from the
 * TokenProvider, turn it and the client info into headers with LicenceHeaders, and post the key
 * request data to the licence server URL. Both paths go through executeRequest, which retries the
 * read and gives back an empty array instead of throwing when I/O fails.
 */
package unnamed

import android.net.Uri
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.util.UUID

class ConaxMediaDrmCallback(
    private val licenceInfo: LicenceInfo,
    private val tokenProvider: TokenProvider,
    private val clientInfo: ClientInfo3,
    logger: Logger3,
) : MediaDrmCallback {

    /**
     * A single factory serves the whole callback; executeRequest creates a fresh data source from
     * it for each request.
     */
    private var dataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
    private val logger = logger.withTag("ConaxMediaDrmCallback")

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        logger.debug("Provisioning: uuid=${uuid}, url=${request.defaultUrl}, data=${request.data.decodeToString()}")
        return try {
            // The signed request is decoded as text and appended after '&' to the default URL,
            // sent with no body and the default RequestHeaders; an IOException here becomes an
            // empty response.
            executeRequest("${request.defaultUrl}&signedRequest=${request.data.decodeToString()}", null, RequestHeaders.defaults())
        } catch (e: IOException) {
            logger.info("Could not get licence. [${e.message}]")
            ByteArray(0)
        }
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        logger.error("executeKeyRequest UUID $uuid")
        // Blocks the calling thread until the token fetch finishes; a thrown exception or a null
        // result makes the method return an empty array without contacting the licence server.
        val token = runBlocking {
            try {
                tokenProvider.fetchDrmToken()
            } catch (e: Exception) {
                logger.warn("Could not get drm token.", e)
                null
            }
        }?.let { LicenceHeaders(it.drmToken, clientInfo).toHeaders() } ?: return ByteArray(0)
        return executeRequest(licenceInfo.server.url, request.data, token)
    }

    private fun executeRequest(url: String, body: ByteArray?, headers: Map<String, String>): ByteArray {
        return try {
            val dataSource = dataSourceFactory.createDataSource()
            // Only header names are logged, the values carry the DRM token
            logger.debug("Conax Headers: ${headers.keys}")
            val dataSpec = DataSpec.Builder()
                .setHttpBody(body)
                .setHttpMethod(DataSpec.HTTP_METHOD_POST)
                .setFlags(DataSpec.FLAG_ALLOW_GZIP)
                .setHttpRequestHeaders(headers)
                .setUri(url)
                .build()
            // Up to five attempts (i = 0 to 4) on the same DataSpec; the first read that succeeds
            // returns the whole response body, while HTTP error codes and other IOExceptions are
            // logged before the next try.
            for (i in 0 until 5) {
                try {
                    return DataSourceInputStream(dataSource, dataSpec).use { it.readBytes() }
                } catch (e: HttpDataSource.InvalidResponseCodeException) {
                    logger.warn("Could not read key request data [${i}].", e)
                    val responseBody = e.responseBody
                    logger.warn("Drm licence exception [$i]. Response body: ${String(responseBody)}", e)
                } catch (e: IOException) {
                    logger.warn("Could not read key request data [${i}].", e)
                }
            }
            // Reached only after all five attempts fail; MediaDrmCallbackException extends
            // IOException, so the outer catch turns it into an empty array and it does not reach
            // the caller.
            throw MediaDrmCallbackException(dataSpec, dataSource.uri ?: Uri.EMPTY, dataSource.responseHeaders, 0, IllegalStateException("No key"))
        } catch (e: IOException) {
            logger.warn("Could not get licence.", e)
            ByteArray(0)
        }
    }

    companion object
}

/*
 * Fetches disaster-recovery status, server lists and stream info over HTTP through one Ktor client
 * built when the object is constructed. Responses are decoded from JSON with unknown keys ignored,
 * so extra fields in a response do not fail decoding. The first two calls build their URLs from
 * baseUrls, while stream info uses a URL given by the caller. Only stream info turns failures into
 * null; the other two let errors reach the caller.
 */
package unnamed

import unnamed.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.UserAgent
import io.ktor.client.request.get
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

interface InfoServiceClient {
    suspend fun getDrTest(): DisasterRecoveryStatus
    suspend fun getServers(isDisaster: Boolean): ServersResponse
    suspend fun getStreamInfo(url: WebUrl?): MandarinaInfo?
}

class DefaultInfoServiceClient(
    engine: HttpClientEngine,
    private val baseUrls: BaseUrls,
    serverOffsetClock: OffsetClock?,
    logger: Logger
): InfoServiceClient {
    private var logLevel = LogLevel.NONE
    private val logger = logger.withTag("InfoService")
    /**
     * The configuration block runs once, here, so plugins and their settings are fixed for the
     * client's lifetime.
     */
    private val httpClient = HttpClient(engine) {
        install(ContentNegotiation) {
            json(Json {
                ignoreUnknownKeys = true
            })
        }

        // Without a clock the ServerOffset plugin is skipped entirely.
        if (serverOffsetClock != null) {
            install(ServerOffset) {
                this@install.clock = serverOffsetClock
                this@install.logger = this@DefaultInfoServiceClient.logger
            }
        }

        install(UserAgent) {
            // The suffix is appended to whatever getUserAgent returns, separated by "; ".
            agent = getUserAgent() + "; Mango Player/1"
        }

        // HTTP traffic goes to the logger passed in, not the tagged one
        val clientLogger = logger
        install(Logging) {
            this@install.logger = object: io.ktor.client.plugins.logging.Logger {
                override fun log(message: String) {
                    clientLogger.debug(message)
                }
            }
            // The level is read from logLevel once, while the client is built.
            this@install.level = currentLogLevel()
        }
    }

    override suspend fun getDrTest(): DisasterRecoveryStatus {
        // There is no catch here, so network and decoding errors propagate to the caller.
        return httpClient.get(baseUrls.drTestUrl()).body<DisasterRecoveryStatus>()
    }

    override suspend fun getServers(isDisaster: Boolean): ServersResponse {
        // The path is joined by plain concatenation: a base of "x" gives "x/v1/servers", and a
        // base ending in "/" would give a double slash.
        return httpClient.get(if (isDisaster) {
            baseUrls.disasterUrl() + "/v1/servers"
        } else {
            baseUrls.primaryUrl() + "/v1/servers"
        }).body<ServersResponse>()
    }

    override suspend fun getStreamInfo(url: WebUrl?): MandarinaInfo? {
        // Any exception other than cancellation, from url.toUrl(), the request or decoding, becomes null, so callers
        // cannot tell a failure from an empty body.
        try {
            val response = httpClient.get(url.toUrl())
            logger.debug("Response: $response")
            return response.body<MandarinaInfo?>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.info("Could not parse mandarina response.")
            return null
        }
    }

    fun currentLogLevel(): LogLevel {
        return logLevel
    }
}

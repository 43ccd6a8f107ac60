/*
 * Keeps two server lists in state flows, one filled by normal fetches and one by forced fetches,
 * and exposes them combined as a single ServerLists flow. Construction starts a normal fetch at
 * once, plus a forced one when disaster recovery reports Enabled, and refresh() starts further
 * normal ones. Each fetch calls the info service on the IO dispatcher. On the handled failures it
 * stores a shared empty list instead of a response.
 */
package unnamed

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

internal open class ServerRepository(
    private val infoServiceClient: InfoServiceClient2,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val disasterRecovery: DisasterRecoveryService,
    logger: Logger3,
    private val scope: CoroutineScope
) : ServersProvider {

    private val logger = logger.withTag("ServersRepository")
    private val refreshTrigger = MutableStateFlow(Unit)
    /**
     * Both lists start as null, which collectors can tell apart from the empty list written after
     * a failed fetch.
     */
    private val cachedServers = MutableStateFlow<ServerList?>(null)
    private val freshServers = MutableStateFlow<ServerList?>(null)

    private val servers: StateFlow<ServerLists>

    init {
        // The two child launches are independent, so the normal and forced fetches run
        // concurrently and either list may fill first.
        scope.launch {
            launch { refreshInternal(false) }

            if (disasterRecovery.state() == DisasterRecoveryService.DisasterRecoveryState.Enabled) {
                launch { refreshInternal(true) }
            }
        }

        // Lazily starts combining on the first subscriber and keeps running for the scope's
        // lifetime; until then readers see ServerLists(null, null).
        servers = cachedServers.combine(freshServers) { cachedServers, freshServers ->
            ServerLists(cachedServers, freshServers)
        }
            .stateIn(scope, SharingStarted.Lazily, ServerLists(null, null))
    }

    override fun refresh() {
        refreshTrigger.tryEmit(Unit)
        // Each call launches a new fetch without cancelling earlier ones, so overlapping calls can
        // finish in any order, and the last one to finish sets the list.
        scope.launch { refreshInternal(false) }
    }

    override fun getServers(): StateFlow<ServerLists> = servers

    private suspend fun refreshInternal(force: Boolean) {
        logger.debug("Refreshing server list")
        // Forced refreshes feed the fresh list, the others the cached one
        val target = if (force) freshServers else cachedServers

        withContext(ioDispatcher) {
            // Only the five exception types below are handled; any other one propagates out of the
            // launched coroutine to the scope.
            try {
                val response = infoServiceClient.getServerList(force)
                logger.error("Server list refreshed")
                logger.debug("Server list $response")

                target.value = response
            } catch (e: IllegalStateException) {
                logger.info("Could not get server list [$e]")

                // emptyServerList is one shared instance, and MutableStateFlow skips a value equal
                // to the current one, so a second failure in a row emits nothing new to
                // collectors.
                target.value = emptyServerList
            } catch (e: IOException) {
                target.value = emptyServerList

                logger.info("Could not get server list [$e]")
            } catch (e: kotlinx.serialization.SerializationException) {
                logger.info("Could not get server list [$e]")

                target.value = emptyServerList
            } catch (e: NoTransformationFoundException) {
                logger.info("Could not get server list [$e]")

                target.value = emptyServerList
            } catch (e: JsonConvertException) {
                logger.info("Could not get server list [$e]")

                target.value = emptyServerList
            }
        }
    }

    companion object {

        /**
         * Built once and reused for every failed fetch of either list, with zeros, empty strings,
         * empty lists and false in every field.
         */
        private val emptyServerList = ServerList(
            ServerEntry(0, "", "", 0L, 0, 0, 0),
            "",
            emptyList(),
            "",
            0,
            false,
            emptyList(),
            "",
            0,
            "0",
            0L,
            ServerEntry(0, "", "", 0L, 0, 0, 0),
            emptyList(),
            "",
            0,
            emptyList(),
            "",
            0
        )
    }
}

package unnamed

import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class DefaultStreamRestart(
    logger: Logger,
    private val scope: CoroutineScope,
    private val eventDispatcher: EventDispatcher,
    private val infoServiceClient: InfoServiceClient,
    private val serversRepository: ServersRepository,
    private val disasterRecovery: DisasterRecoveryService,
    private val maximumRestartAttempt: Int,
    private val clock: Clock,
    private val nativePlayer: NativePlayer,
) : StreamRestart {
    private val logger = logger.withTag("StreamRestart")
    private var checkJob: Job? = null

    override fun onPlaybackError(
        mandarinaPlayer: MandarinaPlayer,
        mandarinaDataSource: MandarinaDataSource,
    ) {
        // Poll the server right away, without an initial delay.
        checkStream(mandarinaPlayer, mandarinaDataSource)
    }

    override fun onPlaybackInterrupted(
        mandarinaPlayer: MandarinaPlayer,
        mandarinaDataSource: MandarinaDataSource,
    ) {
        // Wait the restart delay before the first poll.
        checkStream(mandarinaPlayer, mandarinaDataSource, restartDelay)
    }

    override fun cancelCheck() {
        checkJob?.takeIf(Job::isActive)?.cancel(CancellationException("Changing input stream"))
    }

    /**
     * Checks the status of the specified `MandarinaDataSource` and takes appropriate actions based on the status.
     *
     * @param mandarinaPlayer The `MandarinaPlayer` instance to check the status for.
     * @param mandarinaDataSource The `MandarinaDataSource` instance to check.
     * @param initialDelay The initial delay before starting the status check. Defaults to `0.milliseconds`.
     */
    fun checkStream(
        mandarinaPlayer: MandarinaPlayer,
        mandarinaDataSource: MandarinaDataSource,
        initialDelay: Duration = 0.milliseconds,
    ) {
        // Only one check loop runs at a time. A second error or interruption while a loop is
        // active is ignored, along with its player and data source.
        if (checkJob?.isActive == true) return

        checkJob = scope.launch {
            delay(initialDelay)

            // Each attempt waits restartDelay before polling. The first poll comes 1 s after an
            // error, or 2 s after an interruption. If maximumRestartAttempt is below 1 the range
            // is empty and the player is stopped without any poll.
            for (restartAttempt in 1..maximumRestartAttempt) {
                delay(restartDelay)

                val response = infoServiceClient.fetchInfo(
                    mandarinaDataSource.infoRequest()
                )

                // Every response that arrives is reported, before it decides the restart.
                response?.let {
                    eventDispatcher.dispatch(
                        QosEvent.MandarinaResponseParams(
                            initialQuality = mandarinaDataSource.initialQuality(
                                nativePlayer.currentState()
                            ),

                            response = it,
                        )
                    )
                }

                when (val restart = mapResponseToRestart(response)) {
                    RestartDecision.Continue -> {
                        logger.error("Refresh servers, video playing successful.")
                        serversRepository.refresh()
                        if (mandarinaPlayer.isPlaying) {
                            logger.error("Mandarina error, but player is playing. No need to restart.")
                            return@launch
                        }

                        // The Continue branch reloads only if the player is still stopped after
                        // one more restartDelay, and the loop then moves on to the next attempt.
                        delay(restartDelay)
                        // Check again after the delay before restarting.
                        if (!mandarinaPlayer.isPlaying) {
                            mandarinaPlayer.load(restarted(mandarinaDataSource, restartAttempt))
                        }
                    }

                    is RestartDecision.RestartStream -> {
                        restart.errorEvent?.let { eventDispatcher.dispatch(it) }
                        logger.error("Restart attempt $restartAttempt. Waiting ${restart.delay}.")
                        delay(restart.delay)
                        if (mandarinaPlayer.isPlaying) {
                            logger.error("Mandarina error, but player is playing. No need to restart.")
                            return@launch
                        }
                        mandarinaPlayer.load(restarted(mandarinaDataSource, restartAttempt))
                    }

                    is RestartDecision.ServerAbort -> {
                        logger.error("Restart stopped because server asked to.")
                        eventDispatcher.dispatch(restart.errorEvent)
                        serversRepository.refresh()
                        mandarinaPlayer.stop()
                        return@launch
                    }
                }
            }

            // Reached only when no branch returned early. The last attempt gets one more
            // restartDelay to start playing before the player is stopped.
            delay(restartDelay)
            if (!mandarinaPlayer.isPlaying) {
                mandarinaPlayer.stop()
            }
        }
    }

    private sealed interface RestartDecision {
        object Continue : RestartDecision
        data class RestartStream(
            val delay: Duration,
            val errorEvent: DisasterRecoveryEvent.Details? = null,
        ) : RestartDecision

        data class ServerAbort(
            val errorEvent: DisasterRecoveryEvent.Details,
        ) : RestartDecision
    }

    private fun mapResponseToRestart(response: MandarinaInfo?): RestartDecision {
        // No response is treated as a transient failure and retried after a random 500 to 1000 ms.
        if (response == null) return RestartDecision.RestartStream(
            delay = Random.nextInt(500..1000).milliseconds
        )

        val statusCode = response.statusCode
        val retryAfter = response.retryAfter
        return when {
            // Success codes
            statusCode in 200..299 -> RestartDecision.Continue
            // A 4xx status without retryAfter is final, so the loop aborts instead of retrying.
            statusCode in 400..499 && retryAfter == null -> {
                RestartDecision.ServerAbort(
                    errorEvent = DisasterRecoveryEvent.Details(
                        errorCode = response.errorCode,
                        errorMessage = response.errorMessage,
                    )
                )
            }

            // The wait is measured from the injected clock. A retryAfter already in the past gives
            // a negative duration, so delay returns at once.
            statusCode in 400..499 && retryAfter != null -> RestartDecision.RestartStream(
                retryAfter.durationFrom(clock.now()),
                errorEvent = DisasterRecoveryEvent.Details(
                    errorCode = response.errorCode,
                    errorMessage = response.errorMessage,
                )
            )

            else -> RestartDecision.RestartStream(
                delay = Random.nextInt(500..1000).milliseconds
            )
        }
    }

    private suspend fun restarted(
        mandarinaDataSource: MandarinaDataSource,
        server: Int,
    ): MandarinaDataSource {
        // Wait for the first available server group.
        val serversGroup = serversRepository.servers().map { serverGroups ->
            if (mandarinaDataSource.playParameters().drEnabled
                && disasterRecovery.state() == DisasterRecoveryService.DisasterRecoveryState.Enabled
            ) {
                // The primary group is used only when both the stream and the service have
                // disaster recovery enabled.
                serverGroups.primary()
            } else {
                serverGroups.fallback()
            }
        }.filterNotNull().first()

        val servers = serversGroup.selectServers(mandarinaDataSource.playParameters())
        // The attempt number picks the server and wraps around. With 3 servers, attempts 1, 2, 3,
        // 4 use indexes 1, 2, 0, 1. An empty list throws ArithmeticException.
        return mandarinaDataSource.copy(server = servers[server % servers.size])
    }

    private companion object {
        val restartDelay = 1000.milliseconds

        /**
         * Selects the appropriate list of servers based on the type of [MandarinaPlayParameters] provided.
         *
         * This method filters the server groups according to the playback parameters:
         * - Returns live servers for [LiveMandarinaPlayParameters] or [RadioMandarinaPlayParameters]
         * - Returns VOD servers for [VodMandarinaPlayParameters]
         * - Returns timeshift servers for [TimeShiftMandarinaPlayParameters]
         *
         * @param parameters The playback parameters that determine which server group to use.
         * @return A list of servers appropriate for the given playback parameters.
         */
        fun ServerGroups.selectServers(parameters: MandarinaPlayParameters): List<Server> {
            // This compiles only while these four branches cover every MandarinaPlayParameters
            // subtype, so a new subtype needs its own branch.
            return when (parameters) {
                is LiveMandarinaPlayParameters -> live()
                is VodMandarinaPlayParameters -> vod()
                is TimeShiftMandarinaPlayParameters -> timeShift()
                is RadioMandarinaPlayParameters -> live()
            }
        }
    }
}

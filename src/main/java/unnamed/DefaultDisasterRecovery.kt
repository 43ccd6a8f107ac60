/*
 * Polls an info service on a timer and keeps a disaster recovery state of Enabled or Disabled,
 * dispatching an event whenever it changes. Construction starts the polling at once: each tick of
 * timerFlow passes through EnabledFlow, whose collector calls fetchEnabled and feeds the answer to
 * setState before passing the tick on. The loop runs in the given scope until stop cancels its
 * job, and the state starts as Disabled.
 */
package unnamed

import io.ktor.client.call.NoTransformationFoundException
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.serialization.SerializationException
import kotlin.time.Duration.Companion.milliseconds

class DefaultDisasterRecovery(
    private val infoServiceClient: InfoServiceClient2,
    logger: Logger,
    scope: CoroutineScope,
    disasterRecoveryInterval: Long,
    private val eventDispatcher: EventDispatcher
) : DisasterRecoveryService {

    private val logger = logger.withTag("DisasterRecovery")
    private var state: DisasterRecoveryState = DisasterRecoveryState.Disabled

    /**
     * Declared after state and logger so both are set before start launches the polling that uses
     * them.
     */
    private val job: Job = start(scope, disasterRecoveryInterval)

    override fun getState(): DisasterRecoveryState {
        return state
    }

    // The new value is stored before the change is dispatched, so the event carries it.
    fun setState(value: DisasterRecoveryState) {
        // Equal states are ignored, so repeated polls with the same answer dispatch nothing.
        if (value != state) {
            state = value
            notifyStateChanged()
        }
    }

    override fun stop() {
        job.cancel()
    }

    fun notifyStateChanged() {
        eventDispatcher.dispatch(DisasterRecoveryEvent.StateChanged(state))
    }

    @Suppress("SwallowedException")
    private suspend fun fetchEnabled(): Boolean {
        // Enabled only when the service is available and its automatic configuration succeeded;
        // e.g. available but with failed configuration gives false.
        return try {
            val response = infoServiceClient.info()
            logger.d(response.toString())
            response.isInfoServiceAvailable && response.isAutomaticConfigurationSuccess
        } catch (exception: IllegalStateException) {
            logger.i("Could not get disaster recovery test data [$exception]")
            false
        } catch (exception: IOException) {
            logger.i("Could not get disaster recovery test data [$exception]")
            false
        } catch (ex: SerializationException) {
            logger.i("Could not get disaster recovery test data [$ex]")
            false
        } catch (ex: NoTransformationFoundException) {
            logger.i("Could not get disaster recovery test data [$ex]")
            false
        } catch (ex: JsonConvertException) {
            logger.i("Could not get disaster recovery test data [$ex]")
            false
        }
    }

    internal class EnabledFlow(
        private val upstream: Flow<Unit>,
        private val owner: DefaultDisasterRecovery
    ) : Flow<Unit> {

        override suspend fun collect(collector: FlowCollector<Unit>) {
            upstream.collect(EnabledFlowCollector<Unit>(collector, owner))
        }

        internal class EnabledFlowCollector<T>(
            private val collector: FlowCollector<Unit>,
            private val owner: DefaultDisasterRecovery
        ) : FlowCollector<T> {

            override suspend fun emit(value: T): Unit {
                // The fetch suspends this tick, so polls never overlap, and the state is set
                // before the tick is emitted downstream.
                val enabled = owner.fetchEnabled()
                owner.setState(if (enabled) DisasterRecoveryState.Enabled else DisasterRecoveryState.Disabled)

                this.collector.emit(Unit)
            }
        }
    }

    private fun start(scope: CoroutineScope, disasterRecoveryInterval: Long): Job {
        var flow = EnabledFlow(
            upstream = timerFlow(disasterRecoveryInterval.milliseconds),
            owner = this
        )

        return flow.launchIn(scope)
    }
}

/*
 * Filters emissions by type: only EventBusEnterPassiveMode values reach the wrapped collector, and
 * every other value is dropped without error.
 */
package com.uc.android.vod2

import com.uc.android.model.eventbus.EventBusEnterPassiveMode
import kotlinx.coroutines.flow.FlowCollector

// Forwards only passive-mode events to the wrapped collector.
class PassiveModeCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is EventBusEnterPassiveMode) {
            collector.emit(value)
        }
    }
}

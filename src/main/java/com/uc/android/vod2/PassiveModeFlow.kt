/*
 * Wraps a source flow so each collection runs through PassiveModeCollector, and the source is
 * collected again for every new collector.
 */
package com.uc.android.vod2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassiveModeFlow(private val source: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PassiveModeCollector(collector))
    }
}

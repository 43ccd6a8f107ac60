package unnamed

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 * Keeps Firebase Performance traces per [TraceType]. A stored trace is handed out once
 * and removed from the map; when none is stored, a new one is created and stored.
 */

class TraceRegistry {
    /**
     * Starts or stops the trace of [traceType] according to [eventType].
     */
    fun recordState(
        traceType: TraceType,
        eventType: BoundaryType
    ) {
        // The first call for a type creates and stores a trace. The next call removes that same
        // trace, so START and END must alternate per type.
        val fbtrace = takeTrace(traceType)
        when (eventType) {
            BoundaryType.START -> fbtrace.start()
            BoundaryType.END -> fbtrace.stop()
            else -> { /* pass */ }
        }
    }

    /**
     * Takes the stored trace of [traceType] out of the map. If none is present, a new one
     * is created and put into the map.
     */
    fun takeTrace(traceType: TraceType): Trace {
        if (traces[traceType] != null) {
            val fbtrace = traces[traceType]
            traces.remove(traceType)
            // Safe to assert non-null because the stored value was just checked.
            return fbtrace!!
        } else {
            val fbTrace: Trace = FirebasePerformance.getInstance().newTrace(
                traceType.traceName
            )
            traces[traceType] = fbTrace
            return fbTrace
        }
    }

    /**
     * The map lives in the companion, so all registry instances share one set of pending traces.
     */
    companion object {
        /**
         * A map that keeps track of traces for individual perf operations.
         */
        private val traces: MutableMap<TraceType, Trace> = HashMap<TraceType, Trace>()
    }
}

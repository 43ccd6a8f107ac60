package unnamed

/**
 * Forwards trace states to one shared registry, but only while the firebasePerformanceTrace flag
 * is enabled.
 */
object TraceReporter {
    private val tracer: TraceRegistry =
        TraceRegistry()

    fun report(name: TraceType, state: BoundaryType) {
        if (SettingsFlags.isFeatureEnabled("firebasePerformanceTrace")) {
            tracer.recordState(name, state)
        }
    }
}

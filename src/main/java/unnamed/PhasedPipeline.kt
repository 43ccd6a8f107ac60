package unnamed

/**
 * Phases run in constructor order: BeforePhase, StatePhase, then AfterPhase.
 */
internal class PhasedPipeline(override val developmentMode: Boolean) : Pipeline<HttpResponseData, Unit>(BeforePhase, StatePhase, AfterPhase) {
    companion object {
        /**
         * Phase that runs first.
         */
        val BeforePhase: PipelinePhase = PipelinePhase("Before")

        /**
         * Phase that runs between [BeforePhase] and [AfterPhase].
         */
        val StatePhase: PipelinePhase = PipelinePhase("State")

        /**
         * Phase that runs last.
         */
        val AfterPhase: PipelinePhase = PipelinePhase("After")
    }
}

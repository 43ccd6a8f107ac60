package unnamed

import com.uc.android.model.MarkerType

/**
 * Button state starts GONE unless given; afterwards only setButtonState changes it.
 */
class MarkerState(
    val markerType: MarkerType,
    val markerRecord: MarkerRecord,
    private var markerButtonState: MarkerButtonState = MarkerButtonState.GONE
) {

    /**
     * Checks markerRecord only, so the button state doesn't affect matching.
     */
    fun containsProgress(progress: Long) =
        markerRecord.containsTime(progress)

    fun isGone() = markerButtonState == MarkerButtonState.GONE

    fun isInvisible() = markerButtonState == MarkerButtonState.INVISIBLE

    fun isVisible() = markerButtonState == MarkerButtonState.VISIBLE

    fun setButtonState(state: MarkerButtonState) {
        markerButtonState = state
    }
}

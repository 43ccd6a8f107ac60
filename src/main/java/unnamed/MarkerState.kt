/*
 * Pairs a marker type and record with a mutable button state, which starts as GONE. It also checks
 * whether a progress value falls within the record's time.
 */
package unnamed

import com.uc.android.model.MarkerType

class MarkerState(
    val type: MarkerType,
    val markerRecord: MarkerRecord,
    private var markerButtonState: MarkerButtonState = MarkerButtonState.GONE
) {

    fun containsProgress(progress: Long) =
        markerRecord.containsTime(progress)

    val isGone get() = markerButtonState == MarkerButtonState.GONE

    val isInvisible get() = markerButtonState == MarkerButtonState.INVISIBLE

    val isVisible get() = markerButtonState == MarkerButtonState.VISIBLE

    /**
     * This is the only place the button state changes after construction, and the three visibility
     * checks read the result.
     */
    fun setButtonState(state: MarkerButtonState) {
        markerButtonState = state
    }
}

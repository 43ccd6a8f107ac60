/*
 * Builds skip entries from markers by pairing labelled start and end markers into two ranges, then
 * either merging the ranges or reporting each long one alone. Markers are sorted by offset first,
 * so each range uses the earliest marker carrying each label.
 */
package unnamed

import com.uc.android.model.Marker
import com.uc.android.model.MarkerLabel
import com.uc.android.model.MarkerType

object SkipMarkerFinder {

    // Returns the skip entries built from the two marker ranges
    @JvmStatic
    fun findSkipMarkers(markers: List<Marker>?): ArrayList<MarkerState> {
        val resultsArray = ArrayList<MarkerState>()

        // A null list leaves both ranges null, so the result is empty.
        val sortedMarkers = markers?.sortedBy { it.offset }
        val firstRange = findFirstRange(sortedMarkers)
        val lastRange = findLastRange(sortedMarkers)

        if (firstRange != null && lastRange != null) {
            // Merges the ranges when they are at most 3000 apart and together span at least 10000,
            // in either order. For example, ranges 0–5000 and 6000–12000 are 1000 apart and span
            // 12000, so one SKIP covers 0–12000.
            if (lastRange.startTime - firstRange.endTime <= 3000 && lastRange.endTime - firstRange.startTime >= 10000) {
                resultsArray.add(MarkerState(type = MarkerType.SKIP, markerRecord = MarkerRecord(startTime = firstRange.startTime , endTime = lastRange.endTime)))
            } else if (firstRange.startTime - lastRange.endTime <= 3000 && firstRange.endTime - lastRange.startTime >= 10000) {
                    resultsArray.add(MarkerState(type = MarkerType.SKIP, markerRecord = MarkerRecord(startTime = lastRange.startTime  , endTime = firstRange.endTime)))
            }
        }

        // Without a merged SKIP, a long enough last range is reported alone as SKIP_INTRO.
        if (lastRange != null && lastRange.duration >= 10000) {
                if (!resultsArray.any { it.type == MarkerType.SKIP } == true) {
                    resultsArray.add(MarkerState(type = MarkerType.SKIP_INTRO, markerRecord = MarkerRecord(startTime = lastRange.startTime, endTime = lastRange.endTime)))
            }
        }
        // Only a SKIP entry blocks this step. A SKIP_INTRO added above does not, so both
        // single-range entries can appear together.
        if (firstRange != null && firstRange.duration >= 10000) {
            if (!resultsArray.any { it.type == MarkerType.SKIP } == true) {
                resultsArray.add(MarkerState(type = MarkerType.SKIP, markerRecord = MarkerRecord(startTime = firstRange.startTime, endTime = firstRange.endTime)))
            }
        }

        return resultsArray
    }


    fun findFirstRange(markers: List<Marker>?): MarkerRecord? {
        return findRange(markers, Pair(MarkerLabel.FFBR, MarkerLabel.LFBR))
    }

    fun findRange(markers: List<Marker>?, labels: Pair<MarkerLabel, MarkerLabel>): MarkerRecord? {
        val startMarker = markers?.firstOrNull { it.label == labels.first.rawValue }
        val endMarker = markers?.firstOrNull { it.label == labels.second.rawValue }

        // A missing label or an invalid marker makes the whole range null.
        return if (startMarker != null && startMarker.isValid() && endMarker != null && endMarker.isValid()) {
            MarkerRecord(startTime = startMarker.offset  , endTime = endMarker.offset)
        } else {
            null
        }
    }

    fun findLastRange(markers: List<Marker>?): MarkerRecord? {
        return findRange(markers, Pair(MarkerLabel.FFTC, MarkerLabel.LFTC))
    }
}

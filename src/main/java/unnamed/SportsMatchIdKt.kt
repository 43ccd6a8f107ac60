/*
 * Picks a match identifier for a SportsMode. With the new sports mode flag on, it uses the
 * sportRadar query parameter. Otherwise it uses matchId, then heimspeil's params.matchId, then an
 * empty string.
 */
package unnamed

import com.uc.android.model.guide.ProviderInfoParam
import com.uc.android.model.guide.SportsMode

fun SportsMode.resolveMatchId(): String {
    val isNewSportsModeEnabled = SportWidgetUrls.isNewSportsModeEnabled
    return if (isNewSportsModeEnabled) {
        val sportRadarMatchId = sportRadar?.params?.buildQueryParam() ?: ""
        sportRadarMatchId
    } else {
        val javaFormattedMatchId = matchId
        if (javaFormattedMatchId.isNullOrEmpty()) {
            val heimSpielMatchId = heimspeil?.params?.matchId ?: ""
            heimSpielMatchId
        } else {
            javaFormattedMatchId
        }
    }
}

fun ProviderInfoParam.buildQueryParam(): String {
    return if (matchId.isNullOrEmpty()) {
        // matchId "42" gives "matchId=42". Without a matchId, stageId "7" gives "stageId=7", and
        // when both are empty the result is "".
        val sportRadarStageId = if (stageId.isNullOrEmpty()) "" else "stageId=$stageId"
        sportRadarStageId
    } else {
        val sportRadarMatchId = "matchId=$matchId"
        sportRadarMatchId
    }
}

/*
 * Builds the statistics widget URL for a sports mode, switching format on the newSportsMode
 * feature flag. With the flag on, the base URL comes from the stored SportWidget profile file. The
 * match id then follows "?" and the parameters follow "&". With the flag off, a fixed default base
 * is used, the id becomes a path segment and "?" starts the parameters.
 */
package unnamed

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.uc.android.model.api.SportWidget
import com.uc.android.model.guide.SportsMode
import unnamed.ProfileStorage.StorageFile

object SportWidgetUrls {
    private const val DEFAULT_URL = "https://widgets.example/"

    @JvmStatic
    val isNewSportsModeEnabled: Boolean
        get() = SettingsFlags.isFeatureEnabled("newSportsMode")

    val queryParamSeparator: String
        get() = if (isNewSportsModeEnabled) "&" else "?"

    val pathSeparator: String
        get() = if (isNewSportsModeEnabled) "?" else "/"

    val baseUrl: String
        get() = when {
            // A stored SportWidget whose sportWidgetUrl is null makes this assertion throw.
            isNewSportsModeEnabled -> loadSportWidget().sportWidgetUrl!!
            else -> DEFAULT_URL
        }

    @JvmStatic
    fun buildUrl(sportsMode: SportsMode?): String {
        return buildStatisticsUrl(sportsMode)
    }

    @JvmStatic
    fun hasSportsData(sportsMode: SportsMode?): Boolean {
        // A null mode gives false, and the flag decides which fields count as data.
        return sportsMode?.let {
            if (isNewSportsModeEnabled) {
                sportsMode.sportRadar != null
            } else {
                !sportsMode.matchId.isNullOrEmpty() || sportsMode.heimspeil != null
            }
        } ?: false
    }

    fun buildQueryParams(layout: String, opacity: String): String {
        // The colour is fixed at 32/32/32; only language, layout and opacity vary.
        return queryParamSeparator +
            "lang=${LanguageCache.getLanguageCode()}" +
            "&layout=$layout" +
            "&red=32&green=32&blue=32" +
            "&opc=$opacity"
    }

    @JvmStatic
    fun buildStatisticsUrl(
        sportsMode: SportsMode? = null,
        layout: String = "topdown",
        opacity: String = "1"
    ): String {
        // For example, with the flag off and id "42", the result is the default base, then
        // "widgets/statistics/42?lang=…&layout=topdown&red=32&green=32&blue=32&opc=1". A null mode
        // or an empty resolved id returns "" and nothing is logged.
        return if (sportsMode == null || sportsMode.resolveMatchId().isEmpty()) {
            ""
        } else {
            "$baseUrl" +
            "widgets/statistics" +
            "$pathSeparator${sportsMode.resolveMatchId()}" +
            buildQueryParams(layout, opacity)
        }.also { url ->
            if (url.isNotEmpty()) {
                Log.d("Widget url", url)
            }
        }
    }

    fun loadSportWidget(): SportWidget {
        val type = object : TypeToken<SportWidget>() {}.type

        // A missing file or a null parse result both fall back to the default URL.
        return if (!ProfileStorage.fileExists(StorageFile.SPORT_WIDGET)) {
            SportWidget(DEFAULT_URL)
        } else {
            ParseUtil.parseType(
                ProfileStorage.readString(StorageFile.SPORT_WIDGET),
                type
            ) ?: SportWidget(DEFAULT_URL)
        }
    }
}

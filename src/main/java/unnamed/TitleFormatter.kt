package unnamed

/**
 * Builds display titles for series episodes: "S2 E5" for the numbers, "Series - Episode" for the
 * titles. Numbers of 0 or less and blank titles are left out.
 */
object TitleFormatter {

    @JvmStatic
    fun formatSeasonEpisode(seasonNumber: Int?, episodeNumber: Int?): String =
        listOfNotNull(
            seasonNumber?.takeIf { it > 0 }?.let { "S$it" },
            episodeNumber?.takeIf { it > 0 }?.let { "E$it" }
        ).joinToString(" ")

    @JvmStatic
    fun formatSeriesEpisodeTitle(seriesTitle: String?, title: String?): String =
        listOfNotNull(seriesTitle?.takeIf { it.isNotBlank() }, title?.takeIf { it.isNotBlank() })
            .distinct()
            .joinToString(" - ")

    @JvmStatic
    fun formatEpisodeTitle(title: String?, seriesTitle: String?): String =
        formatSeriesEpisodeTitle(seriesTitle, title)

    @JvmStatic
    fun formatEpisodeTitle(seriesTitle: String?, title: String?, seasonNumber: Int?, episodeNumber: Int?): String =
        listOf(formatSeriesEpisodeTitle(seriesTitle, title), formatSeasonEpisode(seasonNumber, episodeNumber))
            .filter { it.isNotEmpty() }
            .joinToString(" ")
}

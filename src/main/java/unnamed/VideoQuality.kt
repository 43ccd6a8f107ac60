package unnamed

/**
 * Download quality choices: id is the maximum video bitrate (kbit/s) of a download; the keys are the
 * localized texts of the settings list.
 */
enum class VideoQuality(val id: Int, val titleKey: String, val summaryKey: String) {
    HIGH(7000, "settings_downloads_quality_high", "settings_downloads_quality_high_summary"),
    STANDARD(3500, "settings_downloads_quality_standard", "settings_downloads_quality_standard_summary"),
    LOW(1400, "settings_downloads_quality_low", "settings_downloads_quality_low_summary");

    companion object {
        @JvmStatic
        fun all(): List<VideoQuality> = values().toList()

        /** An unknown id gives the standard quality. */
        @JvmStatic
        fun fromId(id: Int): VideoQuality = values().firstOrNull { it.id == id } ?: STANDARD
    }
}

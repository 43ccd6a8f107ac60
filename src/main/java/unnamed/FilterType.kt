package unnamed

/**
 * The three on-demand toolbar dropdowns; trackingName is the name sent with the click analytics.
 */
enum class FilterType(val trackingName: String) {
    CATALOGUES("vod_catalogues"),
    CATEGORIES("vod_categories"),
    GENRES("vod_genres")
}

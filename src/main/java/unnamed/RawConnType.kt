package unnamed

/**
 * Connection kinds as reported to the back end (network type name).
 */
enum class RawConnType(val rawValue: String) {
    CONN_TYPE_WIFI("WIFI"),
    CONN_TYPE_MOBILE("MOBILE"),
    CONN_TYPE_ETHERNET("ETHERNET"),
    CONN_TYPE_UNKNOWN("UNKNOWN")
}

package unnamed

/** The sign-in data the old app exports through its content provider. */
data class MigrationData(
    val serial: String? = null,
    val username: String? = null,
    val password: String? = null,
    val language: String? = null,
    val cdnIdentifier: String? = null,
)

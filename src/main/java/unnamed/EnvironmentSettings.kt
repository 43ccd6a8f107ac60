package unnamed

/**
 * The build flavor, which picks the broker environment: "broker_prod", "broker_qa" or "original"
 * (original lets [EnvironmentFlags] pick). This build is the production flavor.
 */
class EnvironmentSettings {

    fun getEnvironment(): String = FLAVOR

    companion object {
        const val FLAVOR = "broker_prod"
    }
}

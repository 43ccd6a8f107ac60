package unnamed

/**
 * Whether the app talks to the QA environment.
 */
object EnvironmentFlags {

    fun isQa(): Boolean = EnvironmentSettings().getEnvironment() == "broker_qa"
}

package unnamed

/**
 * [ConfigKey] for [CallLogger] instance.
 */
val callLogger: ConfigKey<CallLogger> = ConfigKey("CallLogger")

/**
 * [ConfigKey] that disables logging.
 */
val DisableLogging: ConfigKey<Unit> = ConfigKey("DisableLogging")

package unnamed

/**
 * The backend routing group of this device (from device registration or sign-in), sent as the
 * X-UCP-ROUTING header; empty when none was given.
 */
object RoutingConfig {

    @JvmStatic
    fun getRoutingKey(): String = EonDataController.getDefaultStore().readString(AuthDataStore.KEY_ROUTING)
}

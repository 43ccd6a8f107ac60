package unnamed

/**
 * Where the disaster-recovery service of this account is: the status URL polled for the
 * disaster flag and the domain serving the fallback server list. Both come with the sign-in
 * credentials; empty when the account has none (no polling then).
 */
object DisasterConfig {

    @JvmStatic
    fun getAppKey(): String = EonDataController.getDefaultStore().readString(AuthDataStore.KEY_DR_TEST_URL)

    @JvmStatic
    fun getHost(): String = EonDataController.getDefaultStore().readString(AuthDataStore.KEY_DR_DOMAIN)
}

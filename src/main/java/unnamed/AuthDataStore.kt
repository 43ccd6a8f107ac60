package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.authentication.DeviceResponse
import java.net.URLEncoder

/**
 * Stores what the OAuth and device endpoints return in the default store; [AppState] and
 * [DeviceInfo] read it back.
 */
class AuthDataStore {

    private val store: KeyValueStore get() = EonDataController.getDefaultStore()

    /** A user session (password, OTP or refresh grant). */
    fun saveCredentials(credentials: ClientCredentialsResponse) {
        store.putString(KEY_SESSION_TOKEN, credentials.accessToken)
        credentials.refreshToken?.let { store.putString(KEY_REFRESH_TOKEN, it) }
        credentials.deviceId?.let { store.putString(KEY_DEVICE_ID, it) }
        credentials.streamKey?.let { store.putString(KEY_STREAM_KEY, it) }
        credentials.activeProfileId?.let { store.putString(KEY_ACTIVE_PROFILE_ID, it.toString()) }
        credentials.routing?.groupName?.let { store.putString(KEY_ROUTING, it) }
        credentials.drTestUrl?.let { store.putString(KEY_DR_TEST_URL, it) }
        credentials.drDomain?.let { store.putString(KEY_DR_DOMAIN, it) }
        credentials.analytics?.let { TvBeatConfig.save(it) }
    }

    /** Ends the user session (the guest token stays). */
    fun clearSession() {
        store.remove(KEY_SESSION_TOKEN)
        store.remove(KEY_REFRESH_TOKEN)
        store.remove(KEY_ACTIVE_PROFILE_ID)
    }

    /** The guest token of the client-credentials grant. */
    fun saveGuestToken(credentials: ClientCredentialsResponse) {
        store.putString(KEY_GUEST_TOKEN, credentials.accessToken)
        credentials.analytics?.let { TvBeatConfig.save(it) }
    }

    fun saveDevice(device: DeviceResponse) {
        store.putString(KEY_DEVICE, ItemParser().serialize(device))
        device.routing?.groupName?.let { store.putString(KEY_ROUTING, it) }
    }

    fun saveDeviceNumber(deviceNumber: String?) {
        store.putString(KEY_DEVICE_NUMBER, deviceNumber)
    }

    /** The username is sent pre-encoded (the form field is marked encoded). */
    fun encodeUsername(username: String): String = URLEncoder.encode(username, "UTF-8")

    companion object {
        const val KEY_SESSION_TOKEN = "auth_session_token"
        const val KEY_REFRESH_TOKEN = "auth_refresh_token"
        const val KEY_GUEST_TOKEN = "auth_guest_token"
        const val KEY_DEVICE_ID = "auth_device_id"
        const val KEY_STREAM_KEY = "auth_stream_key"
        const val KEY_ACTIVE_PROFILE_ID = "auth_active_profile_id"
        const val KEY_DEVICE = "auth_device"
        const val KEY_DEVICE_NUMBER = "auth_device_number"
        const val KEY_ROUTING = "auth_routing_group"
        const val KEY_DR_TEST_URL = "auth_dr_test_url"
        const val KEY_DR_DOMAIN = "auth_dr_domain"
    }
}

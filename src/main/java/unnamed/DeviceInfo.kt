package unnamed

import android.annotation.SuppressLint
import android.provider.Settings

/**
 * This device as the backend knows it: the ids from device registration (stored by
 * [AuthDataStore]) and the broker test-device check.
 */
object DeviceInfo {

    private const val KEY_TEST_DEVICE = "broker_test_device"

    private val store: KeyValueStore get() = EonDataController.getDefaultStore()

    /** The backend's device id, or the Android id before registration. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String {
        val stored = store.readString(AuthDataStore.KEY_DEVICE_ID)
        if (stored.isNotEmpty()) return stored
        return Settings.Secure.getString(UcApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** The device number from registration; empty before it. */
    @JvmStatic
    fun getDeviceNumber(): String = store.readString(AuthDataStore.KEY_DEVICE_NUMBER)

    /** The serial the broker's test-device list is keyed by. */
    @JvmStatic
    fun getBrokerHeader(): String = getDeviceId()

    /** Forgets the last test-device result, so the check runs without the header. */
    @JvmStatic
    fun clearBrokerHeader() {
        store.remove(KEY_TEST_DEVICE)
    }

    @JvmStatic
    fun storeBrokerHeaderResult(isTestDevice: Boolean) {
        store.putBoolean(KEY_TEST_DEVICE, isTestDevice)
    }

    /** Sent as X-UCP-TDEVICE. */
    @JvmStatic
    fun testDeviceId(): Boolean = store.readBoolean(KEY_TEST_DEVICE)

    @JvmStatic
    fun getSavedUsername(): String = AuthSession.getUsername()
}

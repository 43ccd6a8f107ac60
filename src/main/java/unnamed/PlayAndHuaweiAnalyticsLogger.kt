/*
 * Reports which DRM schemes (WisePlay, Widevine) and which service stacks (Play, Huawei) a device
 * supports, as three analytics events gated by a 30-day interval. The time since the last report
 * is computed from the default store once, when the object initializes. logHuaweiWisePlaySupport
 * compares it with 30 days. If enough time has passed, it probes the four capabilities on the main
 * dispatcher and sends a flags event, a combinations event and a missing-capability event, in that
 * order. Only then does it store the new timestamp. An exception anywhere in that sequence is
 * logged, and the timestamp is left unwritten.
 */
package unnamed

import android.app.Activity
import android.media.MediaDrm
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.concurrent.TimeUnit

object PlayAndHuaweiAnalyticsLogger {
    // Computed once when the object is first used
    private val lastLogTimestampDelta: Long =
        System.currentTimeMillis() - EonDataController.getDefaultStore().getLong("play_and_huawei_log_timestamp")

    fun logHuaweiWisePlaySupport(activity: Activity) {
        val elapsedTimeSinceLastLog = lastLogTimestampDelta
        // If the last log was 10 days ago, the delta is about 864,000,000 ms, which is below
        // 2,592,000,000 ms, so the method returns without logging.
        if (elapsedTimeSinceLastLog < TimeUnit.DAYS.toMillis(30)) {
            Logger4.debug("Elapsed time since last huawei log: $elapsedTimeSinceLastLog")
            return
        }
        // The work runs in a coroutine, so the function returns before the probes and events
        // finish.
        MainScope().launch(Dispatchers.Main) {
            try {
                val isWisePlaySupported = MediaDrm.isCryptoSchemeSupported(ServiceAvailability.wiseplayUuid)
                val isWidevineSupported = MediaDrm.isCryptoSchemeSupported(ServiceAvailability.widevineUuid)
                val isPlayServicesAvailable = ServiceAvailability.isPlayServicesAvailable(activity)
                val isHuaweiServicesAvailable = ServiceAvailability.isHuaweiServicesAvailable(activity)
                Analytics.logEvent(
                    TrackingEvent.HUAWEI_GOOGLE_SUPPORT.eventName,
                    buildDeviceInfo(isWisePlaySupported, isWidevineSupported, isPlayServicesAvailable, isHuaweiServicesAvailable))
                Analytics.logEvent(
                    TrackingEvent.HUAWEI_GOOGLE_SUPPORT_CROSS.eventName,
                    buildSupportCombinations(isWisePlaySupported, isWidevineSupported, isPlayServicesAvailable, isHuaweiServicesAvailable)
                )
                Analytics.logEvent(
                    TrackingEvent.HUAWEI_GOOGLE_SUPPORT_DEVICES.eventName,
                    buildMissingDeviceInfo(isWisePlaySupported, isWidevineSupported, isPlayServicesAvailable, isHuaweiServicesAvailable)
                )
                // This line is reached only after all three events were sent without throwing.
                EonDataController.getDefaultStore().putLong("play_and_huawei_log_timestamp", System.currentTimeMillis())
            } catch (e: Exception) {
                Logger4.error(e)
            }
        }
    }

    /**
     * Holds the device model plus one entry per capability, with values as the strings "true" or
     * "false".
     */
    private fun buildDeviceInfo(
        isWisePlaySupported: Boolean,
        isWidevineSupported: Boolean,
        isPlayServicesAvailable: Boolean,
        isHuaweiServicesAvailable: Boolean): Map<String, String> {
        return HashMap<String, String>().apply {
            put(DeviceInfoKey.DEVICE_MODEL.key, Build.MODEL)
            put(DeviceInfoKey.WISEPLAY.key, isWisePlaySupported.toString())
            put(DeviceInfoKey.WIDEVINE.key, isWidevineSupported.toString())
            put(DeviceInfoKey.PLAY_SERVICES.key, isPlayServicesAvailable.toString())
            put(DeviceInfoKey.HUAWEI_SERVICES.key, isHuaweiServicesAvailable.toString())
        }
    }

    /**
     * Each pair of flags maps to four mutually exclusive keys, so exactly one per pair is "true".
     * For example, WisePlay true and Widevine false sets WISEPLAY_WITHOUT_WIDEVINE to "true" and
     * the other three DRM keys to "false".
     */
    private fun buildSupportCombinations(
        isWisePlaySupported: Boolean,
        isWidevineSupported: Boolean,
        isPlayServicesAvailable: Boolean,
        isHuaweiServicesAvailable: Boolean): Map<String, String> {
        return HashMap<String, String>().apply {
            put(DeviceInfoKey.WISEPLAY_WITHOUT_WIDEVINE.key, (isWisePlaySupported && !isWidevineSupported).toString())
            put(DeviceInfoKey.WIDEVINE_WITHOUT_WISEPLAY.key, (!isWisePlaySupported && isWidevineSupported).toString())
            put(DeviceInfoKey.WIDEVINE_AND_WISEPLAY.key, (isWisePlaySupported && isWidevineSupported).toString())
            put(DeviceInfoKey.NO_WIDEVINE_AND_NO_WISEPLAY.key, (!isWisePlaySupported && !isWidevineSupported).toString())
            put(DeviceInfoKey.PLAY_WITHOUT_HUAWEI.key, (isPlayServicesAvailable && !isHuaweiServicesAvailable).toString())
            put(DeviceInfoKey.HUAWEI_WITHOUT_PLAY.key, (!isPlayServicesAvailable && isHuaweiServicesAvailable).toString())
            put(DeviceInfoKey.HUAWEI_WITH_PLAY.key, (isPlayServicesAvailable && isHuaweiServicesAvailable).toString())
            put(DeviceInfoKey.HUAWEI_WITH_PLAY.key, (isPlayServicesAvailable && isHuaweiServicesAvailable).toString())
            put(DeviceInfoKey.NO_HUAWEI_AND_NO_PLAY.key, (!isPlayServicesAvailable && !isHuaweiServicesAvailable).toString())
        }
    }

    /**
     * Keys are added only for missing capabilities, each with the device model as its value. A
     * device that supports everything yields an empty map, which is still sent as an event.
     * NO_WIDEVINE_DEVICE is set whenever Widevine is missing, whether or not WisePlay is present.
     */
    private fun buildMissingDeviceInfo(
        isWisePlaySupported: Boolean,
        isWidevineSupported: Boolean,
        isPlayServicesAvailable: Boolean,
        isHuaweiServicesAvailable: Boolean): Map<String, String> {
        return HashMap<String, String>().apply {
            if (!isWidevineSupported) {
                put(DeviceInfoKey.NO_WIDEVINE_DEVICE.key, Build.MODEL)
            }
            if (!isWidevineSupported && !isWisePlaySupported) {
                put(DeviceInfoKey.NO_WIDEVINE_AND_NO_WISEPLAY_DEVICE.key, Build.MODEL)
            }
            if (!isPlayServicesAvailable && !isHuaweiServicesAvailable) {
                put(DeviceInfoKey.NO_HUAWEI_AND_NO_PLAY_DEVICE.key, Build.MODEL)
            }
        }
    }
}

package unnamed

import com.uc.android.player.drm.conax.models.ConaxData

/** Second step of [DrmConfigBuilder]: the device the licence is for. */
interface DrmTypeConfigurer {
    fun setDeviceId(deviceId: String): ConaxDataConfigurer
}

/** Last step of [DrmConfigBuilder]: the token, then the Conax custom data. */
interface ConaxDataConfigurer {
    fun setToken(token: String?): ConaxDataConfigurer
    fun build(): ConaxData?
}

package unnamed

import com.uc.android.model.features.DeviceSettings
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.playerinfo.PlayerInfo

/**
 * Declares the player configuration, player info and device settings endpoints, each returning an
 * ApiCall.
 */
interface PlayerConfigApi {

    @Endpoint("v1/playerCfgs")
    fun getPlayerConfigurations(): ApiCall<List<PlayerConfiguration>>

    @Endpoint("v1/playerInfo")
    fun getPlayerInfoList(): ApiCall<List<PlayerInfo>>

    @Endpoint("v1/devices/settings")
    fun getDeviceSettings(): ApiCall<DeviceSettings>
}

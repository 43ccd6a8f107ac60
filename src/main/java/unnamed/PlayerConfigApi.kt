/*
 * Retrofit endpoints, relative to the base URL, for player configurations, player info and device
 * settings; each returns an ApiCall for the caller to run.
 */
package unnamed

import com.uc.android.model.features.DeviceSettings
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.playerinfo.PlayerInfo
import retrofit2.http.GET

interface PlayerConfigApi {

    @GET("v1/playerCfgs")
    fun getPlayerConfigurations(): ApiCall<List<PlayerConfiguration>>

    @GET("v1/playerInfo")
    fun getPlayerInfoList(): ApiCall<List<PlayerInfo>>

    @GET("v1/devices/settings")
    fun getDeviceSettings(): ApiCall<DeviceSettings>
}

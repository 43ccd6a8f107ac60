/*
 * Enqueues each PlayerConfigApi call and relays its result or ApiError to the caller's
 * ResultCallback. Device settings pass straight through. The player configuration call is wrapped
 * in a CachedCallback, which is given the PLAYER_CONFIGURATION storage file and a Gson list type.
 * The player info list is reduced to one entry.
 */
package unnamed

import com.uc.android.model.features.DeviceSettings
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.playerinfo.PlayerInfo

/**
 * Device settings and player set-up from [PlayerConfigApi]. The player configurations are cached
 * in their storage file, which UcApplication reads when nothing was set.
 */
class DeviceApiService(private val playerConfigApi: PlayerConfigApi) {

    fun fetchDeviceSettings(callback: ResultCallback<DeviceSettings>) {
        playerConfigApi.getDeviceSettings().enqueue(callback)
    }

    fun fetchPlayerConfigurations(callback: ResultCallback<MutableList<PlayerConfiguration>>) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<PlayerConfiguration> type
        // at runtime, which Gson needs to rebuild the list.
        val type = object : com.google.gson.reflect.TypeToken<ArrayList<PlayerConfiguration>>() {}.type
        playerConfigApi.getPlayerConfigurations().enqueue(CachedCallback(ProfileStorage.StorageFile.PLAYER_CONFIGURATION, type,
            object : ResultCallback<List<PlayerConfiguration>>() {
                // Copies the result into a mutable list, which is the type the caller's callback
                // takes.
                override fun onSuccess(result: List<PlayerConfiguration>) = callback.onSuccess(result.toMutableList())
                override fun onError(apiError: ApiError) = callback.onError(apiError)
            }, "Error getting player configurations"))
    }

    /** The first entry of the player info list. */
    fun fetchPlayerInfo(callback: ResultCallback<PlayerInfo>) {
        playerConfigApi.getPlayerInfoList().enqueue(object : ResultCallback<List<PlayerInfo>>() {
            override fun onSuccess(result: List<PlayerInfo>) {
                val info = result.firstOrNull()
                // For a list [a, b] only a reaches the caller; an empty list reports ApiError code
                // 1 rather than success.
                if (info != null) callback.onSuccess(info) else callback.onError(ApiError(1, "Empty player info"))
            }

            override fun onError(apiError: ApiError) = callback.onError(apiError)
        })
    }
}

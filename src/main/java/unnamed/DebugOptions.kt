package unnamed

import com.uc.android.model.playerinfo.PlayerInfo

/**
 * Developer override of the stream type (settings debug list): PlayerInfo.DEFAULT, HLS, DASH, DRM or
 * DRM_MND, kept in the default store; never null.
 */
class DebugOptions {
    fun getMode(): String =
        EonDataController.getDefaultStore().readString(KEY).ifEmpty { PlayerInfo.DEFAULT }

    private companion object {
        const val KEY = "debug_player_mode"
    }
}

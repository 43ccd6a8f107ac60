package unnamed

import com.uc.android.model.playerinfo.PlayerInfo

/**
 * The player info the app loaded at start-up.
 */
class PlayerInfoRepository {
    fun getPlayerInfo(): PlayerInfo? = UcApplication.getInstance().playerInfo
}

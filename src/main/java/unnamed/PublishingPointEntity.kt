package unnamed

import com.uc.android.model.playerinfo.PublishingPointPlayerCfg

/** A row of the `publishing_point` table. */
class PublishingPointEntity(
    val id: Long,
    val assetId: Long,
    val audioLanguage: String?,
    val publishingPointName: String?,
    val subtitleLanguage: String?,
    val profileIds: List<Long>,
    val playerCfgs: List<PublishingPointPlayerCfg>
)

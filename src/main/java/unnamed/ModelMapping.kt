/*
 * Converts between API model objects and their Entity counterparts for local storage, in both
 * directions. toVodAssetData builds a VodAssetEntity and attaches child picture, render-profile
 * and publishing-point entities, each stamped with the asset id. The reverse functions rebuild API
 * objects from entities, and toAssetDownload wraps that rebuilt asset with download state. Enum
 * fields are stored as names and restored with valueOf, so stored names must match the enum
 * constants.
 */
package unnamed

import com.uc.android.model.api.Picture
import com.uc.android.model.api.PublishingPoint
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.download.AssetDownload
import com.uc.android.model.playerinfo.PublishingPointPlayerCfg
import com.uc.android.model.vod.VodAssetDetailed

/**
 * The third argument is 1 when the entity has a seriesId and 0 when it is null; a blank state maps
 * to NA, and any other string is looked up by name with valueOf.
 */
fun AssetDownloadEntity.toAssetDownload(): AssetDownload {
    return AssetDownload(
        vodAssetEntity.toVodAssetDetailed(),
        bytes,
        if (seriesId == null) 0 else 1,
        if (state.isBlank()) DownloadInfo.DownloadState.NA else DownloadInfo.DownloadState.valueOf(state),
        progress,
        profileIds,
        downloadStartTimes
    )
}

/**
 * Enum fields size, type and mode are stored by name, or null when unset; toPicture reverses this.
 */
fun Picture.toImageData(assetId: Long): PictureEntity {
    return PictureEntity(
        assetId,
        height,
        width,
        path,
        size?.name,
        type?.name,
        mode?.name
    )

}

/**
 * playerCfgs and profileIds must be non-null here, because the !! operators throw otherwise; each
 * player config is converted through toPlayerCfgData.
 */
fun PublishingPoint.toPublishingPointData(assetId: Long): PublishingPointEntity {
    return PublishingPointEntity(
        assetId = assetId,
        audioLanguage = this.audioLanguage,
        publishingPoint = this.publishingPoint,
        subtitleLanguage = this.subtitleLanguage,
        playerCfgs = this.playerCfgs?.map { it.toPlayerCfgData() }!!,
        profileIds = this.profileIds!!
    )
}

fun PublishingPointPlayerCfg.toPlayerCfgData(): PlayerCfgEntity {
    return PlayerCfgEntity(type, id, sig);
}

fun RenderProfile.toRenderProfileData(assetId: Long): RenderProfileEntity {
    return RenderProfileEntity(
        assetId = assetId,
        audioBitrate = audioBitrate,
        coreStreamId = coreStreamId,
        height = height,
        profileId = id,
        name = name,
        videoBitrate = videoBitrate,
        width = width,
    )
}

/**
 * Positional arguments follow the VodAssetEntity constructor order, marked by the inline name
 * comments; the remaining arguments are passed by name.
 */
fun VodAssetDetailed.toVodAssetData(): VodAssetEntity {
    val vodAsset = VodAssetEntity(
        /*id =*/ id,
        /*title =*/ title,
        /*year =*/ this.year,
        /*firstYear =*/ this.firstYear,
        /*lastYear =*/ this.lastYear,
        /*duration =*/ this.duration,
        /*isDrmRequired =*/ this.isDrmRequired,
        /*trailerId =*/ this.trailerId,
        /*ageRating =*/ this.ageRating,
        /*mediaQuality =*/ this.mediaQuality,
        /*language =*/ this.language,
        /*longDescription =*/ this.longDescription,
        /*shortDescription =*/ this.shortDescription,
        /*isInFavorites =*/ this.isInFavorites,
        /*watchProgress =*/ this.watchProgress,
        /*isWatched =*/ this.isWatched,
        /*isCtw =*/ this.isCtw,
        isAirplayEnabled = this.isAirplayEnabled,
        isCastEnabled = this.isCastEnabled,
        isSubscribed = this.isSubscribed,
        episodeNumber = this.episodeNumber,
        seasonNumber = this.seasonNumber,
        expirationDate = this.expirationDate,
        dateAdded = this.dateAdded,
        seriesId = this.seriesId,
        seriesTitle = this.seriesTitle,
        isTemperedDeviceEnabled = this.isTemperedDeviceEnabled
    )
    // Child lists are mapped after construction with this asset's id as their link back to it; a
    // null list on the API object stays null.
    vodAsset.images =
        this.images?.map { pic -> pic.toImageData(id) } as ArrayList<PictureEntity>?
    vodAsset.renderingProfiles =
        this.renderingProfiles?.map { renderProfile -> renderProfile.toRenderProfileData(id) } as ArrayList<RenderProfileEntity>?
    vodAsset.publishingPoint =
        this.publishingPoint?.map { publishingPoint ->
            publishingPoint.toPublishingPointData(
                id
            )
        } as ArrayList<PublishingPointEntity>?
    return vodAsset
}

fun PictureEntity.toPicture(): Picture {
    val picture = Picture()
    picture.height = height
    picture.width = width
    picture.path = path
    // Each enum is set only when its stored name is non-null; otherwise Picture keeps its own
    // default.
    size?.let { picture.size = Picture.Size.valueOf(it) }
    type?.let { picture.type = Picture.Type.valueOf(it) }
    mode?.let { picture.mode = Picture.Mode.valueOf(it) }
    return picture
}

fun PublishingPointEntity.toPublishingPoint(): PublishingPoint {
    return PublishingPoint(
        audioLanguage,
        profileIds,
        publishingPoint,
        subtitleLanguage,
        playerCfgs.map { playerCfg -> playerCfg.toPlayerCfg() }
    )
}

fun RenderProfileEntity.toRenderProfile(): RenderProfile {
    return RenderProfile(
        audioBitrate,
        coreStreamId,
        height,
        profileId,
        name,
        videoBitrate,
        width
    )
}

fun PlayerCfgEntity.toPlayerCfg(): PublishingPointPlayerCfg {
    return PublishingPointPlayerCfg(type, id, sig)
}

/**
 * Only id, title, duration, images, series id and title, episode and season numbers, publishing
 * points and render profiles are copied; other fields keep VodAssetDetailed defaults.
 */
fun VodAssetEntity.toVodAssetDetailed(): VodAssetDetailed {
    val vodAsset = VodAssetDetailed()
    vodAsset.id = id
    vodAsset.title = title
    // Nulls become sentinels: duration 0, and seriesId, episodeNumber and seasonNumber -1, so an
    // entity with a null seriesId yields seriesId -1.
    vodAsset.duration = duration ?: 0
    vodAsset.images = images?.map { ca -> ca.toPicture() }
    vodAsset.seriesId = seriesId ?: -1
    vodAsset.seriesTitle = seriesTitle
    vodAsset.episodeNumber = episodeNumber ?: -1
    vodAsset.seasonNumber = seasonNumber ?: -1
    vodAsset.publishingPoint = publishingPoint?.map { es -> es.toPublishingPoint() }
    vodAsset.renderingProfiles = renderingProfiles?.map { p -> p.toRenderProfile() }
    return vodAsset
}

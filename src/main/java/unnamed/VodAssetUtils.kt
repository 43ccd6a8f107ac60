/*
 * Extensions on detailed VOD assets: one finds the catalogue matching the asset's first catalogue
 * id, the other computes a watch percentage.
 */
package unnamed

import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.VodAssetDetailed

fun VodAssetDetailed.findCatalogue(): Catalogue? {
    val catalogues = UcApplication.getInstance().catalogues

    return when {
        (catalogues != null && catalogues.isNotEmpty())
                && catalogueIds.isNotEmpty() -> {
            // Only the first id is matched; the result is null if no catalogue has it.
            catalogues.find { it.id == catalogueIds.firstOrNull() }
        }
        else -> null
    }
}

fun VodAssetDetailed.getWatchPercent(): Int {
    val percent = when {
        isCtw -> {
            // Example: progress 30 with duration 120 gives 25; a zero duration gives 0 instead of
            // dividing.
            if (duration != 0) {
                (watchProgress * 100f / duration).roundFloatToInt()
            } else {
                0
            }
        }
        // Checked only when isCtw is false.
        isWatched -> 100
        else -> 0
    }
    return percent
}

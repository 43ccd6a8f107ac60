package unnamed;

import com.uc.android.model.vod.VodAssetDetailed;

/**
 * A VOD player that casts its asset: the cast controller asks it for the asset and tells it when
 * the remote stream has ended.
 */
public interface CastListener extends SessionTracker {
    VodAssetDetailed getVodAsset();

    void endStream();
}

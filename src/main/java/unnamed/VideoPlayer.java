package unnamed;

import com.uc.android.model.vod.VodAssetDetailed;

/**
 * Playback control for one VOD asset. Positions are read as long, but seekTo takes an int.
 */
public interface VideoPlayer
{
    void play();
    
    void pause();
    
    void seekTo(final int p0);
    
    void requestVolume(final CastController.VolumeListener p0);
    
    void requestProgress(final CastController.ProgressListener p0);
    
    void volumeDown(final CastController.VolumeListener p0);
    
    void volumeUp(final CastController.VolumeListener p0);
    
    void setSubtitleListener(final MediaItem p0);

    /** Loads the media on the cast device: setSubtitleListener under the name its callers use. */
    default void load(MediaItem media) {
        setSubtitleListener(media);
    }
    
    VodAssetDetailed getAsset();
    
    long getPosition();
    
    boolean isPlaying();
    
    String getSourceUrl();
    
    void setPlaybackRate(final double p0);

    /** Stops the media on the cast device. */
    void stopRemote();
}

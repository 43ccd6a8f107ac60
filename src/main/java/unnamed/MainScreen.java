package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.vod.VodAssetDetailed;

/**
 * A full-screen player that hands its playback to the floating PiP window and takes it back
 * ({@link PipManager}).
 */
public interface MainScreen {

    Context getContext();

    /**
     * Whether this screen still exists to take playback back from PiP.
     */
    boolean canSwitchToPip();

    void setPlaying(boolean playing);

    /**
     * The PiP surface comes back to this screen.
     */
    void onPipSurfaceReturned(SurfaceView surfaceView);

    /**
     * Live or catch-up playback comes back from PiP at the given progress.
     */
    void onReturnFromPip(Channel channel, BasicTvChannelEvent event, int progress, PlayerControl2 player);

    /**
     * VOD playback comes back from PiP at the given progress.
     */
    void onVodReleased(VodAssetDetailed vodAsset, int progress, PlayerControl2 player);
}

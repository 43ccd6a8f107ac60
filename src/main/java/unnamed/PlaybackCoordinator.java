package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.uc.android.player.radioplayer.RadioPlayerService;

/**
 * Keeps one audio source at a time: the first video playback of a player stops the background radio.
 */
public final class PlaybackCoordinator {
    private static final PlaybackCoordinator INSTANCE = new PlaybackCoordinator();

    public static PlaybackCoordinator getInstance() {
        return INSTANCE;
    }

    public void onFirstPlay() {
        if (ServiceUtils.isServiceRunning(RadioPlayerService.class)) {
            EventBus.getDefault().post(RadioEvent.STOP);
        }
    }
}

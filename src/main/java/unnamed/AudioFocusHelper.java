/*
 * Requests and abandons audio focus through AudioManager and turns focus changes into pause and
 * resume calls on a FocusCallback. The callback keeps its playback state as a sticky EventBus
 * event, so every callback instance and the static helpers share one state. Each focus change
 * first reloads that shared state, then decides from it whether to act. requestFocus should run
 * before changes are expected, because the listener is registered there.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public class AudioFocusHelper {
    public static final String TAG = "lu7";
    public AudioManager audioManager;
    public final Context context;
    /**
     * Last request result: 1 means granted (see focusResultName), and requestFocus skips a new
     * request while it is 1.
     */
    public int focusState = 0;
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioFocusHelper(final Context context, final FocusCallback focusCallback) {
        this.context = context;
        this.focusListener = focusChange -> onFocusChange(focusCallback, focusChange);
    }

    public final String focusResultName(final int result) {
        if (result != 0) {
            if (result != 1) {
                return "AUDIOFOCUS_REQUEST_UNKNOWN";
            }
            return "AUDIOFOCUS_REQUEST_GRANTED";
        }
        else {
            return "AUDIOFOCUS_REQUEST_FAILED";
        }
    }

    private void onFocusChange(final FocusCallback focusCallback, final int focusChange) {
        // Reload first so the checks below see the state last posted by any instance.
        focusCallback.loadState();
        if (focusChange != -3) {
            if (focusChange != -2) {
                if (focusChange != -1) {
                    if (focusChange == 1) {
                        final String tag = AudioFocusHelper.TAG;
                        final String s = "AUDIOFOCUS_GAIN";
                        Logger4.debug(tag, s);
                        // Resumes only after a transient pause, so a pause with state PAUSED stays
                        // paused when focus returns.
                        if (focusCallback.isTransientPaused()) {
                            focusCallback.handleFocusGain();
                        }
                    }
                }
                else {
                    final String tag2 = AudioFocusHelper.TAG;
                    final String s2 = "AUDIOFOCUS_LOSS";
                    Logger4.debug(tag2, s2);
                    // Skipped when already paused, so a transient pause is not turned into a full
                    // pause.
                    if (!focusCallback.isPaused()) {
                        focusCallback.handleFocusLoss();
                    }
                }
            }
            else {
                final String tag3 = AudioFocusHelper.TAG;
                final String s3 = "AUDIOFOCUS_LOSS_TRANSIENT";
                Logger4.debug(tag3, s3);
                // After 100 ms on the main thread, pauseOnAudioMode checks the audio mode before
                // pausing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> resumeIfNeeded(focusCallback), 100L);
            }
        }
        else {
            final String tag4 = AudioFocusHelper.TAG;
            final String s4 = "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
            // Ducking is only logged; playback state is left unchanged.
            Logger4.debug(tag4, s4);
        }
    }

    public final void pauseOnAudioMode(FocusCallback focusCallback) {
        int mode = this.audioManager.getMode();
        // Modes 1 to 3 are AudioManager's ringtone, in-call and in-communication modes; in any
        // other mode nothing happens.
        if ((mode == 1 || mode == 2 || mode == 3) && !focusCallback.isPaused()) {
            focusCallback.handleTransientLoss();
        }
    }

    private void resumeIfNeeded(FocusCallback focusCallback) {
        pauseOnAudioMode(focusCallback);
    }

    public void abandonFocus() {
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        if (this.audioManager == null) {
            return;
        }
        int abandonResult = this.audioManager.abandonAudioFocus(this.focusListener);
        // An abandon result of 1 (granted) resets the state to 0 so that the next requestFocus
        // asks again; any other result leaves it at 1.
        this.focusState = abandonResult == 1 ? 0 : 1;
        Logger4.debug(AudioFocusHelper.TAG, "unregister() - abandon request state: " + focusResultName(abandonResult));
    }

    public void requestFocus() {
        if (this.focusState == 1) {
            return;
        }
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        if (this.audioManager == null) {
            return;
        }
        // Requests focus on stream 3 (STREAM_MUSIC) with hint 1 (AUDIOFOCUS_GAIN), and the result
        // is stored as the new state.
        this.focusState = this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
        Logger4.debug(AudioFocusHelper.TAG, "register() - request state: " + focusResultName(this.focusState));
    }

    public static abstract class FocusCallback {
        public PlaybackState state;

        public enum PlaybackState {
            PAUSED,
            PAUSED_TRANSIENT,
            PLAYING;

            public boolean isPausedState() {
                return this == PAUSED || this == PAUSED_TRANSIENT;
            }
        }

        /**
         * True only for PAUSED; PAUSED_TRANSIENT and a missing sticky event both give false.
         */
        public static boolean isGlobalPaused() {
            PlaybackState current = (PlaybackState) EventBus.getDefault().getStickyEvent(PlaybackState.class);
            PlaybackState paused = PlaybackState.PAUSED;
            return current == paused;
        }

        public static void setGlobalPaused() {
            EventBus.getDefault().postSticky(PlaybackState.PAUSED);
        }

        public static void setGlobalPlaying() {
            EventBus.getDefault().postSticky(PlaybackState.PLAYING);
        }

        /**
         * Every state change is also posted as the shared sticky event.
         */
        public final void setState(final PlaybackState state) {
            this.state = state;
            this.saveState();
        }

        public void handleFocusGain() {
            this.setState(PlaybackState.PLAYING);
            this.onResume();
        }

        public void loadState() {
            final PlaybackState stored = EventBus.getDefault().getStickyEvent(PlaybackState.class);
            this.state = stored;
            // With no sticky event yet, the state is taken as PLAYING.
            if (stored == null) {
                this.state = PlaybackState.PLAYING;
            }
        }

        public boolean isPaused() {
            final PlaybackState state = this.state;
            return state != null && state.isPausedState();
        }

        public boolean isTransientPaused() {
            final PlaybackState state = this.state;
            return state != null && state == PlaybackState.PAUSED_TRANSIENT;
        }

        public abstract void onPause();

        public abstract void onResume();

        public void handleFocusLoss() {
            this.setState(PlaybackState.PAUSED);
            this.onPause();
        }

        /**
         * Clears any earlier shared state, so a new callback starts as PLAYING for every reader.
         */
        public FocusCallback() {
            this.state = PlaybackState.PLAYING;
            EventBus.getDefault().removeStickyEvent(PlaybackState.class);
        }

        public void handleTransientLoss() {
            this.setState(PlaybackState.PAUSED_TRANSIENT);
            this.onPause();
        }

        public void saveState() {
            EventBus.getDefault().postSticky(this.state);
        }
    }
}

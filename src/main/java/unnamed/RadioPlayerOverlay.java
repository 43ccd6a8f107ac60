/*
 * Drives the radio player's overlay. The constructor looks up the activity's views, hides unused
 * buttons, and wires clicks, the seek bar and list scrolling back to this object. It also seeds
 * the volume seek bar from the system music stream. A main-thread handler holds the pending
 * auto-hide task: interactions reschedule it five seconds out, while touching the seek bar or
 * dragging the channel list cancels it. setChannel must run before showChannel, because
 * loadChannels creates the adapter that showChannel reads. The player state and the playing flag
 * decide which of the play, pause and loading views show.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.model.Tag;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadioPlayerOverlay extends PlayerUiHelper implements View.OnClickListener, ChannelClickListener, SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "ef5";
    public final Activity activity;
    public final View bottomOverlay;
    public ChannelAdapter2 channelAdapter;
    public final RecyclerView channelList;
    public final TextView channelListText;
    public final ChannelListener controlListener;
    public Channel currentChannel;
    public final LinearLayout epgInfoOverlay;
    /**
     * Posted with a five-second delay, and autoHideTick decides whether the overlay actually
     * hides.
     */
    public final Runnable hideOverlayRunnable = () -> autoHideTick();
    public final UCFontIconTextView playButton;
    public final View playerOverlay;
    public PlayerState playerState;
    public final AudioManager audioManager;
    public final UCFontIconTextView pauseButton;

    public final ProgressBar progressBar;
    /**
     * Records whether the user last chose play or pause, so updatePlayPauseVisibility can restore
     * the right button when the controls reappear.
     */
    public boolean playing = true;
    public final View topOverlay;
    public final View rightOverlay;
    /**
     * Progress is the music stream volume scaled by 100, so the bar moves finely while the stream
     * changes only at whole steps.
     */
    public final SeekBar volumeSeek;
    public final UCFontIconTextView volumeIcon;
    public final LinearLayoutManager layoutManager;
    /**
     * Channels currently listed; the same list object is handed to each new adapter and is
     * refilled in place by loadChannels.
     */
    public final ArrayList<Channel> channels = new ArrayList<>();
    /**
     * Bound to the main looper, so posted hide tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the overlay visibility state that isOverlayVisible, isOverlayShown and updateCastRoute
     * all read.
     */
    public final SlideOverlayAnimator overlayTransition = new SlideOverlayAnimator();
    public final View whiteOverlay;
    public final ImageView logoView;

    public final View statusBar;
    public final View zapBannerShadow;
    public final View playerControls;


    /**
     * Attached only to the fade-in animation, so the bottom overlay is laid out again once the
     * controls become visible.
     */
    public final Animator.AnimatorListener animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            RadioPlayerOverlay.this.bottomOverlay.requestLayout();
        }
    };

    /**
     * Always reports the touch as handled, so touches on the top overlay don't reach the views
     * beneath it.
     */
    public static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public RadioPlayerOverlay(AppCompatActivity activity, ChannelListener controlListener) {
        this.activity = activity;
        super.setOverlay(new ErrorOverlay(activity));
        super.initController(activity);
        this.controlListener = controlListener;
        applyTopOverlayInsets(activity);
        this.playerOverlay = activity.findViewById(com.ug.eon.android.R.id.playerOverlay);
        boolean muted = false;
        this.bottomOverlay = activity.findViewById(com.ug.eon.android.R.id.bottomOverlay);
        this.topOverlay = activity.findViewById(com.ug.eon.android.R.id.topOverlay);
        this.rightOverlay = activity.findViewById(com.ug.eon.android.R.id.rightOverlay);
        UCFontIconTextView backButton = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.back);
        TextView backButtonText = (TextView) activity.findViewById(com.ug.eon.android.R.id.btnBack);
        backButtonText.setText(StringResources.getString("general_back_button"));
        this.channelListText = (TextView) activity.findViewById(com.ug.eon.android.R.id.txt_channel_list);
        UCFontIconTextView helpButton = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.help);
        helpButton.setVisibility(View.GONE);
        this.channelList = (RecyclerView) activity.findViewById(com.ug.eon.android.R.id.rightOverlayRecycler);
        this.volumeSeek = (SeekBar) activity.findViewById(com.ug.eon.android.R.id.volumeSeek);
        this.volumeIcon = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.volumeIcon);
        this.logoView = (ImageView) activity.findViewById(com.ug.eon.android.R.id.logo1);
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (this.audioManager != null) {
            // Example: stream volume 7 of 15 sets the bar to 700 of 1500, and a volume of 0 marks
            // the icon selected as muted.
            int currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volumeProgress = currentVolume * 100;
            this.volumeSeek.setMax(maxVolume * 100);
            this.volumeSeek.setProgress(volumeProgress);
            UCFontIconTextView iconView = this.volumeIcon;
            if (volumeProgress == 0) {
                muted = true;
            }
            iconView.setSelected(muted);
        }
        this.epgInfoOverlay = (LinearLayout) activity.findViewById(com.ug.eon.android.R.id.epg_info_overlay);
        this.whiteOverlay = activity.findViewById(com.ug.eon.android.R.id.white_overlay);
        this.playerControls = activity.findViewById(com.ug.eon.android.R.id.playerControls);
        this.pauseButton = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.pause);
        this.pauseButton.setText(activity.getResources().getText(com.ug.eon.android.R.string.iconStop));
        this.playButton = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.play);
        UCFontIconTextView leftButton = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.left);
        UCFontIconTextView rightButton = (UCFontIconTextView) activity.findViewById(com.ug.eon.android.R.id.right);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        this.zapBannerShadow = activity.findViewById(com.ug.eon.android.R.id.zapBannerShadow);
        this.statusBar = activity.findViewById(com.ug.eon.android.R.id.statusBar);
        setupTouchHide();
        this.progressBar = (ProgressBar) activity.findViewById(com.ug.eon.android.R.id.playerProgressBar);
        this.topOverlay.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
        this.volumeSeek.setOnSeekBarChangeListener(this);
        backButton.setOnClickListener(this);
        backButtonText.setOnClickListener(this);
        this.pauseButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.volumeIcon.setOnClickListener(this);
        ColorUtils.tintSeekBar(this.volumeSeek, com.ug.eon.android.R.string.backgroundOverlayProgress, com.ug.eon.android.R.string.textNav);
        this.layoutManager = new LinearLayoutManager(activity);
        this.channelList.setLayoutManager(this.layoutManager);
        this.channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. Dragging suspends
                // the hide timer, and it restarts when the list comes to rest, while settling (2)
                // changes nothing.
                if (newState == 0) {
                    RadioPlayerOverlay.this.scheduleAutoHide();
                } else if (newState == 1) {
                    RadioPlayerOverlay.this.pauseAutoHide();
                }
            }
        });
        // Starts the first countdown, so the overlay hides on its own if left untouched.
        scheduleAutoHide();
        this.playerOverlay.setContentDescription("radio_player");
    }

    /**
     * Hides only when the overlay is up and playback isn't paused, so a paused player keeps its
     * controls on screen.
     */
    private void autoHideTick() {
        if (isOverlayVisible() && this.playerState != PlayerState.PAUSED) {
            hideOverlay();
        }
    }

    public void startCasting() {
        this.controller.showOverlays();
    }

    public void stopCasting() {
        this.controller.hideOverlays();
    }

    /**
     * -2 and -3 are the step values that setVolume turns into one step up or down.
     */
    public void increaseVolume() {
        setVolume(-2);
    }

    public void decreaseVolume() {
        setVolume(-3);
    }

    /**
     * Does nothing when the overlay is already hidden. Otherwise it cancels the pending timer,
     * toggles the overlays off and hides the status bar.
     */
    public void hideOverlay() {
        if (isOverlayShown()) {
            cancelAutoHide();
            animateOverlays();
            hideStatusBar(this.activity);
        }
    }

    public final void hideOverlayViews() {
        this.whiteOverlay.setVisibility(View.INVISIBLE);
        this.epgInfoOverlay.setVisibility(View.INVISIBLE);
    }

    public boolean isOverlayVisible() {
        return this.overlayTransition.isVisible();
    }

    public boolean isOverlayShown() {
        return this.overlayTransition.isVisible();
    }

    @Override
    public boolean isChannelSwitchBlocked(Channel channel) {
        return this.controlListener.isChannelRefused(channel);
    }

    private void applySystemUiVisibility(int flags) {
        ScreenUtils.applySystemUiVisibility(this.activity.getWindow(), flags, this.playerOverlay, this.topOverlay, this.rightOverlay);
    }

    public final void onBackClicked() {
        this.controlListener.close();
    }

    public final void onPauseClicked() {
        this.playing = false;
        Analytics.INSTANCE.track(TrackingEvent.PLAY_PAUSE);
        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.controlListener.pauseCurrentPlayback();
    }

    /**
     * Play and pause report the same PLAY_PAUSE event, and resuming goes through
     * restartWithoutAnimation on the listener.
     */
    public final void onPlayClicked() {
        this.playing = true;
        Analytics.INSTANCE.track(TrackingEvent.PLAY_PAUSE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.INVISIBLE);
        this.controlListener.restartWithoutAnimation();
    }

    @Override
    public void onChannelSelected(Channel channel, int position) {
        // A null channel is ignored. Otherwise playback is marked active, the overlay layout and
        // spinner are updated for the new channel, and the hide timer restarts.
        if (channel == null) {
            return;
        }
        this.playing = true;
        Logger4.debug("Position: " + position);
        updateOverlayForStingray(channel.isStingray());
        this.controlListener.onChannelChanged(channel);
        showLoading();
        scheduleAutoHide();
    }

    public final void onVolumeIconClicked() {
        // The value from toggleMute is written to the seek bar, whose change callback then sets
        // the stream volume and the muted icon.
        int previousVolume = toggleMute(this.audioManager);
        this.volumeSeek.setProgress(previousVolume);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ug.eon.android.R.id.pause) {
            onPauseClicked();
        } else if (id == com.ug.eon.android.R.id.btnBack || id == com.ug.eon.android.R.id.back) {
            onBackClicked();
        } else if (id == com.ug.eon.android.R.id.play) {
            onPlayClicked();
        } else if (id == com.ug.eon.android.R.id.volumeIcon) {
            onVolumeIconClicked();
        } else {
            Logger4.error(TAG, "Some other button clicked");
        }
        // Every click, including an unknown id, pushes the auto-hide back by five seconds.
        scheduleAutoHide();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division maps progress to whole stream steps, so a progress of 749 gives volume
        // 7.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 100, 0);
        this.volumeIcon.setSelected(progress == 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        pauseAutoHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        scheduleAutoHide();
    }

    public final void cancelAutoHide() {
        // Passing null removes every callback and message on this handler, not only the hide
        // runnable.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Picks the item to scroll to so the selection lands near the middle of the list. It shifts
     * the target half a visible page away from the current center, then clamps it to the adapter's
     * range, so channelAdapter must already exist. Example: visible items 10 to 20 give a half of
     * 5 and a center of 15, so 8 becomes 3, 18 becomes 23, 15 stays, and -1 clamps to 0.
     */
    public final int computeCenteredPosition(int selected, LinearLayoutManager manager) {
        int firstVisiblePosition = manager.findFirstVisibleItemPosition();
        int centerPosition = (manager.findLastVisibleItemPosition() - firstVisiblePosition) / 2;
        int centerPosition2 = firstVisiblePosition + centerPosition;
        if (selected < centerPosition2) {
            selected -= centerPosition;
        } else if (selected > centerPosition2) {
            selected += centerPosition;
        }
        int length = this.channelAdapter.getItemCount() - 1;
        if (selected < 0) {
            return 0;
        }
        return selected >= length ? length : selected;
    }

    public void pauseAutoHide() {
        cancelAutoHide();
    }

    public void restartOverlayTimer() {
        refreshOverlay();
        scheduleAutoHide();
    }


    /**
     * Cancelling first keeps at most one hide task pending, so each call restarts the full 5000 ms
     * wait.
     */
    public void scheduleAutoHide() {
        cancelAutoHide();
        this.handler.postDelayed(this.hideOverlayRunnable, 5000);
    }

    /**
     * Sets the controller title from a string key, then shows the localized cast description and
     * the device name joined by a space.
     */
    public void announceCast(CharSequence castDeviceName) {
        StringResources.applyText(this.controller.getTitleView(), "guide_eventplaying_playevent_castto");
        this.controller.setCastDeviceText(String.format("%s %s", StringResources.getString("guide_eventplaying_playevent_castto_description"), castDeviceName));
    }

    public final void showOverlayControls() {
        this.whiteOverlay.setVisibility(View.VISIBLE);
        this.epgInfoOverlay.setVisibility(View.VISIBLE);
    }

    public final void refreshOverlay() {
        animateOverlays();
        updateCastRoute();
    }

    /**
     * When hidden, both buttons disappear; otherwise exactly one shows, chosen by the playing
     * flag.
     */
    public final void updatePlayPauseVisibility(boolean isHidden) {
        if (isHidden) {
            this.pauseButton.setVisibility(View.INVISIBLE);
            this.playButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.pauseButton.setVisibility(this.playing ? View.VISIBLE : View.INVISIBLE);
        this.playButton.setVisibility(this.playing ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A visible overlay hides the status bar, while a hidden one gets the top overlay insets
     * applied again.
     */
    public final void updateCastRoute() {
        if (this.overlayTransition.isVisible()) {
            hideStatusBar(this.activity);
        } else {
            applyTopOverlayInsets(this.activity);
        }
    }

    public final void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.INVISIBLE);
        this.pauseButton.setVisibility(View.INVISIBLE);
    }

    public final void showError() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.INVISIBLE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.logoView.setVisibility(View.GONE);
    }

    public final void showPlaying() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.INVISIBLE);
        this.pauseButton.setVisibility(View.VISIBLE);
        this.logoView.setVisibility(View.VISIBLE);
    }

    /**
     * Also asks the controller to show its overlays, and autoHideTick never hides while the state
     * is PAUSED.
     */
    public final void showPaused() {
        this.controller.showOverlays();
        this.progressBar.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.INVISIBLE);
    }


    public void setChannel(Channel channel) {
        this.currentChannel = channel;
        loadChannels();
        showChannel(channel);
    }

    /**
     * Stores the state before updating views because autoHideTick reads it. Only PLAYING also
     * notifies the base-class overlay that playback started.
     */
    public void setPlayerState(PlayerState state) {
        this.playerState = state;
        switch (state) {
            case LOADING:
                showLoading();
                return;
            case ERROR:
                showError();
                return;
            case PLAYING:
                showPlaying();
                getOverlay().onPlaybackStarted();
                return;
            case PAUSED:
                showPaused();
                return;
            default:
                Logger4.error("POCR-sPCS", "Error setting player state");
                return;
        }
    }

    /**
     * Returns without changes when no current channel is set. If the selected tag lacks the
     * current channel, every radio channel is shown and the session is reset to radio content.
     * Otherwise the tag's order is kept, including only entries marked selected whose id matches a
     * radio channel, and each entry adds at most one channel because the scan stops at the first
     * match.
     */
    public final void loadChannels() {
        if (this.currentChannel == null) {
            return;
        }
        List<Channel> radioChannels = UcApplication.getInstance().getRadioChannels();
        ArrayList<Channel> selectedChannels = new ArrayList<>();
        Tag selectedTag = TvSession.getSelectedTag();
        if (!TvSession.containsChannel(selectedTag, this.currentChannel.getId())) {
            TvSession.clearSelection();
            TvSession.setContentType(TvSession.ContentType.RADIO);
            selectedChannels.addAll(radioChannels);
        } else {
            for (SideMenuChannel sideMenuChannel : selectedTag.getChannelsList()) {
                Iterator<Channel> it = radioChannels.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Channel ch = it.next();
                        if (sideMenuChannel.isSelected() && sideMenuChannel.getChannelId() == ch.getId()) {
                            selectedChannels.add(ch);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        this.channelListText.setText(TvSession.getSelectedTagName());
        // Replaces the existing list with the current selection.
        this.channels.clear();
        this.channels.addAll(selectedChannels);
        // A new adapter is built on every load rather than notifying the old one.
        attachAdapter();
    }

    public final void attachAdapter() {
        this.channelAdapter = new ChannelAdapter2(this.channels, this);
        this.channelList.setAdapter(this.channelAdapter);
    }

    /**
     * Cancels any pending hide, refreshes the status bar handling, starts the show animation and
     * begins a fresh countdown.
     */
    public final void startPlayer() {
        cancelAutoHide();
        updateCastRoute();
        this.overlayTransition.createShowAnimation().start();
        scheduleAutoHide();
    }

    // -2 raises the volume by one step, -3 lowers it by one step; other values set it directly
    public void setVolume(int volumeLevel) {
        int computedVolume = volumeLevel;
        // Any volume change brings the overlay on screen first.
        if (!isOverlayVisible()) {
            startPlayer();
        }
        // Example: stream 7 of 15 with -2 gives 8 and bar 800. At 15 it stays 15, -3 at 0 stays 0,
        // and other values are used unclamped.
        if (computedVolume == -2) {
            computedVolume = Math.min(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        } else if (computedVolume == -3) {
            computedVolume = Math.max(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1, 0);
        }
        this.volumeSeek.setProgress(computedVolume * 100);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, computedVolume, 0);
    }

    /**
     * Reapplies the current stream volume, so the seek bar matches it and the overlay appears.
     */
    public void syncVolumeFromSystem() {
        setVolume(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public final void setupTouchHide() {
        // Each system UI visibility change reported for the top overlay is forwarded to
        // applySystemUiVisibility for the player, top and right overlays.
        ScreenUtils.observeSystemUiVisibility(this.topOverlay, this.statusBar, false, flags -> applySystemUiVisibility(flags));
    }

    public void showChannel(Channel channel) {
        if (channel == null) {
            return;
        }
        BannerTracker.trackRadioOpened(channel.getId());
        updateOverlayForStingray(channel.isStingray());
        // Requires the adapter from loadChannels. The channel is found by id with a linear scan,
        // and when it isn't listed, -1 goes to the adapter and computeCenteredPosition clamps the
        // scroll target to 0.
        List<Channel> list = this.channelAdapter.getChannels();
        ImageView imageView = this.logoView;
        ImageLoader.load(ImageUrls.getImageUrl(channel.getImages(), "COLOUR_DARK"), imageView);
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == channel.getId()) {
                position = i;
                break;
            }
        }
        this.channelAdapter.setSelectedPosition(position);
        this.layoutManager.scrollToPosition(computeCenteredPosition(position, this.layoutManager));
    }

    /**
     * Controls are handled before the toggle animation is created, so toggleControls sees the
     * visibility from before the toggle.
     */
    public final void animateOverlays() {
        if (this.overlayTransition.hasControls()) {
            toggleControls();
        }
        this.overlayTransition.createToggleAnimation(this.topOverlay, this.bottomOverlay, this.rightOverlay, this.statusBar).start();
    }

    public final void toggleControls() {
        // A visible overlay is about to hide, so the controls fade out and the shadow slides down
        // by its own height over 300 ms; the other branch restores both.
        if (isOverlayVisible()) {
            this.playerControls.animate().alpha(0.0f).setDuration(300);
            this.zapBannerShadow.animate().translationY((float) this.zapBannerShadow.getHeight()).setDuration(300);
        } else {
            this.playerControls.animate().alpha(1.0f).setListener(this.animatorEndListener).setDuration(300);
            this.zapBannerShadow.animate().translationY(0.0f).setDuration(300);
        }
        updatePlayPauseVisibility(isOverlayVisible());
    }

    /**
     * Flagged channels hide the white and program-info overlays, and other channels show them.
     */
    public final void updateOverlayForStingray(boolean isStingray) {
        if (isStingray) {
            hideOverlayViews();
        } else {
            showOverlayControls();
        }
    }

    public List<Channel> getChannels() {
        return this.channels;
    }
}

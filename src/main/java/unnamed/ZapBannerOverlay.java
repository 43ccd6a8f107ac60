/*
 * Drives the player's on-screen banner. The constructor binds the activity's views once. Every
 * button, seek bar, channel list and event list interaction is passed to the ZapPlayerPresenter,
 * which pushes state back through the public setters and show methods. The top, bottom and right
 * overlays slide in and out together through one SlideOverlayAnimator. A five-second timer on
 * hideHandler hides them again, but not while the event list is expanded, playback is paused or a
 * tooltip background is showing; most interactions restart that timer and drags cancel it. The
 * progress seek bar holds a millisecond offset from the current event's start, so seeking, preview
 * requests and the aired-content check all use that unit.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.cast.UcMediaRouteButton;
import com.uc.android.customcontrolls.CenterLayoutManager;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.model.api.PublishingPoint;
import com.uc.android.model.api.Reminder;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.player.ffrw.SeekPreviewView;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Listens for clicks on its own buttons, acts as ChannelClickListener and EventAdapterListener for
 * the two lists, and is the change listener of the volume seek bar only; the progress seek bar
 * gets its own anonymous listener in the constructor.
 */
public class ZapBannerOverlay implements View.OnClickListener, ChannelClickListener, EventListAdapter.EventAdapterListener,
                                         SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "og5";
    /**
     * Computed once when the class loads, so UcApplication.getInstance() must already return an
     * instance with resources by then.
     */
    private static final int bottomEpgCardWidth = (int) UcApplication.getInstance().getResources().getDimension(R.dimen.bottom_epg_card_width);
    private static final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Left offset that centres one EPG card on screen when scrollToEvent scrolls the event list;
     * with a 1080 px screen and a 300 px card it is (1080 - 300) / 2 = 390.
     */
    private static final int cardStartOffset = (screenWidth - bottomEpgCardWidth) / 2;
    /**
     * Vertical gap that positionTooltip leaves between the top of the seek bar and the tooltip
     * views.
     */
    private static final int tooltipOffsetPx = ScreenUtils.dpToPx(35);
    private final Runnable titleScrollRunnable = this::enableTitleMarquee;
    /**
     * Used only for the auto-hide runnable, so cancelHideTimer can clear every message on it
     * without touching the title marquee start posted on mainHandler.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::autoHideIfIdle;
    /**
     * Holds the shown or hidden state of the overlays; isOverlayVisible, isOverlayActive and
     * toggleControls all read its visibility.
     */
    private final SlideOverlayAnimator overlayTransition = new SlideOverlayAnimator();
    /**
     * Time of the last step press per direction, index 0 for backward and 1 for forward, read by
     * onSeekStep to decide whether to grow the step.
     */
    private final long[] lastSeekTimes = new long[2];
    private final Activity activity;
    private final Animation fadeInAnimation;
    private final Animation fadeOutAnimation;
    private final TextView epgTimeText;
    private final UCFontIconTextView pauseButton, playButton, leftButton, rightButton, backToPreviousButton,
        sportSwitchButton, minimizeButton, liveIcon, volumeIcon, closeSportButton, expandButton;
    private final SeekBar volumeSeek;
    private final SeekBar progressSeek;
    private final View backgroundOverlay;
    private final View playerControls;
    private final View playerView;
    private final ImageView zapBannerShadow;
    private final ProgressBar playerProgressBar;
    private final ProgressBar epgProgressBar;
    private final WebView sportsWebView;
    private final ImageView channelLogo;
    private final TextView channelName;
    private final ImageView liveBookmarkButton;
    private final ConstraintLayout pipOverlay;
    private final UcMediaRouteButton castButton;
    private final View skipForwardView;
    private final View skipBackwardView;
    private final SeekPreviewLoader previewController;
    private final Dialog helpDialog;
    private final View topOverlay;
    private final View bottomOverlay;
    private final View rightOverlay;
    private final RecyclerView channelRecycler;
    private final RecyclerView reminderRecycler;
    private final RelativeLayout surfaceContainer;
    private final View statusBar;
    private final TextView skipForwardText;
    private final TextView skipBackwardText;
    private final ConstraintLayout castController;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CenterLayoutManager superFastLayoutManager;
    private final LinearLayoutManager channelLayoutManager;
    private final View sportsWidgetOverlay;
    private final SeekPreviewView seekPreview;
    private TextView titleText;
    private ZapPlayerPresenter playerController;
    /**
     * Secondary progress of the seek bar saved when a drag starts; commitSeek snaps the thumb back
     * to it when the content is not playable.
     */
    private int cachedSecondaryProgress;
    /**
     * True from onStartTrackingTouch until commitSeek clears it, and exposed through
     * isTrackingTouch.
     */
    private boolean trackingTouch;
    private TextView seekTooltip;
    private ImageView tooltipIcon;
    private TextView castDescriptionText;
    /**
     * Pending fade-out tasks for the two skip indicators, kept so a new press can cancel the
     * previous task before posting another.
     */
    private Runnable skipForwardHideRunnable;
    private Runnable skipBackwardHideRunnable;
    private EventListAdapter eventAdapter;
    private RecyclerView.ItemDecoration reminderDecoration;
    private ReminderItemListener reminderScrollListener;
    private ChannelAdapter2 channelAdapter;
    private TextView btnBack;
    /**
     * Pending delayed seek from onSeekStep; it is replaced on each press, so only the last press
     * of a burst seeks.
     */
    private Runnable seekRunnable;
    /**
     * Current skip step in milliseconds, starting at ten seconds and grown by onSeekStep on quick
     * repeated presses.
     */
    private int seekStepMs = 10_000;

    public ZapBannerOverlay(Activity activity, ZapPlayerPresenter presenter) {
        this.activity = activity;
        this.playerController = presenter;

        // The presenter is told the view is ready before any of the view lookups below.
        presenter.notifyViewReady();
        this.playerController.applyTopOverlayInsets(activity);

        helpDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
        playerView = activity.findViewById(R.id.playerOverlay);
        channelRecycler = activity.findViewById(R.id.rightOverlayRecycler);
        reminderRecycler = activity.findViewById(R.id.bottomOverlayRecycler);

        liveBookmarkButton = activity.findViewById(R.id.liveBookmark);
        expandButton = activity.findViewById(R.id.expand);
        minimizeButton = activity.findViewById(R.id.minimize);
        backToPreviousButton = activity.findViewById(R.id.backToPrevious);
        sportSwitchButton = activity.findViewById(R.id.sport_switch_button);
        sportSwitchButton.setVisibility(View.GONE);

        // The cast button is looked up only when casting is available; otherwise it stays null and
        // setCastState and setupCastPolicy skip it.
        if (CastAvailability.isAvailable()) {
            castButton = activity.findViewById(R.id.playerCastButton);
            this.setupCastPolicy();
        } else {
            castButton = null;
        }

        // Must run before the progress seek bar listener below is attached, since that listener
        // reads seekTooltip and tooltipIcon on every change.
        initTooltip();

        skipForwardView = activity.findViewById(R.id.skipForward);
        skipForwardText = activity.findViewById(R.id.skipForwText);
        skipBackwardView = activity.findViewById(R.id.skipBackward);
        skipBackwardText = activity.findViewById(R.id.skipBackText);

        playerProgressBar = activity.findViewById(R.id.playerProgressBar);
        epgProgressBar = activity.findViewById(R.id.zap_banner_epg_progress_bar);
        channelLogo = activity.findViewById(R.id.logo1);
        channelName = activity.findViewById(R.id.channelName);
        titleText = activity.findViewById(R.id.tvTitle);

        liveIcon = activity.findViewById(R.id.icon_live);
        volumeIcon = activity.findViewById(R.id.volumeIcon);
        playerControls = activity.findViewById(R.id.playerControls);
        seekPreview = activity.findViewById(R.id.seekPreview);
        // The preview starts fully transparent; showSeekPreview and hideSeekPreview only animate
        // its alpha.
        seekPreview.setAlpha(0f);
        backgroundOverlay = activity.findViewById(R.id.background_overlay);
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        castController = activity.findViewById(R.id.playOnCastController);
        castDescriptionText = castController.findViewById(R.id.no_content_description);
        bottomOverlay = activity.findViewById(R.id.bottomOverlay);
        sportsWidgetOverlay = activity.findViewById(R.id.sports_widget_overlay);
        sportsWebView = activity.findViewById(R.id.full_stats_widget);
        closeSportButton = activity.findViewById(R.id.close_sport_widget);
        topOverlay = activity.findViewById(R.id.topOverlay);
        rightOverlay = activity.findViewById(R.id.rightOverlay);
        statusBar = activity.findViewById(R.id.statusBar);
        // The status bar colour callback tints the window together with the player and overlay
        // views.
        ScreenUtils.setupStatusBar(topOverlay, statusBar, false, color ->
            applyStatusBarColor(activity, color));

        pipOverlay = activity.findViewById(R.id.pipOverlay);
        surfaceContainer = activity.findViewById(R.id.surface_container);

        btnBack = activity.findViewById(R.id.btnBack);
        TextView channelListTitle = activity.findViewById(R.id.txt_channel_list);

        btnBack.setText(StringResources.get("general_back_button"));
        channelListTitle.setText(BannerTracker.getChannelListTitle());

        channelLayoutManager = new CenterLayoutManager(activity, ScrollSpeed.FAST);
        channelRecycler.setLayoutManager(channelLayoutManager);

        // The channel adapter exists only after this callback runs, so indexOfChannel and
        // switchToChannel need the channels to have loaded; on error the list gets no adapter and
        // only a debug line is logged.
        ChannelRepository2.getInstance().loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channels) {
                channelAdapter = new ChannelAdapter2(channels, ZapBannerOverlay.this);
                channelRecycler.setAdapter(channelAdapter);
            }

            @Override
            public void onError() {
                Logger4.debug(TAG, "Channel load error");
            }
        });

        this.pauseButton = activity.findViewById(R.id.pause);
        this.playButton = activity.findViewById(R.id.play);
        this.rightButton = activity.findViewById(R.id.right);
        this.leftButton = activity.findViewById(R.id.left);
        this.epgTimeText = activity.findViewById(R.id.epgTimeMainScreen);
        this.zapBannerShadow = activity.findViewById(R.id.zapBannerShadow);

        superFastLayoutManager = new CenterLayoutManager(activity, ScrollSpeed.SUPER_FAST);
        superFastLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        playerView.setContentDescription("tv_player");
        volumeSeek = activity.findViewById(R.id.volumeSeek);
        // The volume bar works in hundredths of a volume step: a presenter maximum of 15 gives a
        // bar maximum of 1500, and a current volume of 3 gives progress 300.
        volumeSeek.setMax(presenter.getMaxVolume() * 100);
        volumeSeek.setProgress(presenter.getCurrentVolume() * 100);
        // The selected state of the volume icon marks mute, here set when the current volume is
        // zero.
        volumeIcon.setSelected(presenter.getCurrentVolume() == 0);

        progressSeek = activity.findViewById(R.id.progressSeek);

        ColorUtils.tintSeekBar(progressSeek, R.string.backgroundOverlayProgress, R.string.backgroundPrimary);
        ColorUtils.tintSeekBar(volumeSeek, R.string.backgroundOverlayProgress, R.string.textNav);

        volumeSeek.setOnSeekBarChangeListener(this);

        previewController = new SeekPreviewLoader(seekPreview);

        // The value of this bar is a millisecond offset from the current event's start, since
        // onProgressChanged adds it to the event start time when it requests a preview.
        progressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private final Resources resources = activity.getResources();
            private final float tooltipWidth = resources.getDimension(R.dimen.zap_banner_tooltip_img_width);
            private final float halfTooltipWidth = tooltipWidth / 2f;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final BasicTvChannelEvent evt = presenter.getChannelEvent();

                // Preview mode needs the devFastForward flag and a profile that is not in passive
                // mode; without them only the tooltip text and positions below are updated.
                if (SettingsFlags.isFeatureEnabled("devFastForward") && !ProfileStorage.isPassiveMode()) {
                    // A thumbnail preview is requested only for user drags inside content that has
                    // already aired; otherwise the plain time tooltip is shown and the dimming
                    // background is hidden.
                    if (fromUser && evt != null && isSeekAllowed(evt.getStartDate().getTime(), progress)) {
                        // The preview time is absolute: an event start of 1,000,000 ms and
                        // progress 60,000 request the frame at 1,060,000 ms.
                        previewController.requestPreview(evt.getStartDate().getTime() + progress, evt.getChannelId(), getSubtitleLanguage2(evt));
                        // The preview is placed along the bar at the progress taken as a fraction
                        // between 0 and the bar maximum.
                        seekPreview.setPosition(SeekPreviewView.Companion.normalize(progress, 0, seekBar.getMax()));
                        seekPreview.setText(presenter.getCurrentTimeText());
                        seekPreview.setVisibility(View.VISIBLE);
                        seekTooltip.setVisibility(View.GONE);
                        tooltipIcon.setVisibility(View.GONE);
                        backgroundOverlay.setVisibility(View.VISIBLE);
                    } else {
                        seekPreview.setVisibility(View.GONE);
                        seekTooltip.setVisibility(View.VISIBLE);
                        tooltipIcon.setVisibility(View.VISIBLE);
                        backgroundOverlay.setVisibility(View.GONE);
                    }
                }

                updateSeekTooltip();
                // Keep the tooltip centred on the thumb but inside the screen edges
                float xPos = (seekBar.getThumb().getBounds().left - halfTooltipWidth);
                float margin = ScreenUtils.dpToPx(16f);

                // The tooltip may extend 16 dp past either screen edge. If 16 dp is 48 px, with a
                // 100 px tooltip on a 1080 px screen, a thumb left edge of 1100 gives x = 1050;
                // its right end, 1150, exceeds 1128, so x becomes 1080 - 100 + 48 = 1028.
                if (xPos + tooltipWidth > ScreenUtils.getScreenWidth() + margin) {
                    xPos = ScreenUtils.getScreenWidth() - tooltipWidth + margin;
                } else if (xPos < -margin) {
                    xPos = -margin;
                }

                tooltipIcon.setX(xPos);
                seekTooltip.setX(xPos);
                positionSeekPreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Saved so commitSeek can restore the position if the content turns out not to be
                // playable.
                cachedSecondaryProgress = seekBar.getSecondaryProgress();
                trackingTouch = true;
                // The overlay must not hide while the user is dragging.
                cancelAutoHide();

                // Only the flag is checked here, not passive mode as in onProgressChanged.
                if (SettingsFlags.isFeatureEnabled("devFastForward")) {
                    showSeekPreview();
                }

                // Places the tooltip above the bar and scales it back to full size.
                resetTooltipScale();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // commitSeek clears trackingTouch and performs the seek before the preview and
                // tooltips are hidden and the hide timer restarts.
                presenter.restartSeekTimer();

                commitSeek();
                hideSeekPreview();
                shrinkTooltips();

                resetAutoHide();
            }
        });

        topOverlay.setOnTouchListener(null);
        UCFontIconTextView backGlyph = activity.findViewById(R.id.back);
        UCFontIconTextView helpGlyph = activity.findViewById(R.id.help);

        helpGlyph.setOnClickListener(this);
        backGlyph.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        liveBookmarkButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        minimizeButton.setOnClickListener(this);
        sportSwitchButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);

        scheduleAutoHide();
        // Dragging the channel list stops the auto-hide timer and coming to rest restarts it;
        // other scroll states leave it as it is.
        channelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING -> cancelAutoHide();
                    case RecyclerView.SCROLL_STATE_IDLE -> resetAutoHide();
                }
            }
        });
        // The timer was already started above; this call replaces that countdown, since
        // scheduleAutoHide drops pending messages first.
        resetAutoHide();
    }

    /**
     * A marquee TextView scrolls only while it is selected; the null check guards a missing title
     * view.
     */
    private void enableTitleMarquee() {
        if (titleText != null) {
            titleText.setSelected(true);
        }
    }

    /**
     * Runs five seconds after the last scheduleAutoHide. It hides only when the event list is
     * collapsed, the overlay is shown, the player is not paused and the tooltip background is
     * gone; otherwise the overlay stays until something restarts the timer.
     */
    private void autoHideIfIdle() {
        if (!isExpanded() && isOverlayVisible() && playerController.getPlayerState() != PlayerState.PAUSED && isTransparentBackgroundHidden()) {
            hideControls();
        }
    }

    private void applyStatusBarColor(Activity activity, int color) {
        ScreenUtils.tintStatusBar(activity.getWindow(), color, playerView, topOverlay, rightOverlay);
    }

    public final void switchToChannel(Channel channel) {
        // The index lookup goes through BackgroundTaskRunner, and its result is handed to
        // selectChannelIndex.
        new BackgroundTaskRunner().execute(() -> indexOfChannel(channel), this::selectChannelIndex);
    }

    /**
     * Matches by channel id; an unknown channel yields 0, so the first channel gets selected.
     * Needs channelAdapter, which the channel load callback sets.
     */
    private Integer indexOfChannel(Channel channel) {
        List<Channel> channels = channelAdapter.getChannels();
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getId() == channel.getId()) {
                return i;
            }
        }
        return 0;
    }

    private void selectChannelIndex(Integer index) {
        // Any exception while selecting, scrolling or informing the presenter is logged and
        // swallowed, leaving the steps already done in place.
        try {
            channelAdapter.setSelectedPosition(index);
            channelRecycler.scrollToPosition(index);
            playerController.setChannelPosition(index);
        } catch (Exception e) {
            Logger4.error(e);
        }
    }

    /**
     * Moves the bar by the current step and commits the seek. Example: progress 3,000,000 and a
     * backward step of 10,000 on live content give 3,000,000 - 10,000 - 20,000 = 2,970,000.
     */
    private void seekBy(boolean forward) {
        int progress = progressSeek.getProgress();

        int newValue = progress + seekStepMs * (forward ? 1 : -1);

        // Fully buffered here means the buffered edge equals the bar maximum.
        boolean isSeekBarFullyBuffered = progressSeek.getSecondaryProgress() == progressSeek.getMax();

        // Stepping forward past the end of a fully buffered bar asks the presenter to move to the
        // next event; the seek below still runs, with the value clamped by the bar to its maximum.
        if (forward && newValue > progressSeek.getMax() && isSeekBarFullyBuffered) {
            playerController.moveToNextEvent(playerController.getChannelEvent());
        }

        // Backward steps on live content go an extra 20 seconds back.
        if (playerController.isLive() && !forward) {
            newValue = newValue - 20_000;
        }

        // SeekBar clamps values below zero or above the maximum to its range.
        progressSeek.setProgress(newValue);
        commitSeek();
    }

    private boolean canCast() {
        boolean canCast = playerController != null && playerController.isCastEnabled();

        if (!canCast && playerController != null) {
            playerController.showToast(StringResources.get("mobile_cast_copyrightissue"));
        }

        return canCast;
    }

    /**
     * Any touch on the help content dismisses the dialog and restarts the auto-hide timer;
     * returning true consumes the event.
     */
    private boolean onHelpDialogTouch(View view, MotionEvent event) {
        view.performClick();
        helpDialog.dismiss();
        resetAutoHide();
        return true;
    }

    /**
     * Fades out the forward skip indicator, and also drops the pending hide and the running
     * animation of the backward indicator.
     */
    private void hideSkipForward() {
        skipBackwardView.removeCallbacks(skipBackwardHideRunnable);
        skipBackwardView.clearAnimation();
        skipForwardView.startAnimation(fadeOutAnimation);
    }

    /**
     * Fades out the backward skip indicator, and also drops the pending hide and the running
     * animation of the forward indicator.
     */
    private void hideSkipBackward() {
        skipForwardView.removeCallbacks(skipForwardHideRunnable);
        skipForwardView.clearAnimation();
        skipBackwardView.startAnimation(fadeOutAnimation);
    }

    /**
     * An empty time text shrinks both tooltips away, but the text is still set.
     */
    public final void updateSeekTooltip() {
        String newTooltipText = playerController.getCurrentTimeText();

        if (newTooltipText.isEmpty()) {
            shrinkTooltips();
        }

        seekTooltip.setText(newTooltipText);
    }

    // Only already aired content can be seeked into; a two-minute margin applies unless last-minute requests are enabled
    public final Boolean isSeekAllowed(long eventStart, int progress) {
        // Example without the flag: an event start of 1,000,000 ms and progress 60,000 give
        // 1,060,000; with the 120,000 ms cushion, the seek is allowed only once the clock is past
        // 1,180,000.
        long threshold = eventStart + progress;
        boolean enableLastMinuteSeek = SettingsFlags.isFeatureEnabled("devFastForwardLastMinuteRequests");
        long cushion = enableLastMinuteSeek ? 0L : TimeUnit.MINUTES.toMillis(2);
        return threshold + cushion < System.currentTimeMillis();
    }

    /**
     * There are three outcomes. Content that is not playable gets back the position saved at drag
     * start. A target within 30 seconds of the buffered edge, while the event is still running,
     * returns to live through onForwardClicked. Anything else leaves live mode and seeks to the
     * bar position. Example: buffered 3,600,000 and target 3,580,000 differ by 20,000, so playback
     * returns to live.
     */
    public final void commitSeek() {
        trackingTouch = false;

        if (!playerController.isPlayable()) {
            progressSeek.setProgress(cachedSecondaryProgress);
        } else if (progressSeek.getSecondaryProgress() - progressSeek.getProgress() <= 30000 && !isEventEnded()) {
            playerController.onForwardClicked();
        } else {
            playerController.setLive(false);
            playerController.seekTo(this.progressSeek.getProgress());
        }
    }

    public final void initTooltip() {
        seekTooltip = activity.findViewById(R.id.seekTooltip);
        tooltipIcon = activity.findViewById(R.id.toolTipIv);
        // The tooltip background drawable is tinted with the event overlay text colour.
        tooltipIcon.setBackground(ColorUtils.tint(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.oblak), R.string.textEventOverlay));
    }

    /**
     * Positions the tooltips first, then animates both axes of both views back to full size.
     */
    public final void resetTooltipScale() {
        positionTooltip();
        seekTooltip.animate().scaleX(1f);
        seekTooltip.animate().scaleY(1f);
        tooltipIcon.animate().scaleY(1f);
        tooltipIcon.animate().scaleX(1f);
    }

    public final void shrinkTooltips() {
        // Animates only views that are not already at scale 0, so repeated calls start no new
        // animations on collapsed views.
        if (seekTooltip.getScaleX() > 0) {
            seekTooltip.animate().scaleY(0f);
            seekTooltip.animate().scaleX(0f);
        }

        if (tooltipIcon.getScaleX() > 0) {
            tooltipIcon.animate().scaleY(0f);
            tooltipIcon.animate().scaleX(0f);
        }
    }

    /**
     * Fades the player controls in or out over 300 ms, depending on whether the overlay is
     * visible, and moves the shadow with them.
     */
    public final void toggleControlsVisibility() {
        if (!isOverlayActive()) {
            playerControls.setVisibility(View.VISIBLE);
            playerControls.animate().alpha(1f)
                          .setDuration(300);
            zapBannerShadow.animate().translationY(0f)
                           .setDuration(300);
        } else {
            playerControls.animate().alpha(0f)
                          .setListener(new AnimatorListenerAdapter() {
                              @Override
                              public void onAnimationEnd(Animator animation) {
                                  // The listener stays on the view's animator, so the view turns
                                  // invisible only when alpha really ended at 0, not after a later
                                  // fade-in.
                                  if (playerControls.getAlpha() == 0f) {
                                      playerControls.setVisibility(View.INVISIBLE);
                                  }
                              }
                          })
                          .setDuration(300);
            // Clears any upward shift left by onExpandClick.
            playerControls.animate().translationY(0f);
            zapBannerShadow.animate().translationY(zapBannerShadow.getHeight())
                           .setDuration(300);
        }
    }

    /**
     * Puts the preview directly above the bar: the bar's on-screen top minus the preview height.
     */
    public final void positionSeekPreview() {
        int[] seekBarLocation = new int[2];
        progressSeek.getLocationOnScreen(seekBarLocation);
        int positionAboveSeekBar = seekBarLocation[1] - seekPreview.getHeight();
        seekPreview.setY(positionAboveSeekBar);
    }

    /**
     * Takes a raw bar value, in the same units as the bar's maximum.
     */
    public void setVolume(int volume) {
        volumeSeek.setProgress(volume);
        resetAutoHide();
    }

    /**
     * A new adapter is built on each call. Each call also replaces the previous spacing decoration
     * and scroll listener on the same RecyclerView.
     */
    public final void showReminders(List<Reminder> reminderList) {
        // The live bookmark button is handed to the adapter. reminderRecycler is null-checked, but
        // the adapter is built either way.
        eventAdapter = new EventListAdapter(null, reminderList, this, liveBookmarkButton);
        if (reminderRecycler != null) {
            reminderRecycler.setLayoutManager(superFastLayoutManager);
            // Without removing the previous decoration and listener, every call would add one more
            // of each to the same list.
            if (reminderDecoration != null) {
                reminderRecycler.removeItemDecoration(reminderDecoration);
            }
            if (reminderScrollListener != null) {
                reminderRecycler.removeOnScrollListener(reminderScrollListener);
            }
            RecyclerView.ItemDecoration itemDecoration = ScreenUtils.createSpacingDecoration(10F, 0F, 0F, 0F);
            reminderRecycler.addItemDecoration(itemDecoration);
            reminderDecoration = itemDecoration;
            reminderRecycler.setAdapter(eventAdapter);
            ReminderItemListener itemListener = new ReminderItemListener();
            eventAdapter.setScrollListener(itemListener);
            reminderRecycler.addOnScrollListener(itemListener);
            reminderScrollListener = itemListener;
        }
    }

    /**
     * A background that is VISIBLE or INVISIBLE keeps auto-hide waiting; only GONE counts as
     * hidden.
     */
    public final boolean isTransparentBackgroundHidden() {
        return activity.findViewById(R.id.transparent_background)
                       .getVisibility() == View.GONE;
    }

    /**
     * Brings the overlay back: cancels any pending hide, reapplies the top insets, then runs the
     * slide animation. It does not restart the timer itself; callers such as toggleOverlay and
     * closeSportsWidget do.
     */
    public void resetToPlayer() {
        cancelHideTimer();

        playerController.applyTopOverlayInsets(activity);

        toggleOverlayAnimation();
    }

    /**
     * Joins the localised prefix and the device name with one space.
     */
    public void showCastingTo(String castingToDevice) {
        setCastDescription(String.format("%s %s", StringResources.get("guide_eventplaying_playevent_castto_description"), castingToDevice));

        castController.setVisibility(View.VISIBLE);
    }

    /**
     * The event list is made visible but faded out while the loading bar fades in; the seek bar
     * and title are hidden and the bar is disabled. hideEpgProgress undoes the list, bookmark and
     * loading bar parts, but not the seek bar part.
     */
    public void showEpgProgress() {
        reminderRecycler.setVisibility(View.VISIBLE);
        epgProgressBar.setVisibility(View.VISIBLE);
        reminderRecycler.animate().alpha(0f);
        liveBookmarkButton.setVisibility(View.INVISIBLE);
        epgProgressBar.animate().alpha(1f);

        hideSeekBarAndTitle();
    }

    /**
     * The content view and touch listener are set on each call, so the listener always belongs to
     * the current layout.
     */
    public final void showHelpDialog() {
        helpDialog.setContentView(R.layout.zap_banner_help_dialog);
        helpDialog.findViewById(R.id.zap_banner_help_dialog)
                  .setOnTouchListener(this::onHelpDialogTouch);

        if (helpDialog.getWindow() != null) {
            int backgroundColor = ThemeHelper.INSTANCE.getColor(R.string.backgroundDimSpinner);
            helpDialog.getWindow()
                      .setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }

        helpDialog.setCancelable(true);
        helpDialog.show();
    }

    /**
     * Only the spinner follows the flag; all four control buttons are hidden in both cases until a
     * later show method brings them back.
     */
    public void setLoading(boolean isLoading) {
        playerProgressBar.setVisibility(isLoading ? VISIBLE : INVISIBLE);

        playButton.setVisibility(INVISIBLE);
        pauseButton.setVisibility(INVISIBLE);
        rightButton.setVisibility(INVISIBLE);
        leftButton.setVisibility(INVISIBLE);
    }

    /**
     * Loads the COLOUR_DARK variant of the logo and shows the channel name.
     */
    public void loadChannelLogo(Channel channel) {
        String url = ImageUrls.getImageUrl(channel.getImages(), "COLOUR_DARK");
        ImageLoader.load(url, true, channelLogo, "COLOUR_DARK");
        channelName.setText(channel.getName());
    }

    public void showPipOverlay() {
        if (pipOverlay.getVisibility() != VISIBLE) {
            pipOverlay.setVisibility(VISIBLE);
        }
    }

    public final void onBackPressed() {
        Analytics.logEvent(TrackingEvent.PLAYER_BACK);
        playerController.onStopRequested();
    }

    /**
     * The playing state swaps in the pause button, and applyDarkTheme hides the surface and sets
     * the dark gray background.
     */
    public void showPlayingState() {
        playButton.setVisibility(INVISIBLE);
        pauseButton.setVisibility(VISIBLE);
        rightButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);
        playerProgressBar.setVisibility(INVISIBLE);

        applyDarkTheme();
    }

    /**
     * The left button goes back to the start through the presenter's backward action, after a
     * click animation.
     */
    public final void onStartOverClick(View view) {
        Analytics.logEvent(TrackingEvent.START_OVER_EVENT);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click));
        playerController.onBackwardClicked();
    }

    /**
     * The paused state shows the play button, and applyBlackTheme shows the surface and sets the
     * black background.
     */
    public void showPausedState() {
        playerProgressBar.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(INVISIBLE);
        rightButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);

        applyBlackTheme();
    }

    /**
     * Ignored while the overlay slide animation is running. A rotation above zero marks the list
     * as expanded, the same test isExpanded uses.
     */
    public final void onExpandClick(View view) {
        Analytics.logEvent(TrackingEvent.PLAYER_EPG_EXPAND);

        if (overlayTransition.isAnimationInProgress()) {
            return;
        }

        // Each moving view shifts up by half the bottom overlay height, and the channel list's
        // bottom padding grows by the same amount; the collapse branch subtracts it again, so the
        // two branches must stay paired.
        int translationY = (int) activity.getResources()
                                         .getDimension(R.dimen.bottom_overlay_half);

        if (view.getRotation() > 0) {
            view.animate()
                .rotation(0);
            bottomOverlay.animate()
                         .translationY(0f);
            liveBookmarkButton.animate()
                              .alpha(0f);
            channelRecycler.setPadding(channelRecycler.getPaddingLeft(), channelRecycler.getPaddingTop(), channelRecycler.getPaddingRight(), channelRecycler.getPaddingBottom() - translationY);
            playerControls.animate()
                          .translationY(0f);
            playerProgressBar.animate()
                             .translationY(0f);
            zapBannerShadow.animate()
                           .translationY(0f);
            castController.animate()
                          .alpha(1f);

            // Collapsing restarts auto-hide; the expand branch below cancels it, so the open list
            // stays on screen.
            resetAutoHide();
        } else {
            cancelHideTimer();

            // Expanding also asks the presenter to refresh playback with true.
            playerController.refreshPlayback(true);

            view.animate()
                .rotation(180);
            bottomOverlay.animate()
                         .translationY(-translationY);
            liveBookmarkButton.animate()
                              .alpha(1f);
            channelRecycler.setPadding(channelRecycler.getPaddingLeft(), channelRecycler.getPaddingTop(), channelRecycler.getPaddingRight(), channelRecycler.getPaddingBottom() + translationY);
            playerControls.animate()
                          .translationY(-translationY);
            playerProgressBar.animate()
                             .translationY(-translationY);
            zapBannerShadow.animate()
                           .translationY(-translationY);
            castController.animate()
                          .alpha(0f);
        }
    }

    /**
     * Also used for offline mode: play, left and right are shown, and pause and the spinner are
     * hidden.
     */
    public void showPlayButtonOnly() {
        playerProgressBar.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(INVISIBLE);
        rightButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);
    }

    public void showOfflineMode() {
        showPlayButtonOnly();
    }

    /** As the VOD player's error state: only the play button, to try again. */
    public void showErrorState() {
        // Left and right keep their current visibility here.
        playerProgressBar.setVisibility(INVISIBLE);
        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(INVISIBLE);
    }

    /**
     * The right button returns to live through the presenter's forward action.
     */
    public final void onBackToLiveClick(View view) {
        Analytics.logEvent(TrackingEvent.BACK_TO_LIVE);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click));
        playerController.onForwardClicked();
    }

    public final void showSeekPreview() {
        seekPreview.animate().alpha(1f);
    }

    /**
     * The controls are faded first only when the transition reports that it has controls; the
     * overlays then slide as one animation.
     */
    public final void toggleOverlayAnimation() {
        if (overlayTransition.hasControls()) {
            toggleControlsVisibility();
        }

        overlayTransition.createToggleAnimation(topOverlay, bottomOverlay, rightOverlay, statusBar).start();
    }

    public final void onHelpClick(View view) {
        Analytics.logEvent(TrackingEvent.PLAYER_HELP_NAV_ITEM);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click));
        showHelpDialog();
    }

    /**
     * Fades in the skip indicator for the given direction, cancels its pending hide and schedules
     * a new one 1100 ms later, so repeated presses keep it on screen. The value is in milliseconds
     * and is shown in whole seconds: 25,000 shows as 25.
     */
    public final void showNextEpisodeCountdown(boolean forward, int video) {
        if (forward) {
            skipForwardView.startAnimation(fadeInAnimation);

            skipForwardView.removeCallbacks(skipForwardHideRunnable);
            skipForwardHideRunnable = () -> hideSkipForward();
            skipForwardView.postDelayed(skipForwardHideRunnable, 1100);

            skipForwardText.setText(String.format(Locale.getDefault(), "%d %s", video / 1000, StringResources.get("zapbanner_nextepisode_message_seconds")));
        } else {
            skipBackwardView.startAnimation(fadeInAnimation);

            skipBackwardView.removeCallbacks(skipBackwardHideRunnable);
            skipBackwardHideRunnable = () -> hideSkipBackward();
            skipBackwardView.postDelayed(skipBackwardHideRunnable, 1100);

            skipBackwardText.setText(String.format(Locale.getDefault(), "%d %s", video / 1000, StringResources.get("zapbanner_nextepisode_message_seconds")));
        }
    }

    public final void onLiveMarkerClick(View view) {
        Analytics.logEvent(TrackingEvent.PLAYER_EVENT_LIST_LIVE_MARKER);

        // Acts only when the bookmark is rotated to 90 or -90 degrees; eventAdapter must already
        // exist.
        if (Math.abs(view.getRotation()) != 90f) {
            return;
        }

        scrollToEvent(eventAdapter.getLivePosition());
    }

    /**
     * Hides the banner, brings the widget overlay to the front and loads a statistics page for the
     * presenter's sports mode, with JavaScript enabled and a transparent background. The close
     * button listener is attached here rather than in the constructor.
     */
    public final void showSportsWidget() {
        Analytics.instance.trackScreen(PageType.ZAP_BANNER);

        hideControls();

        sportsWidgetOverlay.setVisibility(VISIBLE);
        sportsWidgetOverlay.bringToFront();

        WebSettings webSettings = sportsWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        String widgetUrl = SportWidgetUrls.buildStatisticsUrl(playerController.getSportsMode(), "single", "0.0");

        sportsWebView.loadUrl(widgetUrl);
        sportsWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        closeSportButton.setOnClickListener(this);
    }

    /**
     * After its click animation and analytics event, the minimize button only calls the
     * presenter's tryAutoResume.
     */
    public final void onMinimizeClick() {
        minimizeButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.image_click));

        Analytics.logEvent(TrackingEvent.PIP_BUTTON);

        playerController.tryAutoResume();
    }

    /**
     * Same as scheduleAutoHide: any pending hide is dropped and a new five-second countdown
     * starts.
     */
    public void resetAutoHide() {
        scheduleAutoHide();
    }

    /**
     * The buttons are swapped at once, before the presenter pauses.
     */
    public final void onPauseClick() {
        Analytics.logEvent(TrackingEvent.PLAY_PAUSE);

        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(INVISIBLE);

        playerController.pausePlayback();
    }

    /**
     * The overlay is restored first when it is hidden and the list is collapsed; the tooltip is
     * then shown at most once per kind.
     */
    public void showForSource(TooltipKind source) {
        if (!isExpanded() && !isOverlayVisible()) {
            resetToPlayer();
        }

        showTooltipOnce(source);
    }

    /**
     * The kind is marked as shown before the 500 ms delay, so a second call during the delay does
     * nothing.
     */
    public final void showTooltipOnce(TooltipKind source) {
        if (source.isShown()) return;

        source.markAsShown();

        final View anchorView = getTooltipAnchor(source);

        anchorView.postDelayed(() -> showTipPopup(anchorView, source), 500);
    }

    /**
     * Swaps in the pause button at once and lets the presenter toggle playback.
     */
    public final void onPlayClick() {
        Analytics.logEvent(TrackingEvent.PLAY_PAUSE);

        pauseButton.setVisibility(VISIBLE);
        playButton.setVisibility(INVISIBLE);

        playerController.onPlayPauseClicked();
    }

    /**
     * The visibility is read before the animation starts. When the overlay is shown, the status
     * bar is hidden; when it is hidden, the top insets are applied. The timer is then cancelled,
     * the overlays toggled and a fresh countdown started.
     */
    public void toggleControls() {
        if (overlayTransition.isVisible()) {
            playerController.hideStatusBar(activity);
        } else {
            playerController.applyTopOverlayInsets(activity);
        }

        cancelHideTimer();

        overlayTransition.createToggleAnimation(topOverlay, bottomOverlay, rightOverlay, statusBar).start();
        scheduleAutoHide();
    }

    /**
     * Turns off change animations on the event list, so item updates redraw without a cross-fade;
     * the list's item animator must be a SimpleItemAnimator.
     */
    public void disableItemAnimation() {
        ((SimpleItemAnimator) reminderRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Presses are debounced: each one cancels the pending seek and schedules seekBy one second
     * later, so a burst performs a single seek with the final step. Example: forward presses 0.4 s
     * apart give steps of 10, 20 and 30 seconds, and one second after the last press the bar moves
     * 30 seconds.
     */
    public void onSeekStep(boolean forward) {
        long now = System.currentTimeMillis();

        // Repeated presses within a second make each step longer
        seekStepMs = now - lastSeekTimes[forward ? 1 : 0] < 1000 ? seekStepMs + 10_000 : 10_000;
        // The step is shared by both directions, while press times are kept per direction.
        lastSeekTimes[forward ? 1 : 0] = now;

        progressSeek.removeCallbacks(seekRunnable);
        seekRunnable = () -> seekBy(forward);
        progressSeek.postDelayed(seekRunnable, 1000);

        // Shows the current step on the matching skip indicator.
        showNextEpisodeCountdown(forward, seekStepMs);
    }

    /**
     * The marquee starts two seconds after the latest call; any earlier pending start is dropped.
     */
    public void scheduleTitleScroll() {
        mainHandler.removeCallbacks(titleScrollRunnable);
        mainHandler.postDelayed(titleScrollRunnable, 2000);
    }

    public void cancelAutoHide() {
        cancelHideTimer();
    }

    /**
     * Mute is toggled only when not casting.
     */
    public final void onVolumeIconClick() {
        Analytics.logEvent(TrackingEvent.PLAYER_VOLUME_ICON);

        if (!playerController.isCasting()) {
            playerController.toggleMute(playerController.audioManager);
        }
    }

    /**
     * Cancels a pending marquee start and stops any marquee already running.
     */
    public void stopTitleScroll() {
        mainHandler.removeCallbacks(titleScrollRunnable);

        if (titleText != null) {
            titleText.setSelected(false);
        }
    }

    /**
     * The bar is also disabled, so it takes no drags while hidden; showSeekBarAndTitle reverses
     * both.
     */
    public void hideSeekBarAndTitle() {
        progressSeek.animate()
                    .alpha(0f);
        titleText.animate()
                 .alpha(0f);
        epgTimeText.animate()
                   .alpha(0f);
        progressSeek.setEnabled(false);
    }

    public void refreshEventList() {
        if (eventAdapter != null) {
            eventAdapter.refreshItems();
        }
    }

    /**
     * Hides the overlay when it is visible, otherwise restores it; either way the countdown
     * restarts, so a hide follows five seconds later if the idle conditions hold.
     */
    public void toggleOverlay() {
        if (isOverlayActive()) {
            hideControls();
        } else {
            resetToPlayer();
        }

        resetAutoHide();
    }

    public void showSeekBarAndTitle() {
        progressSeek.animate()
                    .alpha(1f);
        titleText.animate()
                 .alpha(1f);
        epgTimeText.animate()
                   .alpha(1f);
        progressSeek.setEnabled(true);
    }

    /**
     * A delta of -1 means no offset. Otherwise focus moves relative to the current event and the
     * callback receives -1 to reset the delta. Example: current index 4 and delta 2 focus item 6.
     */
    public void applyEventOffset(int volumeDelta, int currentEventIndex, ZapPlayerPresenter.VolumeCallback volumeCallback) {
        if (volumeDelta != -1) {
            eventAdapter.focusItem(currentEventIndex + volumeDelta);
            volumeCallback.onVolumeChanged(-1);
        } else {
            eventAdapter.focusItem(currentEventIndex);
        }
    }

    /**
     * Linear search by id; returns -1 when there is no adapter, no events or no match, and
     * scrollToEvent treats -1 as no position.
     */
    public final int indexOfEvent(BasicTvChannelEvent reminder) {
        List<BasicTvChannelEvent> evtList = eventAdapter != null ? eventAdapter.getEvents() : null;

        if (evtList != null && !evtList.isEmpty()) {
            for (int i = 0; i < evtList.size(); ++i) {
                BasicTvChannelEvent e = evtList.get(i);
                if (reminder.getId() == e.getId()) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Removes every callback and message on hideHandler, where only hideRunnable is posted.
     */
    public final void cancelHideTimer() {
        hideHandler.removeCallbacksAndMessages(null);
    }

    /**
     * BACK_TO_PREVIOUS anchors on the back-to-previous button; every other kind anchors on the
     * sport switch button.
     */
    public final View getTooltipAnchor(TooltipKind kind) {
        if (kind == TooltipKind.BACK_TO_PREVIOUS) {
            return backToPreviousButton;
        }

        return sportSwitchButton;
    }

    public void refreshEventSelection() {
        if (eventAdapter != null) {
            eventAdapter.refreshSelection();
        }
    }

    /**
     * Returns null when the event has no channel or its first publishing point is unavailable;
     * otherwise returns the first point's subtitle language.
     */
    public final String getSubtitleLanguage2(BasicTvChannelEvent event) {
        String result = null;

        if (event.getChannelFromEvent() != null) {
            Channel ch = event.getChannelFromEvent();

            if (ch.isFirstPublishingPointAvailable()) {
                List<PublishingPoint> pubPoints = ch.getPublishingPoint();
                result = pubPoints.get(0)
                                  .getSubtitleLanguage();
            }
        }

        return result;
    }

    /**
     * Starts the five-second countdown to autoHideIfIdle; cancelling first keeps only one
     * countdown pending.
     */
    public void scheduleAutoHide() {
        cancelHideTimer();
        hideHandler.postDelayed(hideRunnable, 5_000);
    }

    /**
     * Unlike setEventList, this method and getEventCount do not check eventAdapter, so
     * showReminders must have run first.
     */
    public List<BasicTvChannelEvent> getEventList() {
        return eventAdapter.getEvents();
    }

    public void selectEvent(BasicTvChannelEvent event) {
        if (event != null) {
            if (eventAdapter != null) {
                scrollToEvent(indexOfEvent(event));
            }
        }
    }

    public int getEventCount() {
        return eventAdapter.getEvents()
                           .size();
    }

    /**
     * Selects the event and scrolls so its card starts at cardStartOffset, which centres it;
     * RecyclerView.NO_POSITION (-1) is ignored.
     */
    public final void scrollToEvent(int index) {
        if (index != RecyclerView.NO_POSITION) {
            eventAdapter.setSelectedPosition(index);
            superFastLayoutManager.scrollToPositionWithOffset(index, cardStartOffset);
        }
    }

    public int getSecondaryProgress() {
        return progressSeek.getSecondaryProgress();
    }

    /**
     * Switches only from the repository's load callback; a load error only logs.
     */
    public void switchChannelAsync(Channel channel) {
        ChannelRepository2.getInstance().loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channelList) {
                switchToChannel(channel);
            }

            @Override
            public void onError() {
                Logger4.debug("PV-sRA", "ChannelLoadError");
            }
        });
    }

    public int getProgress() {
        return progressSeek.getProgress();
    }

    /**
     * The disabled state is shown with alpha 0.6 and the enabled state with 0.85.
     */
    public void setLeftButtonEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
        float dimmedAlpha = enabled ? 0.85f : 0.6f;
        leftButton.animate()
                  .alpha(dimmedAlpha);
    }

    public int getMax() {
        return progressSeek.getMax();
    }

    /**
     * Does nothing when casting is unavailable, since castButton is then null.
     */
    public void setCastState(boolean connected) {
        if (castButton != null && playerController != null) {
            castButton.setVisibility(connected ? VISIBLE : GONE);
        }
    }

    public final void setupCastPolicy() {
        if (castButton != null) {
            castButton.setCastPolicyCallback(this::canCast);
        }
    }

    public void dismissHelpDialog() {
        if (helpDialog.isShowing()) {
            helpDialog.dismiss();
        }
    }

    public void setCastDescription(String text) {
        castDescriptionText.setText(text);
    }

    public void releasePlayer() {
        playerController.onStopRequested();
    }

    /**
     * Hides the status bar, cancels the countdown and resets the expand arrow's rotation, so
     * isExpanded reports false, before the overlays slide away.
     */
    public final void hideControls() {
        playerController.hideStatusBar(activity);

        cancelHideTimer();

        expandButton.animate()
                    .rotation(0f);
        toggleOverlayAnimation();
    }

    /**
     * This setter and the ones after it do nothing until showReminders has built the adapter.
     */
    public void setEventList(List<BasicTvChannelEvent> events, boolean autoFocus) {
        if (eventAdapter != null) {
            eventAdapter.setEvents(events, autoFocus);
        }
    }

    /**
     * Adds the presenter's newly loaded events after (append) or before the shown ones.
     */
    public void setEvents(List<BasicTvChannelEvent> events, boolean append) {
        if (eventAdapter != null) {
            eventAdapter.addEvents(events, append);
        }
    }

    public void clearEvents() {
        if (eventAdapter != null) {
            eventAdapter.clear();
        }
    }

    public void hideCastController() {
        castController.setVisibility(INVISIBLE);
    }

    /**
     * Same alpha rule as setLeftButtonEnabled: 0.85 when the flag is true and 0.6 when it is
     * false.
     */
    public void setRightButtonEnabled(boolean noNextEpisodeForChannel) {
        rightButton.setEnabled(noNextEpisodeForChannel);
        float dimmedAlpha = noNextEpisodeForChannel ? 0.85f : 0.6f;
        rightButton.animate()
                   .alpha(dimmedAlpha);
    }

    public void hideEpgProgress() {
        reminderRecycler.animate()
                        .alpha(1f);
        liveBookmarkButton.setVisibility(View.VISIBLE);
        epgProgressBar.animate()
                      .alpha(0f);
    }

    /**
     * Only live broadcasts show the badge. Past ones use the textBadgeFocus colour and others
     * textBadgeVideo, with text size 24 when the application reports isCacheEnabled and 18
     * otherwise.
     */
    public void updateLiveBadge(BasicTvChannelEvent currentItem) {
        if (currentItem.isLiveBroadcast()) {
            liveIcon.setVisibility(View.VISIBLE);

            int colorId = currentItem.isPastEvent() ? R.string.textBadgeFocus : R.string.textBadgeVideo;
            int colorVal = ThemeHelper.INSTANCE.getColor(colorId);
            liveIcon.setTextColor(colorVal);
            liveIcon.setTextSize(UcApplication.getInstance().isCacheEnabled() ? 24F : 18F);
        } else {
            liveIcon.setVisibility(View.GONE);
        }
    }

    public void hidePipOverlay() {
        if (View.INVISIBLE != pipOverlay.getVisibility()) {
            pipOverlay.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The disabled state passes alpha 0.5, the value isMinimizeDimmed tests for.
     */
    public void setMinimizeEnabled(boolean enabled) {
        if (minimizeButton != null && playerController != null) {
            playerController.setEnabledAlpha(minimizeButton, enabled, enabled ? 1f : 0.5f);
        }
    }

    /**
     * Dismissing the popup removes the transparent background and hides the controls.
     */
    private void showTipPopup(View anchorView, TooltipKind source) {
        View containerView = activity.findViewById(R.id.activity_zap_banner);
        EventPopupMenu popup = new EventPopupMenu(activity.getBaseContext(), anchorView, containerView, source);
        popup.show();
        popup.popupWindow.setOnDismissListener(this::hideTransparentBackground);
    }

    private void hideTransparentBackground() {
        activity.findViewById(R.id.transparent_background).setVisibility(GONE);
        hideControls();
    }

    /**
     * After a 100 ms fade the background is set to GONE, which lets autoHideIfIdle hide the
     * overlay again.
     */
    public void fadeOutTransparentBackground() {
        ImageView transparentBackground = activity.findViewById(R.id.transparent_background);
        if (transparentBackground != null) {
            transparentBackground.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    transparentBackground.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * Skips the animation when the preview is already fully transparent.
     */
    public final void hideSeekPreview() {
        if (seekPreview.getAlpha() > 0f) {
            seekPreview.animate().alpha(0f);
        }
    }

    public void setMinimizeVisible(boolean visible) {
        minimizeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEventSelected(BasicTvChannelEvent event, int position) {
        playerController.onEventClicked(event, position);

        resetAutoHide();
    }

    /**
     * Loading about:blank replaces the widget page before the overlay is hidden; the banner is
     * then restored and the countdown restarted.
     */
    public final void closeSportsWidget() {
        sportsWebView.loadUrl("about:blank");
        sportsWidgetOverlay.setVisibility(GONE);

        resetToPlayer();
        scheduleAutoHide();
    }

    /**
     * Sets the content description to the progress and the buffered edge as fractions of the
     * maximum, joined by an underscore. Example: progress 30,000, buffered 45,000 and max 60,000
     * give 0.5_0.75. The float cast avoids integer division, and a maximum of 0 yields NaN or
     * Infinity.
     */
    public void updateSeekDescription() {
        int progress = getProgress();
        int max = getMax();
        int secondaryProgress = getSecondaryProgress();

        String currentPos = String.valueOf((float) progress / max);
        String bufferPos = String.valueOf((float) secondaryProgress / max);
        progressSeek.setContentDescription(currentPos + "_" + bufferPos);
    }

    /**
     * A null list is replaced by an empty one, so an adapter is always built.
     */
    public void setReminders(List<Reminder> reminderList) {
        Logger4.debug("PlayerView", "setRemindersList");

        showReminders(reminderList == null ? new ArrayList<>() : reminderList);
    }

    @Override
    public void onChannelSelected(Channel channel, int currentOffsetY) {
        playerController.onChannelSelected(channel, currentOffsetY);

        resetAutoHide();
    }

    public void setSecondaryProgress(int progressChanged) {
        progressSeek.setSecondaryProgress(progressChanged);
    }

    /**
     * Every click restarts the auto-hide countdown before being dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        resetAutoHide();

        switch (v.getId()) {
            case R.id.back, R.id.btnBack -> {
                onBackPressed();
            }
            case R.id.help -> {
                onHelpClick(v);
            }
            case R.id.expand -> {
                onExpandClick(v);
            }
            case R.id.left -> {
                onStartOverClick(v);
            }
            case R.id.pause -> {
                onPauseClick();
            }
            case R.id.play -> {
                onPlayClick();
            }
            case R.id.right -> {
                onBackToLiveClick(v);
            }
            case R.id.liveBookmark -> {
                onLiveMarkerClick(v);
            }
            case R.id.minimize -> {
                onMinimizeClick();
            }
            case R.id.sport_switch_button -> {
                showSportsWidget();
            }
            case R.id.volumeIcon -> {
                onVolumeIconClick();
            }
            case R.id.close_sport_widget -> {
                closeSportsWidget();
            }
            default -> Logger4.debug("PV.click", "some other view clicked");
        }
    }

    /**
     * Volume bar only: a value of 0 marks the icon as muted, and the raw value goes to the
     * presenter.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        volumeIcon.setSelected(progress == 0);
        playerController.setVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelAutoHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The end of a volume drag is logged with the same event as a volume icon click.
        Analytics.logEvent(TrackingEvent.PLAYER_VOLUME_ICON);
        resetAutoHide();
    }

    /**
     * False when there is no current event.
     */
    public boolean isEventEnded() {
        BasicTvChannelEvent currentEvent = playerController.getChannelEvent();
        return currentEvent != null && currentEvent.getEndTimeLong() < System.currentTimeMillis();
    }

    public void setSportSwitchVisible(boolean visible) {
        sportSwitchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setBackgroundColorRes(int colorRes) {
        surfaceContainer.setBackgroundColor(ResourcesCompat.getColor(surfaceContainer.getResources(), colorRes, null));
    }

    @Override
    public void onEpgProgress(ProgressBar progressBar, BasicTvChannelEvent event, int programPosition) {
        playerController.toggleReminder(progressBar, event, programPosition);

        resetAutoHide();
    }

    /**
     * This view never blocks a channel switch.
     */
    @Override
    public boolean isChannelSwitchBlocked(Channel channel) {
        return false;
    }

    /**
     * True only when alpha is exactly 0.5, the value setMinimizeEnabled passes for the disabled
     * state.
     */
    public boolean isMinimizeDimmed() {
        return this.minimizeButton.getAlpha() == 0.5d;
    }

    /**
     * Hides the activity's surface and sets the dark gray container background; the activity must
     * be a ZapBannerActivity.
     */
    public final void applyDarkTheme() {
        ((ZapBannerActivity) activity).hideSurface();

        setBackgroundColorRes(R.color.eonDarkGray);
    }

    public boolean isTrackingTouch() {
        return trackingTouch;
    }

    public final void applyBlackTheme() {
        ((ZapBannerActivity) activity).showSurface();

        setBackgroundColorRes(R.color.eonBlack);
    }

    /**
     * Derived from the arrow's rotation, which onExpandClick sets to 180 and back to 0, and which
     * hideControls also resets to 0.
     */
    public boolean isExpanded() {
        return expandButton.getRotation() > 0f;
    }

    public void setEpgTime(String time) {
        epgTimeText.setText(time);
    }

    public boolean isOverlayVisible() {
        return overlayTransition.isVisible();
    }

    public void setProgress(int progress) {
        this.progressSeek.setProgress(progress);
    }

    /**
     * Same test as isOverlayVisible.
     */
    public final boolean isOverlayActive() {
        return overlayTransition.isVisible();
    }

    public void setMax(int max) {
        this.progressSeek.setMax(max);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Both tooltip views are placed 35 dp above the bar's on-screen top.
     */
    public final void positionTooltip() {
        final int[] pos = new int[2];
        progressSeek.getLocationOnScreen(pos);
        final int yPos = pos[1] - tooltipOffsetPx;
        tooltipIcon.setY(yPos);
        seekTooltip.setY(yPos);
    }

    /**
     * Sets the bar maximum directly, without the ×100 scaling the constructor applies.
     */
    public void setVolumeMax(int maxVolume) {
        volumeSeek.setMax(maxVolume);
    }
}

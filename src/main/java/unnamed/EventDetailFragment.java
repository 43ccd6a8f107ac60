/*
 * Shows the details of one TV channel event: its title, description, ratings, people, images,
 * channel logo and action buttons. onCreate reads the event from the fragment arguments,
 * converting a basic event if only that was given, then derives the reminder, favorite and no-info
 * flags and looks up the channel. onCreateView inflates the layout, binds the views and buttons,
 * and then calls bindEvent, which fills the content and picks a past, upcoming or live button
 * state from the current time. The reminder and favorite toggles first flip a local flag and then
 * send it to the repository. An error reverts the flag; on success the shared lists in the
 * application are updated and the host listener or target fragment is told. A scroll listener,
 * attached in onResume and removed in onPause, fades the header image and the close icon.
 */
package unnamed;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.customcontrolls.UcVerticalIconButton;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.guide.activity.NowOnTvActivity;
import com.uc.android.model.api.Reminder;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.view.CustomEventProgressBar;
import com.ug.eon.android.R;

import java.util.Iterator;
import java.util.List;

public class EventDetailFragment extends BaseDetailsFragment {
    /**
     * Passed to EventPopupMenu as the tooltip kind when the sports-mode tip is shown.
     */
    public static final TooltipKind SCREEN_NAME = TooltipKind.SPORTS_EVENT_DETAILS;
    /**
     * Starts from the event in onCreate; toggleReminder flips it before the server call, and the
     * error callback flips it back.
     */
    public boolean hasReminder = false;
    /**
     * Starts from the event in onCreate; toggleFavorite flips it before the server call, and the
     * error callback of updateFavorite flips it back.
     */
    public boolean inFavorites = false;
    /**
     * True when the event title matches the localized no-information title, ignoring case; it
     * disables the reminder button and dims it in the upcoming state.
     */
    public boolean hasNoInfo;
    public DetailedTvChannelEvent event;
    public Channel channel = null;
    /**
     * Stays -1 unless arguments exist; otherwise read from them, and reported back through
     * EventListener.onReminderRemoved.
     */
    public int position = -1;
    public UCButton replayButton;
    public UCButton playButton;
    public UCButton cutvButton;
    public ConstraintLayout closeIconContainer;
    public ConstraintLayout titleFrame;
    public UcVerticalIconButton reminderButton;
    public ConstraintLayout metadataLayout;
    public UCFontIconTextView infoIcon;
    public UcTextView infoIconExtraText;
    public CustomEventProgressBar progressBar;
    public TextView eventName;
    public UcVerticalIconButton favoritesButton;
    public ImageView eventImage;
    /**
     * Set in onAttach only when the host context implements ChangeListener, and cleared in
     * onDetach.
     */
    public ChangeListener changeListener;
    public TextView timeText;
    public TextView pgRatingText;
    public TextView genresText;
    public ImageView eventImageFlipped;
    /**
     * Set in onAttach only when the host context implements EventListener; when null, play and
     * tracked actions fall back to Navigator.
     */
    public EventListener eventListener;
    public CountDownTimer countdownTimer;
    /**
     * False until the first startCountdown call; later calls cancel the previous timer so that
     * only one runs.
     */
    public boolean timerStarted;
    public LinearLayout sportModeLayout;
    public WebView sportWebView;
    public NestedScrollView scrollContainer;

    /**
     * Launcher handed to requestNotificationPermission by checkReminderLogin; the host is this
     * fragment, and a grant opens the login screen on the host activity.
     */
    public ActivityResultLauncher<String> loginCallback = AccountManager.getInstance().registerLauncher(new PermissionCallbacks() {
        @Override
        public ActivityResultCaller getHost() {
            return EventDetailFragment.this;
        }

        @Override
        public void onPermissionGranted() {
            // Assumes the host activity is an AppCompatActivity; the cast fails for any other
            // activity.
            AccountManager.getInstance().showLogin((AppCompatActivity) getActivity());
        }

        @Override
        public void onPermissionDenied() {
            PermissionCallbacks.super.onPermissionDenied();
        }
    });

    public final TextFormatter textFormatter = new TextFormatter();
    // Fades the header image and the close icon while the content scrolls.
    public final NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {

        // Last computed alpha of the header image, kept between scroll callbacks.
        public float headerAlpha;
        // Last computed alpha of the close icon container.
        public float contentAlpha;

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            try {
                // calculateScrollAlpha is given the scroll offset and factor 3; a result of -1 or
                // lower leaves the current alpha unchanged.
                if (eventImage != null) {
                    headerAlpha = computeAlpha(EventDetailFragment.this, eventImage, scrollY, 3);
                    if (headerAlpha > -1) {
                        eventImage.setAlpha(headerAlpha);
                    }
                }
                // Only runs in the large layout, where bindCloseIcon has found the container and
                // made it visible.
                if (closeIconContainer != null && isVisible(closeIconContainer)) {

                    // The fade ends half an icon below the container's top edge. Example: height
                    // 40 and top 100 give a target of 120, so scrollY 110 sets alpha (120 - 110) /
                    // 120 ≈ 0.08 and scrollY 50 sets 0.85.
                    final float actualHeight = (float) closeIconContainer.getHeight() / 2;
                    final int targetHeight = closeIconContainer.getTop();
                    final float targetHeightValue = (float) (actualHeight + (float) targetHeight);
                    if (scrollY >= targetHeight) {
                        // Returns early so the division below never has a zero denominator.
                        if (targetHeightValue == 0) {
                            return;
                        }
                        contentAlpha = ((float) (targetHeightValue - scrollY) / targetHeightValue);
                    } else {
                        contentAlpha = 0.85f;
                    }
                    if (contentAlpha > -1) {
                        closeIconContainer.setAlpha(contentAlpha);
                    }
                }
            } catch (ArithmeticException exception) {
                // A failure in the alpha math is only logged, so scrolling carries on.
                Logger4.debug("com.uc.fragment.EventDetails", exception.getMessage());
            }
        }

        public final boolean isVisible(View view) {
            return view.getVisibility() == View.VISIBLE;
        }
    };

    /**
     * Stores the event under the basic key; onCreate turns it into a detailed event.
     */
    public static EventDetailFragment newInstance(BasicTvChannelEvent event, int position) {
        Bundle args = new Bundle();
        args.putParcelable("basicTvChannelEvent", event);
        args.putInt("com.uc.android.tvChannelEvent.Position", position);
        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the event under the detailed key, which onCreate reads first.
     */
    public static EventDetailFragment newInstance(DetailedTvChannelEvent event, int position) {
        Bundle args = new Bundle();
        args.putParcelable("tvChannelEvent", event);
        args.putInt("com.uc.android.tvChannelEvent.Position", position);
        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used as the favorites click listener when catch-up is unavailable, so taps on the button do
     * nothing.
     */
    public static void ignoreClick(View view) {
    }

    /**
     * This method and the static helpers below let the anonymous timer and callback classes reach
     * the fragment's members and methods.
     */
    public static void refreshFavoriteList(EventDetailFragment eventDetailFragment) {
        eventDetailFragment.updateFavoritesList();
    }

    public static ImageView getEventImage(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.eventImage;
    }

    /**
     * Forwards to calculateScrollAlpha in the base class.
     */
    public static float computeAlpha(EventDetailFragment eventDetailFragment, View view, int i, int i2) {
        return eventDetailFragment.calculateScrollAlpha(view, i, i2);
    }

    public static ConstraintLayout getCloseIconContainer(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.closeIconContainer;
    }

    public static UCButton getPlayButton(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.playButton;
    }

    public static UCButton getCutvButton(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.cutvButton;
    }

    public static void onReminderSet(EventDetailFragment eventDetailFragment) {
        eventDetailFragment.saveReminder();
    }

    public static CustomEventProgressBar getProgressBar(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.progressBar;
    }

    public static UCButton getReplayButton(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.replayButton;
    }

    public static void onFavoriteSet(EventDetailFragment eventDetailFragment) {
        eventDetailFragment.trackFavoriteChange();
    }

    public static boolean isInFavorites(EventDetailFragment eventDetailFragment) {
        return eventDetailFragment.inFavorites;
    }

    public static void setFavoriteIcon(EventDetailFragment eventDetailFragment, boolean z) {
        eventDetailFragment.updateFavoriteIcon(z);
    }

    /**
     * Passive mode or a no-info event leave the reminder dimmed to 0.6, disabled and without a
     * listener. Otherwise, if an event exists, the icon and content description follow hasReminder
     * and a tap goes to toggleReminder.
     */
    public final void initReminderButton(View view) {
        reminderButton = view.findViewById(R.id.iconReminder);
        reminderButton.setVisibility(View.VISIBLE);

        if (ProfileStorage.isPassiveMode() || hasNoInfo) {
            reminderButton.setAlpha(0.6f);
            reminderButton.setOnClickListener(null);
            reminderButton.setEnabled(false);
        } else if (event != null) {
            reminderButton.setAlpha(1f);
            if (hasReminder) {
                reminderButton.setIcon(R.string.iconContentReminderActive);
                reminderButton.setContentDescription("reminder_on");
            } else {
                reminderButton.setIcon(R.string.iconContentReminder);
                reminderButton.setContentDescription("reminder_off");
            }
            reminderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleReminder(v);
                }
            });

        }
    }

    /**
     * Host listeners are picked up here; the interfaces are optional, so a host that implements
     * neither still works.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger4.debug("EDF-1", "attach");
        if (context instanceof EventListener) {
            eventListener = (EventListener) context;
        }
        if (context instanceof ChangeListener) {
            changeListener = (ChangeListener) context;
        }
    }

    /**
     * A replay tap is tracked and then follows the same path as the other tracked actions:
     * saveEvent, closeDetails, fadeOutBackground.
     */
    public final void bindReplayButton() {
        replayButton.setOnClickListener(createTrackingClick(TrackingEvent.EVENT_DETAILS_REPLAY));
    }

    /**
     * Follows the same application flag that also selects the large layout, the banner logo and
     * the close icon.
     */
    @Override
    public boolean hasBackground() {
        return UcApplication.getInstance().isCacheEnabled();
    }

    /**
     * Needs the channel found in onCreate. The logo goes into the banner view when the cache flag
     * is on and into the toolbar view when it is off, using the dark colour image.
     */
    public final void loadChannelLogo(View view) {
        if (channel == null) {
            return;
        }
        final ImageView logo = view.findViewById(UcApplication.getInstance().isCacheEnabled() ? R.id.logoChannelBanner : R.id.logoChannelToolbar);

        ImageLoader.loadLogo(ImageUrls.getImageUrl(channel.getImages(), "COLOUR_DARK"), logo);
        logo.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from now until endTime, ticking once a second. Example: an end 90 seconds away gives
     * about 90 progress refreshes and then onFinish.
     */
    public final void startCountdown(long endTime) {
        if (!timerStarted) {
            timerStarted = true;
        } else if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // A negative duration, for an end time already past, makes the timer finish at once.
        countdownTimer = new CountDownTimer(endTime - System.currentTimeMillis(), 1000) {
            public void onTick(long millisUntilFinished) {
                getProgressBar(EventDetailFragment.this).refreshProgressFromTime();
            }

            // When the event ends, replay and play are hidden and catch-up is shown, as in the
            // past state.
            public void onFinish() {
                getProgressBar(EventDetailFragment.this).setDefaultMax();
                getReplayButton(EventDetailFragment.this).setVisibility(View.GONE);
                getPlayButton(EventDetailFragment.this).setVisibility(View.GONE);
                getCutvButton(EventDetailFragment.this).setVisibility(View.VISIBLE);
            }
        };
        countdownTimer.start();
    }

    /**
     * No VOD asset backs an event page, so this override always returns null.
     */
    @Override
    public VodAssetDetailed getCurrentAsset() {
        return null;
    }

    /**
     * Example: start 10:00, end 11:00. At 11:05 the past state is shown, at 09:50 the upcoming
     * state, and at 10:30 the live state with the countdown. When now equals start or end exactly,
     * no branch runs and the buttons keep their layout state.
     */
    public final void updateTimeState(final DetailedTvChannelEvent event) {
        final long now = System.currentTimeMillis();
        final long start = event.getStartTimeLong();
        final long end = event.getEndTimeLong();

        if (end < now) {
            showPastState();
        } else if (start > now) {
            showUpcomingState();
        } else if (now > start && now < end) {
            showLiveState(start, end);
            startCountdown(end);
        }
    }

    /**
     * Returns without showing anything if the fragment's root view is gone. When the popup is
     * dismissed, the transparent background inside that view is hidden.
     */
    public final void showMoreMenu(final Context context, View view) {
        final View reminderView = getView();
        if (reminderView == null) {
            return;
        }
        final EventPopupMenu menu = new EventPopupMenu(context, view, reminderView, SCREEN_NAME);
        menu.show();
        menu.popupWindow.setOnDismissListener(() -> hideBackground(reminderView));
    }

    /**
     * If neither argument key holds an event, event stays null, the flags keep their defaults and
     * channel stays null; onCreateView then skips bindEvent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            event = getArguments().getParcelable("tvChannelEvent");
            position = getArguments().getInt("com.uc.android.tvChannelEvent.Position");

            if (event == null) {
                final BasicTvChannelEvent basicEvent = getArguments().getParcelable("basicTvChannelEvent");
                if (basicEvent != null) {
                    event = DetailedTvChannelEvent.createFromBasicEvent(basicEvent);
                }
            }
        }
        if (event != null) {
            hasReminder = event.isHasReminder();
            inFavorites = event.isInFavorites();
            // Makes the whole page behave as having no information, which dims and disables the
            // reminder.
            hasNoInfo = event.getTitle().equalsIgnoreCase(StringResources.get("general_noinformation_title"));
            channel = findChannel(event.getChannelId());
        }
        // Runs last, after the event and channel have been resolved.
        findBackgroundView();
    }

    /**
     * Nothing can be played before the start, so all three playback buttons are hidden and the
     * progress bar reads 0. The reminder alpha follows the same passive-mode and no-info rule as
     * initReminderButton.
     */
    public final void showUpcomingState() {
        cutvButton.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        reminderButton.setAlpha(!ProfileStorage.isPassiveMode() && !hasNoInfo ? 1f : 0.6f);
        progressBar.setProgress(0);
    }

    /**
     * Converts the event to a basic event. A host listener gets it as a favorite request; with no
     * listener, the copy is given the channel id and the event details screen is opened through
     * Navigator.
     */
    public final void saveEvent() {
        final BasicTvChannelEvent basicEvent = BasicTvChannelEvent.createFromDetailedEvent(event);
        if (eventListener != null) {
            eventListener.onFavoriteRequested(basicEvent);
        } else {
            basicEvent.setChannelId(event.getChannelId());
            Navigator.getInstance().openEventDetails(getActivity(), basicEvent);
        }
    }

    /**
     * The catch-up button stays visible in both cases. It is at full alpha with a full progress
     * bar when the channel allows catch-up at the event's start time, and dimmed with an empty bar
     * when it does not. The reminder is hidden because the event is over.
     */
    public final void showPastState() {
        if (isCutvAvailable()) {
            //showCutv
            cutvButton.setVisibility(View.VISIBLE);
            cutvButton.setAlpha(1f);
            progressBar.setProgress(100);
        } else {
            //cutv not available
            cutvButton.setVisibility(View.VISIBLE);
            cutvButton.setAlpha(0.6f);
            progressBar.setProgress(0);
        }
        replayButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        reminderButton.setVisibility(View.GONE);
    }

    /**
     * Does nothing without an event. Otherwise it tracks the play, then hands a basic copy to the
     * host listener or, without one, to Navigator, with the origin from getTrackingSource.
     */
    public final void playEvent() {
        if (event != null) {
            Analytics.INSTANCE.track(TrackingEvent.EVENT_DETAILS_PLAY);
            final BasicTvChannelEvent basicEvent = BasicTvChannelEvent.createFromDetailedEvent(event);
            if (eventListener != null) {
                eventListener.onPlayRequested(basicEvent);
            } else {
                Navigator.getInstance().playEvent(getActivity(), basicEvent, getTrackingSource(), null);
            }
        }
    }

    /**
     * Replay needs a known channel; it is dimmed to 0.6 when catch-up is unavailable. Play is
     * shown, while catch-up and reminder are hidden during the broadcast, and the progress bar is
     * set from the start and end times.
     */
    public final void showLiveState(long start, long end) {
        if (channel != null) {
            //REPLAY
            replayButton.setAlpha(isCutvAvailable() ? 1f : 0.6f);//Replay not available
            replayButton.setVisibility(View.VISIBLE);
        } else {
            replayButton.setVisibility(View.GONE);
        }

        //PLAY
        playButton.setVisibility(View.VISIBLE);
        //CUTV
        cutvButton.setVisibility(View.GONE);
        //REMINDER
        reminderButton.setVisibility(View.GONE);
        progressBar.setProgressFromTime(start, end);
    }

    /**
     * Expects inFavorites to be flipped already by toggleFavorite. On success it tracks, redraws
     * the icon and updates the shared list. On error only the flag is reverted, which matches the
     * icon because the icon was never changed.
     */
    public final void updateFavorite() {
        Analytics.INSTANCE.track(TrackingEvent.EVENT_DETAILS_FAVORITE);
        final DataRepository eventBus = UcApplication.getInstance().getEventBus();
        eventBus.setFavoriteState(event.getId(), inFavorites, new ResultCallback2<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                onFavoriteSet(EventDetailFragment.this);
                setFavoriteIcon(EventDetailFragment.this, inFavorites);
                refreshFavoriteList(EventDetailFragment.this);
            }

            @Override
            public void onError(ApiError apiError) {
                inFavorites = !inFavorites;
            }
        });
    }

    /**
     * A null event shows only the no-info layout. Otherwise the time state comes first, then the
     * texts and ratings. The description is applied 200 ms later on the main looper. The sports
     * button is bound only when the sports mode has data.
     */
    public final void bindEvent(View view, DetailedTvChannelEvent event) {
        if (event == null) {
            showNoInfo(view);
            return;
        }
        updateTimeState(event);
        setTitle(event.getDecoratedTitle());
        setDescription(event.getDescription());
        bindRatings(event);

        // Second rating pass, using the overload that takes the event's asset ratings.
        bindRatings(event.getAssetRatings());

        bindProductionInfo(event.getCountry(), event.getYear());

        bindLiveState();
        bindPeople(view, event);
        bindOriginalTitle(event.getTitle(), event.getOriginalTitle());
        new Handler(Looper.getMainLooper()).postDelayed(this::applyDescription, 200);
        bindImages(event);
        loadChannelLogo(view);
        if (SportWidgetUrls.hasSportsData(event.getSportsMode())) {
            bindSportsMode(view);
        }
    }

    /**
     * Reads hasReminder after it has been changed, so it schedules a local reminder when one was
     * just set and cancels it when one was just cleared.
     */
    public final void toggleReminderStore() {
        if (hasReminder) {
            ReminderScheduler.INSTANCE.setDetailedReminder(event);
        } else {
            ReminderScheduler.INSTANCE.cancelDetailedReminder(event);
        }
    }

    /**
     * Order matters. bindViews2 finds the buttons and text views used by bindButtons, and
     * bindButtons assigns reminderButton and favoritesButton, which bindEvent's state and no-info
     * methods use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final BaseEventDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_event_details, container, false);
        binding.setTheme(ThemeHelper.INSTANCE);
        binding.setLargeLayout(UcApplication.getInstance().isCacheEnabled());
        final View view = binding.getRoot();
        bindViews(view);
        bindViews2(view);
        showBackgroundImage();
        bindButtons(view);
        if (event != null) {
            bindEvent(view, event);
        }
        return view;
    }

    /**
     * Only adding a reminder is gated; clearing one is always allowed. It returns false after
     * asking for the exact-alarm or the notification permission, so the toggle stops and the user
     * must tap again.
     */
    @SuppressLint("NewApi")
    public final boolean checkReminderLogin() {
        if (!hasReminder && !ReminderScheduler.INSTANCE.canScheduleExactAlarms2()) {
            ReminderScheduler.INSTANCE.requestExactAlarmPermission();
            return false;
        }
        if (!hasReminder && AccountManager.getInstance().isNotificationPermissionMissing()) {
            AccountManager.getInstance().requestNotificationPermission(getContext(), loginCallback);
            return false;
        }
        return true;
    }

    /**
     * Edits the application's shared favorites list in place and returns if that list is null.
     * Adding appends a new basic copy; removing drops every entry with this event's id. Only the
     * removal path notifies the target fragment.
     */
    public final void updateFavoritesList() {
        final List<BasicTvChannelEvent> favorites = UcApplication.getInstance().getBasicTvChannelEvents();
        if (favorites == null) {
            return;
        }
        if (inFavorites) {
            favorites.add(BasicTvChannelEvent.createFromDetailedEvent(event));
        } else {
            Iterator<BasicTvChannelEvent> iterator = favorites.iterator();
            while (iterator.hasNext()) {
                final BasicTvChannelEvent favorite = iterator.next();
                if (favorite.getId() == event.getId()) {
                    iterator.remove();
                }
            }
            notifyFavoriteChanged();
        }
    }

    /**
     * Cancels the timer so that onFinish cannot touch the buttons after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Loading a blank page stops the widget content before the layout slides out.
     */
    public final void hideSportsMode() {
        sportWebView.loadUrl("about:blank");
        sportModeLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_right));
        sportModeLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the result straight to the target fragment's onActivityResult with its request code,
     * the event id and the action "favorite"; without a target nothing is sent.
     */
    public final void notifyFavoriteChanged() {
        final Fragment target = getTargetFragment();
        if (target != null) {
            final Intent data = new Intent();
            data.putExtra("com.uc.fragment.EventDetails.Reminder.EventID", event.getId());
            data.putExtra("com.uc.fragment.EventDetails.Reminder.EventAction", "favorite");
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    /**
     * Starts playback first, then removes this fragment and fades the background.
     */
    @Override
    public void playAsset() {
        playEvent();
        closeDetails();
        fadeOutBackground();
    }

    /**
     * Linear scan of the cached channel list; returns null when the list is missing or no id
     * matches.
     */
    public final Channel findChannel(long channelId) {
        final List<Channel> channels = UcApplication.getInstance().getTvChannels();

        if (channels != null) {
            for (Channel channel : channels) {
                if (channel.getId() == channelId) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * Edits the application's shared reminder list and returns if it is null. A set reminder adds
     * an ACTIVE entry; a cleared one removes every entry for this event. In both cases the host
     * listener gets onReminderRemoved with this position, and then the target fragment is
     * notified.
     */
    public final void updateReminders() {
        final List<Reminder> reminders = UcApplication.getInstance().getReminders();

        if (reminders != null) {
            if (hasReminder) {
                final BasicTvChannelEvent basicEvent = BasicTvChannelEvent.createFromDetailedEvent(event);
                reminders.add(new Reminder(basicEvent, Reminder.Status.ACTIVE));
            } else {
                removeReminder(reminders.listIterator());
            }
            if (eventListener != null) {
                eventListener.onReminderRemoved(position);
            }
            notifyReminderChanged();
        }
    }

    /**
     * Builds a listener that reports the given tracking event and then runs onTrackedAction.
     */
    public final View.OnClickListener createTrackingClick(final TrackingEvent event) {
        return (v) -> onTrackedAction(event, v);
    }

    /**
     * Same delivery as notifyFavoriteChanged, with the action "reminder".
     */
    public final void notifyReminderChanged() {
        final Fragment target = getTargetFragment();
        if (target != null) {
            final Intent data = new Intent();
            data.putExtra("com.uc.fragment.EventDetails.Reminder.EventID", event.getId());
            data.putExtra("com.uc.fragment.EventDetails.Reminder.EventAction", "reminder");
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        eventListener = null;
        changeListener = null;
    }

    /**
     * Tells the change listener first, then removes this fragment and runs the pending transaction
     * at once, so the removal is done before the caller goes on to fade the background.
     */
    @Override
    public void closeDetails() {
        if (changeListener != null) {
            changeListener.onChanged();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commit();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        Logger4.debug("EDF#remove", "pBSI - activity != null: " + (activity != null));
    }

    /**
     * Playback started from the guide or now-on-TV screens is marked as coming from the guide;
     * from any other host it is marked as coming from favorites.
     */
    public final ChannelOrigin getTrackingSource() {
        if (!(getActivity() instanceof GuideActivity) && !(getActivity() instanceof NowOnTvActivity)) {
            return ChannelOrigin.EVENT_DETAILS_FAVORITE;
        } else {
            return ChannelOrigin.EVENT_DETAILS_GUIDE;
        }
    }

    /**
     * The gradient runs from the page colour at alpha 216 of 255, about 85 percent opaque, at the
     * top to the fully opaque page colour at the bottom. This method also assigns titleFrame.
     */
    public final void applyTitleBackground(View detailsView) {
        final int background = ThemeHelper.INSTANCE.getColor(R.string.backgroundPage);
        final int overlay = androidx.core.graphics.ColorUtils.setAlphaComponent(background, 216);
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{overlay, background});
        titleFrame = detailsView.findViewById(R.id.eventTitleFrame);
        titleFrame.setBackground(gradientDrawable);
    }

    /**
     * Must run before bindButtons and bindEvent, which use the buttons, progress bar and text
     * views found here. refreshUi at the end hides the download button.
     */
    public final void bindViews2(View detailsView) {
        applyTitleBackground(detailsView);
        eventName = detailsView.findViewById(R.id.txt_event_name);
        tvAssetDescription = detailsView.findViewById(R.id.txt_event_description);
        assetDescriptionView = new TextViewHelper(tvAssetDescription);
        eventImage = detailsView.findViewById(R.id.event_image);
        eventImageFlipped = detailsView.findViewById(R.id.event_image_flipped);
        scrollContainer = detailsView.findViewById(R.id.contentNestedScrollContainer);
        timeText = detailsView.findViewById(R.id.event_info_time_text_view);
        pgRatingText = detailsView.findViewById(R.id.event_info_pg_rating_text_view);
        genresText = detailsView.findViewById(R.id.event_info_genres_text_view);
        metadataLayout = detailsView.findViewById(R.id.event_metadata);
        progressBar = detailsView.findViewById(R.id.progressBar_indicator);
        ProgressBarStyler.styleProgressBar(progressBar);
        replayButton = detailsView.findViewById(R.id.replay_button);
        cutvButton = detailsView.findViewById(R.id.cutv_button);
        playButton = detailsView.findViewById(R.id.play_button);
        infoIcon = detailsView.findViewById(R.id.info_icon);
        infoIconExtraText = detailsView.findViewById(R.id.info_icon_extra_text);
        refreshUi();
    }

    /**
     * Needs both the channel and the event; availability is checked at the event's start time, not
     * at the current time.
     */
    public final boolean isCutvAvailable() {
        return channel != null && event != null && channel.isCutvAvailableForTime(event.getStartTimeLong());
    }

    @Override
    public void refreshUi() {
        getDownloadButton().setVisibility(View.GONE);
    }

    /**
     * Detaches the scroll listener while the fragment is paused; onResume attaches it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        scrollContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollContainer.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Reads inFavorites after it has been flipped, so it reports the new state.
     */
    public final void trackFavoriteChange() {
        if (inFavorites) {
            Analytics.INSTANCE.track(TrackingEvent.SET_FAVORITE);
        } else {
            Analytics.INSTANCE.track(TrackingEvent.REMOVE_FAVORITE);
        }
    }

    /**
     * Reads hasReminder after toggleReminder has flipped it, so it reports the new state.
     */
    public final void trackReminderChange() {
        TrackingEvent trackingEvent = hasReminder ? TrackingEvent.SET_REMINDER : TrackingEvent.REMOVE_REMINDER;
        Analytics.track(trackingEvent);
    }

    /**
     * Runs after the server accepted the change: it tracks, then schedules or cancels the local
     * reminder, then updates the shared list and listeners.
     */
    public final void saveReminder() {
        if (event == null) {
            return;
        }
        trackReminderChange();
        toggleReminderStore();
        updateReminders();
    }

    /**
     * Does nothing when no URL can be built from the event's sports mode. JavaScript is enabled
     * for the widget, and the plain WebViewClient keeps page navigation inside the WebView.
     */
    public final void openSportsWebView() {
        Analytics.INSTANCE.trackScreen(PageType.GUIDE_EVENT_DETAILS);
        String sportsModeDomain = "";
        if (event != null) {
            sportsModeDomain = SportWidgetUrls.buildUrl(event.getSportsMode());
        }

        if (TextUtils.isEmpty(sportsModeDomain)) {
            return;
        }
        sportWebView.getSettings().setJavaScriptEnabled(true);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            sportWebView.setBackgroundColor(ContextCompat.getColor(activity, R.color.detailedScreenBackground));
        }
        sportWebView.setWebViewClient(new WebViewClient());
        sportWebView.setWebChromeClient(new WebChromeClient());
        sportWebView.loadUrl(sportsModeDomain);
        sportModeLayout.setVisibility(View.VISIBLE);
        sportModeLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right));
    }

    /**
     * Skips null reminders and reminders without an event, and removes every entry whose event id
     * equals this event's id.
     */
    public final void removeReminder(Iterator<Reminder> iterator) {
        while (iterator.hasNext()) {
            Reminder reminderEvent = iterator.next();
            if (reminderEvent == null) {
                continue;
            }
            final BasicTvChannelEvent channelEvent = reminderEvent.getEvent();
            if (channelEvent != null && channelEvent.getId() == event.getId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Cast and directors are hidden one by one when their text is empty. If both are empty and the
     * description is empty too, the description and metadata are hidden and the no-information
     * block is shown.
     */
    public final void bindPeople(View detailsView, DetailedTvChannelEvent event) {
        final String formattedActors = textFormatter.formatCast(event.getPerson());
        final String formattedDirectors = textFormatter.formatDirectors(event.getPerson());
        if (!TextUtils.isEmpty(formattedActors) || !TextUtils.isEmpty(formattedDirectors)) {
            if (!TextUtils.isEmpty(formattedActors)) {
                castDataTextView.setText(formattedActors);
            } else {
                setCastVisible(false);
            }
            if (!TextUtils.isEmpty(formattedDirectors)) {
                directorDataTextView.setText(formattedDirectors);
            } else {
                setDirectorsVisible(false);
            }
        } else {
            setDirectorsVisible(false);
            setCastVisible(false);
            if (TextUtils.isEmpty(event.getDescription())) {
                tvAssetDescription.setVisibility(View.GONE);
                metadataLayout.setVisibility(View.GONE);
                detailsView.findViewById(R.id.no_info_layout).setVisibility(View.VISIBLE);
                detailsView.findViewById(R.id.no_content_icon).setVisibility(View.VISIBLE);
                ((TextView) detailsView.findViewById(R.id.no_content_title)).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty or null description hides the text view instead of showing a blank area.
     */
    public final void setDescription(final String description) {
        if (!TextUtils.isEmpty(description)) {
            tvAssetDescription.setText(description);
        } else {
            tvAssetDescription.setVisibility(View.GONE);
        }
    }

    /**
     * The same banner URL goes into both the normal and the flipped image view.
     */
    public final void bindImages(DetailedTvChannelEvent event) {
        final String bannerImage = ImageUrls.getImageUrl(event.getImages());
        ImageLoader.loadImage(bannerImage, eventImage);
        ImageLoader.loadImage(bannerImage, eventImageFlipped);
    }

    /**
     * The age rating gets its own bordered label, and a " • " separator is added to the time text
     * when a rating exists. Example: time "20:15" with rating "12" shows "20:15 • " next to a "12"
     * badge. Empty genres hide the genres view, except for live broadcasts.
     */
    public final void bindRatings(DetailedTvChannelEvent event) {
        RatingFormatter ratingFormatter = new RatingFormatter(event);
        String ageRating = AgeRatingFormatter.format(event.getAgeRating());
        String startTimeAndPgRating = ratingFormatter.getPgRating();
        String genres = ratingFormatter.getGenres();

        if (ageRating.isEmpty()) {
            pgRatingText.setVisibility(View.GONE);
        } else {
            pgRatingText.setText(ageRating);
            pgRatingText.setVisibility(View.VISIBLE);
            DrawableTinter.setBorder(pgRatingText.getBackground(), ScreenUtils.dpToPx(1), ThemeHelper.INSTANCE.getColor(R.string.textFaded));
            startTimeAndPgRating += " • ";
        }

        timeText.setText(startTimeAndPgRating);

        if (!TextUtils.isEmpty(genres)) {
            genresText.setText(genres);
        } else if (this.event == null || !this.event.isLiveBroadcast()) {
            genresText.setVisibility(View.GONE);
        }
    }

    /**
     * Live broadcasts show the live icon and extra text in the badge colour, or in the faded badge
     * colour once the event is past; other events hide both views.
     */
    public final void bindLiveState() {
        if (this.event != null && this.event.isLiveBroadcast()) {
            infoIcon.setVisibility(View.VISIBLE);
            infoIconExtraText.setVisibility(View.VISIBLE);
            infoIcon.setText(R.string.iconContentLive);

            int liveTextBadgeColor = ThemeHelper.INSTANCE.getColor(R.string.textBadge);

            if (this.event.isPastEvent()) {
                liveTextBadgeColor = ThemeHelper.INSTANCE.getColor(R.string.textBadgeFaded);
            }

            infoIcon.setTextColor(liveTextBadgeColor);
            int textColor = R.string.textBadge;
            if (this.event.isPastEvent()) {
                textColor = R.string.textBadgeFaded;
            }
            infoIconExtraText.setStyleAndColorRes(R.string.bodySW2, textColor);
        } else {
            infoIcon.setVisibility(View.GONE);
            infoIconExtraText.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for the replay and catch-up buttons: it tracks the action, passes the event
     * on through saveEvent, then closes the page and fades the background.
     */
    private void onTrackedAction(final TrackingEvent trackingEvent, View v) {
        Analytics.INSTANCE.track(trackingEvent);
        saveEvent();
        closeDetails();
        fadeOutBackground();
    }

    /**
     * Ignores the tap when there is no event.
     */
    public final void onFavoriteClicked() {
        if (event != null) {
            updateFavorite();
        }
    }

    /**
     * Keeps the icon and the accessibility description in step with the given state.
     */
    public final void updateFavoriteIcon(boolean value) {
        favoritesButton.setIcon(value ? R.string.iconContentFavoriteActive : R.string.iconContentFavorite);
        favoritesButton.setContentDescription(value ? "favorites_on" : "favorites_off");
    }

    /**
     * Pushes the no-info layout down by a quarter of the screen height, for example 500 px on a
     * 2000 px screen, and hides every control. Needs bindButtons to have run, because it uses
     * reminderButton and favoritesButton.
     */
    public final void showNoInfo(View detailsView) {
        final ConstraintLayout infoLayout = detailsView.findViewById(R.id.no_info_layout);
        final ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) infoLayout.getLayoutParams();
        lp.setMargins(0, ScreenUtils.getScreenHeight() / 4, 0, 0);
        infoLayout.setVisibility(View.VISIBLE);
        titleFrame.setVisibility(View.GONE);
        metadataLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cutvButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);
        reminderButton.setVisibility(View.GONE);
        tvAssetDescription.setVisibility(View.GONE);
        favoritesButton.setEnabled(false);
    }

    /**
     * The close icon exists only in the large layout. Passive mode disables and dims favorites.
     * The catch-up, replay and favorite listeners are set only when catch-up is available;
     * otherwise favorites ignores taps. The reminder is set up last.
     */
    public final void bindButtons(View view) {
        bindBackArrow(view);
        if (UcApplication.getInstance().isCacheEnabled()) {
            bindCloseIcon(view);
        }
        bindPlayButton();
        favoritesButton = view.findViewById(R.id.iconFavorites);
        favoritesButton.setVisibility(View.VISIBLE);
        if (ProfileStorage.isPassiveMode()) {
            favoritesButton.setEnabled(false);
            favoritesButton.setAlpha(0.6f);
        }
        updateFavoriteIcon(inFavorites);

        if (isCutvAvailable()) {
            bindCutvButton();
            bindReplayButton();
            bindFavoriteButton();
        } else {
            favoritesButton.setOnClickListener(EventDetailFragment::ignoreClick);
        }
        initReminderButton(view);
    }

    /**
     * Expects hasReminder to be flipped already. On success saveReminder runs; on error the flag,
     * icon and description are reverted, so the button again shows the stored state.
     */
    public final void saveReminderState() {
        if (event == null) {
            return;
        }

        Analytics.INSTANCE.track(TrackingEvent.EVENT_DETAILS_REMINDER);
        final DataRepository eventBus = UcApplication.getInstance().getEventBus();
        eventBus.setReminderState(event.getId(), hasReminder, new ResultCallback2<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                onReminderSet(EventDetailFragment.this);
            }

            @Override
            public void onError(ApiError apiError) {
                Logger4.error("Error add/remove reminder");
                hasReminder = !hasReminder;
                reminderButton.setIcon(hasReminder ? R.string.iconContentReminderActive : R.string.iconContentReminder);
                reminderButton.setContentDescription(hasReminder ? "reminder_on" : "reminder_off");
            }
        });
    }

    /**
     * This is the only place that assigns sportModeLayout and sportWebView, so opening and closing
     * sports mode work only through the listeners set here. While the sports tooltip has not been
     * shown yet, it is shown 500 ms later.
     */
    public final void bindSportsMode(View view) {
        final UcVerticalIconButton sportsMode = view.findViewById(R.id.iconSportsMode);
        sportsMode.setVisibility(View.VISIBLE);
        if (!TooltipKind.SPORTS_EVENT_DETAILS.isShown()) {
            sportsMode.postDelayed(() -> showReminderTip(sportsMode), 500);
        }
        sportsMode.setOnClickListener(this::openSportsMode);
        sportsMode.setVisibility(View.VISIBLE);
        sportModeLayout = (LinearLayout) view.findViewById(R.id.sport_mode_layout);
        sportWebView = ((WebView) view.findViewById(R.id.sport_web_view));
        final UCFontIconTextView closeIcon = view.findViewById(R.id.icon_sports_mode_close);
        closeIcon.setOnClickListener(this::closeSportsMode);
    }

    public final void setTitle(String title) {
        eventName.setText(title);
    }

    public final void bindBackArrow(View view) {
        final UCFontIconTextView back = view.findViewById(R.id.event_details_back_arrow);
        back.setOnClickListener(this::onBackClicked);
    }

    public final void bindCloseIcon(final View view) {
        closeIconContainer = view.findViewById(R.id.closeIconContainerConstraintLayout);
        closeIconContainer.setVisibility(View.VISIBLE);
        closeIconContainer.setOnClickListener(this::onCloseClicked);
    }

    public final void bindCutvButton() {
        cutvButton.setOnClickListener(createTrackingClick(TrackingEvent.EVENT_DETAILS_CU_TV));
    }

    public final void bindFavoriteButton() {
        favoritesButton.setOnClickListener((view) -> toggleFavorite(view));
    }

    public final void bindPlayButton() {
        playButton.setOnClickListener((view) -> onPlayClicked(view));
    }

    /**
     * Back and close both remove the page and fade the background in the same order.
     */
    private void onBackClicked(View v) {
        closeDetails();
        fadeOutBackground();
    }

    private void onCloseClicked(View v) {
        closeDetails();
        fadeOutBackground();
    }

    /**
     * Flips inFavorites through the view's selected state. Example: inFavorites false selects
     * nothing, and the negation sets it to true.
     */
    private void toggleFavorite(View v) {
        v.setSelected(inFavorites);
        inFavorites = !v.isSelected();
        onFavoriteClicked();
    }

    /**
     * The dismiss callback can run after the fragment is detached, so the view is only touched
     * while the fragment is still attached.
     */
    private void hideBackground(final View reminderView) {
        if (ActivityUtils.isFragmentAttached(this)) {
            final ImageView background = (ImageView) reminderView.findViewById(R.id.transparent_background);
            if (background != null) {
                background.setVisibility(View.GONE);
            }
        }
    }

    private void onPlayClicked(View v) {
        playAsset();
    }

    /**
     * The icon and flag change before the server call; saveReminderState reverts them if the call
     * fails.
     */
    private void toggleReminder(View view) {
        if (checkReminderLogin()) {
            if (hasReminder) {
                reminderButton.setIcon(R.string.iconContentReminder);
                reminderButton.setContentDescription("reminder_off");
                hasReminder = false;
            } else {
                reminderButton.setIcon(R.string.iconContentReminderActive);
                reminderButton.setContentDescription("reminder_on");
                hasReminder = true;
            }

            saveReminderState();
        }
    }

    /**
     * Runs after a delay, so it checks that the fragment is still attached before opening the
     * popup menu.
     */
    private void showReminderTip(final UcVerticalIconButton anchorView) {
        if (ActivityUtils.isFragmentAttached(this)) {
            showMoreMenu(getContext(), anchorView);
        }
    }

    private void openSportsMode(final View view) {
        openSportsWebView();
    }

    /**
     * Runs 200 ms after binding; a null event gives empty strings instead of a crash.
     */
    private void applyDescription() {
        String shortDescription = event == null ? "" : event.getShortDescription();
        String description = event == null ? "" : event.getDescription();
        bindDescription(shortDescription, description);
    }

    private void closeSportsMode(final View view) {
        hideSportsMode();
    }

    /**
     * Implemented by the host context to take over play, favorite and reminder handling from
     * Navigator.
     */
    public interface EventListener {
        void onReminderRemoved(int position);

        void onPlayRequested(BasicTvChannelEvent event);

        void onFavoriteRequested(BasicTvChannelEvent event);
    }

    /**
     * Implemented by the host context to be told when the details page closes.
     */
    public interface ChangeListener {
        void onChanged();
    }
}

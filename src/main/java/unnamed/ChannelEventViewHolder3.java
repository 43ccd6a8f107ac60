/*
 * Drives one channel event item in a RecyclerView. bindEvent sorts the event into live, past or
 * upcoming and sets the icons, click handlers, progress bar and countdown for that case. A card
 * click loads the detailed event and opens a details fragment; if that load fails, it opens one
 * built from the basic event. For upcoming events the icon toggles a reminder: the shared reminder
 * list is changed at once, the server is called, and on success local scheduling follows while on
 * error the list change is undone. A live event counts down to its end time, then after 300 ms
 * advances to the next event in eventLists and rebinds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.api.Picture;
import com.uc.android.model.api.Reminder;
import com.uc.android.model.api.Reminder.Status;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.guide.ChannelEventListWithDates;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.uc.android.view.CustomEventProgressBar;
import com.ug.eon.android.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelEventViewHolder3 extends RecyclerView.ViewHolder {

    private static final String TAG = ChannelEventViewHolder3.class.getSimpleName();

    final private Channel channel;
    private ChannelEventListFragment channelEventLoadingFragment;
    private BasicTvChannelEvent event;
    private boolean listMode;
    private UcTextView timeText;
    private UcTextView nameText;
    private UcTextView liveText;
    private UCFontIconTextView liveIcon;
    private UCFontIconTextView restartIcon;
    private UCFontIconTextView playIcon;
    private ProgressBar reminderLoadingIcon;
    private CustomEventProgressBar progressBar;
    private CountDownTimer countdownTimer;
    private NavigationListener mNavigationListener;
    private EventCallback mEventCallback;
    /**
     * These theme colors are read once when the holder is built and kept for its lifetime.
     */
    final private int fadedColor = ThemeHelper.INSTANCE.getColor(R.string.textFaded);
    final private int navColor = ThemeHelper.INSTANCE.getColor(R.string.textNav);
    final private int primaryColor = ThemeHelper.INSTANCE.getColor(R.string.backgroundPrimary);
    private ImageView thumbnail;
    private ProgressTicker progressTicker;
    private int position;
    /**
     * Set only in bindUpcomingEvent, and read by toggleReminder to decide between adding and
     * removing.
     */
    private boolean reminderSet;
    /**
     * The application's reminder list, which this holder edits in place; it may be null, and each
     * use checks for that.
     */
    private final List<Reminder> reminders;

    /**
     * Tells restartTimer whether a timer was already started; playNextEvent sets it back to false.
     */
    private boolean timerRunning = false;
    public List<ChannelEventListWithDates> eventLists;

    public ChannelEventViewHolder3(final ChannelEventListFragment channelEventLoadingFragment,
                                   final Channel              channel,
                                   final EventCallback        eventCallback,
                                   final View                 itemView,
                                   List<ChannelEventListWithDates> eventLists
    ) {

        super(itemView);

        reminders = UcApplication.getInstance().getReminders();
        this.channelEventLoadingFragment = channelEventLoadingFragment;
        this.channel = channel;
        // The fragment also serves as the navigation listener.
        this.mNavigationListener = channelEventLoadingFragment;
        this.mEventCallback = eventCallback;
        this.eventLists = eventLists;
        itemView.setOnClickListener(this::onCardClick);
        // bindViews calls channelEventLoadingFragment.getScrollListener(), so the fragment must be
        // assigned before this call.
        bindViews(itemView);
    }

    private void onCardClick(View view) {
        fetchEventDetails();
    }

    /**
     * Fetches the details for an event.
     */
    private void fetchEventDetails() {

        // A click before the first bindEvent does nothing.
        if (event == null) {
            return;
        }

        // The callback's parameter hides the event field; the detailed result goes to
        // showEventDetails, and errors go to showFetchError.
        UcApplication.getInstance().getEventBus().loadDetailedEvent(event.getId(), new ResultCallback<DetailedTvChannelEvent>() {
            @Override
            public void onSuccess(DetailedTvChannelEvent event) {
                showEventDetails(event);
            }

            @Override
            public void onError(ApiError error) {
                showFetchError();
            }
        });
    }

    @SuppressLint("NewApi")
    private void toggleReminder() {
        // The exact-alarm check runs only when adding; without the permission the request is made
        // and nothing else changes.
        if (!reminderSet) {
            ReminderScheduler reminderSchedulerInstance = ReminderScheduler.INSTANCE;

            if (!reminderSchedulerInstance.canScheduleExactAlarms2()) {
                reminderSchedulerInstance.requestExactAlarmPermission();
                return;
            }
        }

        // The notification permission is checked only when adding, so a reminder can still be
        // removed without it.
        if (!reminderSet && AccountManager.getInstance().isNotificationPermissionMissing()) {
            mNavigationListener.onLoginRequired();
            return;
        }

        // With no list, the toggle stops here: no analytics, no spinner and no server call.
        if (reminders == null) {
            return;
        }

        Analytics.trackEvent(TrackingEvent.GUIDE_EVENT_REMINDER);
        final boolean newReminderValue;

        if (reminderSet) {
            // Only the first matching reminder that isn't canceled is removed, matched by event
            // id.
            for (int i = 0; i < reminders.size(); i++) {
                Reminder alreadyReminder = reminders.get(i);
                Status status = alreadyReminder.getStatus();

                if (status != Status.CANCELED && alreadyReminder.getEvent().getId() == event.getId()) {
                    reminders.remove(i);
                    break;
                }
            }

            newReminderValue = false;
        } else {
            long id = event.getId();
            // An event id of 0 or below adds no list entry, but the server is still asked to turn
            // the reminder on.
            if (id > 0) {
                reminders.add(new Reminder(event, Status.ACTIVE));
            }
            newReminderValue = true;
        }

        // The spinner takes the play icon's place until the server callback clears it.
        setLoadingVisible(true);
        setReminder(newReminderValue);
    }

    private void setLoadingVisible(boolean isLoadingVisible) {
        playIcon.setVisibility(isLoadingVisible ? View.INVISIBLE : View.VISIBLE);
        reminderLoadingIcon.setVisibility(isLoadingVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setReminder(boolean newReminderValue) {
        // Captured at call time, so the rollback on error acts on the toggled event even if the
        // holder is rebound before the reply.
        final BasicTvChannelEvent toggledEvent = event;

        UcApplication.getInstance().getEventBus().setReminderState(event.getId(), newReminderValue, new ResultCallback<Long>() {

            @Override
            public void onSuccess(Long response) {
                setReminderDescription(newReminderValue);
                setReminderIcon(newReminderValue);
                // Local scheduling follows the server only on success. On error, the local list
                // change is undone and the spinner is cleared.
                updateReminderStore(newReminderValue);
                setLoadingVisible(false);
                // Reports this holder's position to the callback after the reminder change is
                // stored.
                mEventCallback.onPositionChanged(position);
            }

            @Override
            public void onError(ApiError error) {
               if (reminders != null) {
                   if (newReminderValue) {
                       // Searches from the end because the optimistic add appended the reminder,
                       // so the newest matching entry is the one removed.
                       for (int i = reminders.size() - 1; i >= 0; i--) {
                           Reminder addedReminder = reminders.get(i);
                           if (addedReminder.getStatus() != Status.CANCELED && addedReminder.getEvent().getId() == toggledEvent.getId()) {
                               reminders.remove(i);
                               break;
                           }
                       }
                   } else {
                       // A failed removal is undone by appending a fresh ACTIVE reminder for the
                       // toggled event.
                       reminders.add(new Reminder(toggledEvent, Status.ACTIVE));
                   }
               }
               setLoadingVisible(false);
            }
        });
    }

    private void updateReminderStore(boolean newReminderValue) {
        ReminderScheduler reminderSchedulerInstance = ReminderScheduler.INSTANCE;

        // Schedules or cancels the local reminder for the event currently bound.
        if (newReminderValue) {
            reminderSchedulerInstance.setReminder(event);
        } else {
            reminderSchedulerInstance.cancelReminder(event);
        }
    }

    /**
     * Shows the event details.
     */
    private void showEventDetails(DetailedTvChannelEvent event) {
        if (channelEventLoadingFragment == null) {
            return;
        }

        FragmentActivity activity = channelEventLoadingFragment.getActivity();
        if (activity == null) {
            return;
        }

        // If the manager holds a ChannelEventListFragment under its tag, that instance replaces
        // the held reference, so the details target the fragment the manager has now.
        Fragment candidateFragment = activity.getSupportFragmentManager().findFragmentByTag(ChannelEventListFragment.TAG);
        if(candidateFragment instanceof ChannelEventListFragment) {
            channelEventLoadingFragment =(ChannelEventListFragment) candidateFragment;
        }

        Logger4.debug(TAG, "onSuccessfulEventFetch - executeIfResumed");
        // Opening is handed to ActivityUtils.runIfResumed, with the activity and the detailed
        // event captured here.
        ActivityUtils.runIfResumed(activity, () -> openDetailsWhenResumed(activity, event));
    }

    private void openDetailsWhenResumed(FragmentActivity activity, DetailedTvChannelEvent event) {

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment detailsFragment = fragmentManager.findFragmentByTag("com.uc.fragment.EventDetails");

        // Remove an already existing details fragment
        if(detailsFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(detailsFragment)
                    .commit();

            // Pops the back stack up to and including the named entry, so adding the new details
            // leaves a single such entry.
            fragmentManager.popBackStack("com.uc.fragment.EventDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // The detailed path passes this holder's position, while the fallback path passes 0.
        final Fragment eventDetailsFragment = EventDetailFragment.newInstance(event, position);
        // The list fragment is set as the target fragment of the details fragment.
        eventDetailsFragment.setTargetFragment(channelEventLoadingFragment, 0);
        openEventDetailsFragment(fragmentManager, eventDetailsFragment);
    }

    /**
     * Opens the event details with the basic event data after fetching the detailed event failed.
     */
    private void showFetchError() {

        if (channelEventLoadingFragment == null) {
            return;
        }

        FragmentActivity activity = channelEventLoadingFragment.getActivity();
        if (activity == null) {
            return;
        }

        Logger4.debug(TAG, "onUnsuccessfulEventFetch - executeIfResumed");
        ActivityUtils.runIfResumed(activity, () -> showCutvFragment(activity));
    }

    private void showCutvFragment(FragmentActivity activity) {
        // The fallback builds the details from the basic event in the field.
        final Fragment eventDetailsFragment = EventDetailFragment.newInstance(event, 0);
        openEventDetailsFragment(activity.getSupportFragmentManager(), eventDetailsFragment);
    }

    private void openEventDetailsFragment(FragmentManager fragmentManager, Fragment detailsFragment) {
        Logger4.debug(TAG, "openEventDetails");

        // The same string is the fragment tag and the back stack name, which
        // openDetailsWhenResumed looks up and pops.
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right)
                .replace(R.id.fragment_container_event_details,
                        detailsFragment,
                        "com.uc.fragment.EventDetails")
                .addToBackStack("com.uc.fragment.EventDetails")
                .commit();
    }

    private void onReminderClick(View view) {
        toggleReminder();
    }

    private void onCutvClick(View view) {
        Analytics.trackEvent(TrackingEvent.GUIDE_EVENT_CU_TV);
        // The catch-up and replay clicks both go through playEventById; the play click below uses
        // playEvent.
        Navigator.getInstance().playEventById(channelEventLoadingFragment.getActivity(), event, ChannelOrigin.CHANNEL_EVENT, null);
    }

    private void onReplayClick(View view) {
        Analytics.trackEvent(TrackingEvent.GUIDE_EVENT_REPLAY);
        Navigator.getInstance().playEventById(channelEventLoadingFragment.getActivity(), event, ChannelOrigin.CHANNEL_EVENT, null);
    }

    private void onPlayClick(View view) {
        Analytics.trackEvent(TrackingEvent.GUIDE_EVENT_PLAY);
        Navigator.getInstance().playEvent(channelEventLoadingFragment.getActivity(), event, ChannelOrigin.CHANNEL_EVENT, null);
    }

    private void playNextEvent() {
        // Example: with 5 entries and the event at index 4, the index becomes 5, which is above 4,
        // so nothing happens. If the event isn't in the list, indexOf gives -1, so the search
        // starts at index 0.
        int maxLength = this.eventLists.size() - 1;
        int index = this.eventLists.indexOf(this.event) + 1;

        if(index> maxLength) {
            return;
        }

        // Advances only while the fragment's activity is ready.
        if (channelEventLoadingFragment != null && ActivityUtils.isActivityReady(channelEventLoadingFragment.getActivity())) {
            // Cleared so that the restartTimer call in the rebind takes the first-start branch.
            timerRunning = false;
            progressBar.setDefaultMax();
            ChannelEventListWithDates nextEvent = this.eventLists.get(index);

            // Entries that aren't BasicTvChannelEvent are skipped; if none remain before the end,
            // the method returns after the resets above.
            while (!(nextEvent instanceof BasicTvChannelEvent)) {
                index++;
                if (index > maxLength) {
                    return;
                }
                nextEvent = this.eventLists.get(index);
            }

            bindEvent((BasicTvChannelEvent) nextEvent, index);
            // After the rebind, the ticker is moved to the new index and attached to the bar
            // again, and both listeners are told of the change.
            progressTicker.setPosition(index);
            progressTicker.attach(progressBar);
            mNavigationListener.onPositionAdvanced(index);
            mEventCallback.notifyEventChanged();
        }
    }

    public void bindEvent(BasicTvChannelEvent event, int pos) {
        this.position = pos;
        this.event = event;

        // List or grid mode is read from the fragment on every bind, and the styling below depends
        // on it.
        listMode = this.channelEventLoadingFragment.isDisplayEnabled();
        bindEventText();

        ColorUtils.setProgressStyle(progressBar, !listMode);

        // Stops a countdown left over from the event this holder showed before, so it can't tick
        // or advance for the new one.
        cancelCountdown();

        // Live is checked first and then past; any other event is treated as upcoming.
        if (this.event.isLiveEvent()) {
            bindLiveEvent(pos);
        } else if (this.event.isPastEvent()) {
            bindPastEvent();
        } else {
            bindUpcomingEvent();
        }

        updateLiveLayout(this.event);

        if(this.channelEventLoadingFragment != null) {
            // Example: event id 42 in list mode gives "event_42_list".
            this.itemView.setContentDescription("event_" + this.event.getId() + (listMode ? "_list" : "_grid"));
        }
    }



    /**
     * Returns true if the event has a reminder (not canceled) and false otherwise.
     *
     * @return true if the event has a reminder (not canceled) and false otherwise
     */
    private boolean hasReminder() {
        // A null or empty list means no reminder; otherwise the event ids are compared and
        // canceled entries are ignored.
        if (reminders == null || reminders.isEmpty()) {
            return false;
        }

        for (int i = 0; i < reminders.size(); ++i) {
            Reminder alreadyReminder = reminders.get(i);
            Status status = alreadyReminder.getStatus();

            if (status != Status.CANCELED && alreadyReminder.getEvent().getId() == event.getId()) {
                return true;
            }
        }

        return false;
    }

    private void bindViews(View itemView) {
        timeText = itemView.findViewById(R.id.tv_channel_event_time);
        nameText = itemView.findViewById(R.id.tv_channel_event_name);
        restartIcon = itemView.findViewById(R.id.tv_channel_event_restart);
        playIcon = itemView.findViewById(R.id.tv_channel_event_play);
        reminderLoadingIcon = itemView.findViewById(R.id.tv_channel_event_reminder_set_loading);
        liveIcon = itemView.findViewById(R.id.live_icon);
        liveText = itemView.findViewById(R.id.live_text_view);
        // The reminder spinner starts hidden.
        reminderLoadingIcon.setVisibility(View.INVISIBLE);
        progressBar = itemView.findViewById(R.id.event_progress_bar);
        thumbnail = itemView.findViewById(R.id.channel_event_image);
        // The ticker comes from the fragment and is attached to this holder's progress bar here
        // and again after each auto-advance.
        progressTicker = this.channelEventLoadingFragment.getScrollListener();
        progressTicker.attach(progressBar);

        CardView cardView = itemView.findViewById(R.id.tv_channel_event_card);
        // The card radius is set only when the layout contains the card view.
        if(cardView != null)
            cardView.setRadius(ThemeHelper.INSTANCE.getCardRadiusPlus());

    }

    private void bindEventText() {
        String timeString = event.getSimpleDateFormatStart();
        String eventTitle = event.getDecoratedTitle();
        // Requests the medium-size 16:9 event image; the thumbnail is loaded only if the layout
        // has one.
        String imgUrl = ImageUrls.getImageUrl(event.getImages(), Picture.Size.M, Picture.Type.EVENT_16_9);
        if (thumbnail != null)
            ImageLoader.load(imgUrl, thumbnail);

        timeText.setText(timeString);
        nameText.setText(eventTitle);
        nameText.setSelected(true);
        // Visibility and alpha are reset because a previous past-event or loading state may have
        // hidden or dimmed the icons.
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setAlpha(1f);
        restartIcon.setAlpha(1f);
    }

    private void bindUpcomingEvent() {
        updateTextStyle(false);
        reminderSet = hasReminder();
        setReminderDescription(reminderSet);
        setReminderIcon(reminderSet);

        // In passive mode the reminder icon gets no click handler.
        playIcon.setOnClickListener(ProfileStorage.isPassiveMode() ? null : this::onReminderClick);
        progressBar.setProgress(0);
        restartIcon.setVisibility(View.GONE);
    }

    /**
     * Updates the end margin of the name text view and, for live broadcasts,
     * shows the live badge and updates its end margin.
     *
     * @param event given event
     */
    private void updateLiveLayout(BasicTvChannelEvent event) {
        ViewGroup.MarginLayoutParams nameTextParams = (ViewGroup.MarginLayoutParams) nameText.getLayoutParams();

        // The badge depends on isLiveBroadcast, which is separate from the isLiveEvent check used
        // in bindEvent.
        if (event.isLiveBroadcast()) {
            nameTextParams.setMarginEnd(0);
            // With the cache enabled, the badge shows both icon and text; otherwise it shows the
            // icon alone.
            boolean isCacheEnabled = UcApplication.getInstance().isCacheEnabled();
            if (isCacheEnabled) {
                showLiveBadgeWithText(event);
                ViewGroup.MarginLayoutParams liveTextParams = (ViewGroup.MarginLayoutParams) liveText.getLayoutParams();
                // The end margin is dimen_16 in grid mode and dimen_10 in list mode, and it goes
                // on whichever view ends the row.
                liveTextParams.setMarginEnd((int) itemView.getResources().getDimension(!listMode ? R.dimen.dimen_16 : R.dimen.dimen_10));
            } else {
                showLiveBadge(event);
                ViewGroup.MarginLayoutParams liveIconParams = (ViewGroup.MarginLayoutParams) liveIcon.getLayoutParams();
                liveIconParams.setMarginEnd((int) itemView.getResources().getDimension(!listMode ? R.dimen.dimen_16 : R.dimen.dimen_10));
            }
        } else {
            liveIcon.setVisibility(View.GONE);
            liveText.setVisibility(View.GONE);
            nameTextParams.setMarginEnd((int) itemView.getResources().getDimension(!listMode ? R.dimen.dimen_16 : R.dimen.dimen_10));
        }
        // Marks the item view so the changed margins are applied on its next layout pass.
        itemView.forceLayout();
    }

    private void bindPastEvent() {
        updateTextStyle(true);
        playIcon.setText(R.string.iconCutv);
        playIcon.setTextColor(listMode ? fadedColor : navColor);
        playIcon.setContentDescription("rewind");
        // A past event that has catch-up shows a full bar and a clickable icon; otherwise the bar
        // drops to 0 and the icon is dimmed with no handler.
        progressBar.setProgress(100);
        if (event.isPastAndCutvAvailable()) {
            playIcon.setOnClickListener(this::onCutvClick);
        } else {
            progressBar.setProgress(0);
            playIcon.setAlpha(0.4f);
            playIcon.setOnClickListener(null);
        }
        restartIcon.setVisibility(View.GONE);
    }

    private void bindLiveEvent(int pos) {
        updateTextStyle(false);
        // Gives the ticker this event's position before the progress bar is drawn.
        progressTicker.setPosition(pos);
        // When channel.isCutvEnabled() is false, the restart icon stays visible but dimmed and has
        // no handler.
        if (channel.isCutvEnabled()) {
            enableStartOver();
        } else {
            disableStartOver();
        }

        setStartOverButton();
        setPlayButton();
        updateProgressBar();
        startCountdown();
    }

    private void updateProgressBar() {
        progressBar.setProgressFromTime(event.getStartTimeLong(), event.getEndTimeLong());
        if (listMode) {
            // In list mode the bar's height is doubled through its Y scale.
            progressBar.setScaleY(2.0f);
        }
        progressBar.requestLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode event) {
        // Entering passive mode hides the play icon; leaving it changes nothing here.
        if (event.isInPassiveMode())
            playIcon.setVisibility(View.INVISIBLE);
    }

    private void setPlayButton() {
        playIcon.setText(R.string.iconPlay);
        playIcon.setTextColor(listMode ? fadedColor : navColor);
        playIcon.setAlpha(1f);
        playIcon.setContentDescription("play");
        playIcon.setOnClickListener(this::onPlayClick);
        playIcon.setVisibility(View.VISIBLE);
    }

    private void setStartOverButton() {
        restartIcon.setText(R.string.iconStartover);
        restartIcon.setTextColor(listMode ? fadedColor : navColor);
    }

    /**
     * Sets the content description telling whether a reminder has been set for this event or not
     *
     * @param hasReminder True if a reminder has been set, false otherwise.
     */
    private void setReminderDescription(boolean hasReminder) {
        String description = hasReminder ? "reminder_on" : "reminder_off";
        playIcon.setContentDescription(description);
    }

    private void setReminderIcon(boolean hasReminder) {
        // In grid mode the glyph shows the reminder state and the color stays navColor; in list
        // mode the glyph is always the plain one and the color shows the state.
        String icon = !listMode && hasReminder ? channelEventLoadingFragment.getString(R.string.iconReminderActive) : channelEventLoadingFragment.getString(R.string.iconReminder);

        int iconColor = !listMode ? navColor : getReminderColor(hasReminder);
        playIcon.setText(icon);
        playIcon.setTextColor(iconColor);
    }

    private void updateTextStyle(boolean isPastEvent) {
        final int styleResId = listMode ? R.string.bodyXLW0 : R.string.cardLW0_cardXLW0;

        int colorId;
        if (listMode) {
            // Past events are faded only in list mode; grid mode always uses the overlay text
            // color.
            colorId = isPastEvent ? R.string.textFaded : R.string.textRegular;
        } else {
            colorId = R.string.textEventOverlay;
        }
        timeText.setStyleAndColorRes(styleResId, colorId);
        nameText.setStyleAndColorRes(styleResId, colorId);
    }

    private void startCountdown() {
        cancelCountdown();
        // Runs for the time left until the event ends and ticks each second. Example: 90 s left
        // gives about 90 ticks before onFinish. If the end has already passed, CountDownTimer
        // calls onFinish as soon as it starts.
        countdownTimer = new CountDownTimer(event.getEndTimeLong() - System.currentTimeMillis(),
                TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stops ticking once the fragment is no longer ready.
                if (ActivityUtils.isFragmentReady(channelEventLoadingFragment)) {
                    progressBar.refreshProgressFromTime();
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                scheduleAdvance();
            }
        };
        restartTimer();
    }

    private void restartTimer() {
        // The first start only sets the flag; after that, cancel is called on countdownTimer
        // before it is started.
        if (!timerRunning) {
            timerRunning = true;
        } else {
            countdownTimer.cancel();
        }
        countdownTimer.start();
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Cleared after cancelling, so a second call does nothing and a new timer is always
            // created in startCountdown.
            countdownTimer = null;
        }
    }

    private void scheduleAdvance() {
        if (!ActivityUtils.isFragmentReady(channelEventLoadingFragment)) {
            return;
        }

        // Posts the advance to the main looper 300 ms later; playNextEvent checks the activity
        // again before it acts.
        new Handler(Looper.getMainLooper()).postDelayed(this::playNextEvent, 300);
    }

    private int getReminderColor(boolean reminderSet) {
        // Used only in list mode: the primary color when a reminder is set, the faded color
        // otherwise.
        return reminderSet ? primaryColor : fadedColor;
    }

    private void disableStartOver() {
        restartIcon.setAlpha(0.4f);
        restartIcon.setVisibility(View.VISIBLE);
        restartIcon.setOnClickListener(null);
    }

    private void enableStartOver() {
        restartIcon.setAlpha(1f);
        restartIcon.setVisibility(View.VISIBLE);
        restartIcon.setOnClickListener(this::onReplayClick);
    }

    private void showLiveBadge(BasicTvChannelEvent event) {
        int badgeColorId = R.string.textBadge;

        // A past event gets the faded badge color.
        if (event.isPastEvent()) {
            badgeColorId = R.string.textBadgeFaded;
        }

        // The 1 dp top padding lines the icon up with the text.
        int paddingToAlignIcon = (int) ScreenUtils.dpToPx(1f);
        int color = ThemeHelper.INSTANCE.getColor(badgeColorId);

        liveText.setVisibility(View.GONE);
        liveIcon.setVisibility(View.VISIBLE);
        liveIcon.setTextSize(16f);
        liveIcon.setPadding(0, paddingToAlignIcon, 0, 0);
        liveIcon.setTextColor(color);
    }

    private void showLiveBadgeWithText(BasicTvChannelEvent event) {
        int badgeColorId = R.string.textBadge;

        if (event.isPastEvent()) {
            badgeColorId = R.string.textBadgeFaded;
        }

        int paddingToAlignIcon = (int) ScreenUtils.dpToPx(1f);
        int color = ThemeHelper.INSTANCE.getColor(badgeColorId);

        liveIcon.setVisibility(View.VISIBLE);

        liveIcon.setTextSize(16f);
        liveIcon.setPadding(0, paddingToAlignIcon, 0, 0);
        liveIcon.setTextColor(color);
        liveText.setVisibility(View.VISIBLE);
        int style = R.string.bodySW2;
        // The live text uses the same badge color id as the icon.
        liveText.setStyleAndColorRes(style, badgeColorId);
    }

    /**
     * Implemented by the list fragment: onLoginRequired is called when adding a reminder without
     * notification permission, and onPositionAdvanced after an auto-advance.
     */
    public interface NavigationListener {
        void onLoginRequired();

        void onPositionAdvanced(int position);
    }
}

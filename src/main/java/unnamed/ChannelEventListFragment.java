/*
 * Shows one channel's programme guide as a scrolling list, with a date row inserted wherever two
 * consecutive events fall on different days. On resume a ChannelEpgLoader is asked for the
 * channel's events. Its results pass through reloadEvents to a BackgroundTaskRunner that builds
 * the dated list, and onEventsLoaded then stores that list and rebuilds the views, layout manager
 * and adapter. Scroll helpers find "now" or a calendar-picked time in the list, by binary search
 * or a linear scan, and offset the result by half the visible rows. While shown, the fragment
 * takes over the hosting activity's shared header, and it restores that header when its view is
 * destroyed.
 */
package unnamed;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.guide.customcontroll.ChannelEventsLinearLayoutManager;
import com.uc.android.guide.customcontroll.CustomBookmarkVertical;
import com.uc.android.model.KeyHolder;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.guide.ChannelEventListWithDates;
import com.uc.android.model.guide.TvChannelEventDate;
import com.uc.android.model.navigation.NavigationType;
import com.ug.eon.android.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelEventListFragment extends Fragment implements ChannelEventViewHolder3.NavigationListener, LayoutRefreshable {

    public static final String TAG = "db0";

    /**
     * Both calendars are reused by isDifferentDay for every comparison instead of being created
     * per call. They use the default time zone and locale from Calendar.getInstance().
     */
    public final Calendar startCalendar;
    public final Calendar endCalendar;

    public ChannelEventsLinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public EventCallback adapter;

    public ChannelEventsHost.Callback host;

    public TextView headerText;
    public CustomBookmarkVertical liveArrow;
    public UCFontIconTextView calendarIcon;
    public UcTextView todayText;
    public UcTextView dateText;

    /**
     * Adapter position saved by toggleLayout and read by the new layout manager's
     * getTargetPosition, so the list stays near where it was after a mode switch.
     */
    public int scrollPosition;

    public GuideActivity.LayoutToggleListener guideListener;

    public boolean isEmbedded;
    public boolean isLiveEnabled;

    /**
     * Created once so that setupLayoutManager can remove this same instance before it may add it
     * again; removeItemDecoration only finds the exact instance that was added.
     */
    public final RecyclerView.ItemDecoration itemDecoration;
    public ProgressTicker headerScrollListener;

    /**
     * Holds the raw events last passed to reloadEvents; buildEventListWithDates and onDateSelected
     * read it. Adapter positions index eventListWithDates instead, which holds these events plus
     * the date rows.
     */
    public List<BasicTvChannelEvent> events;
    public ArrayList<ChannelEventListWithDates> eventListWithDates;

    public Channel channel;
    public String channelName;
    public long channelId;

    public ChannelListMode displayMode;

    /**
     * Kept so that reloadEvents can ignore new event lists while a build is still running.
     */
    public BackgroundTaskRunner loadTask;

    public ChannelEpgLoader epgLoader;

    /**
     * Registered while the fragment is being constructed, with this fragment as the
     * ActivityResultCaller. onLoginRequired launches it. A grant opens the login screen with the
     * activity cast to AppCompatActivity, so the host must be one.
     */
    public ActivityResultLauncher<String> passiveModeLauncher = AccountManager.getInstance().registerLauncher(new PermissionCallbacks() {
        @Override
        public void onPermissionDenied() {
            PermissionCallbacks.super.onPermissionDenied();
        }

        @Override
        public void onPermissionGranted() {
            AccountManager.getInstance().showLogin((androidx.appcompat.app.AppCompatActivity) getActivity());
        }

        @Override
        public ActivityResultCaller getHost() {
            return ChannelEventListFragment.this;
        }
    });

    public View rootView;

    /**
     * Set once passive mode has been handled
     */
    public static boolean passiveModeEntered = false;

    /**
     * Snapshot of the application's channel list, taken in onCreate and searched by findChannel.
     */
    public List<Channel> channels;

    /**
     * Fragments are recreated through this argument-free constructor; the channel data arrives
     * through the arguments Bundle set in newInstance.
     */
    public ChannelEventListFragment() {
        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();
        this.itemDecoration = ScreenUtils.createMarginDecoration(0f, 0f, 0f, 10f);
    }

    /**
     * The channel id and name go into the arguments Bundle under the keys that onCreate reads
     * back, so they survive recreation. guideListener is kept only on this instance, so a fragment
     * recreated by the system has none; notifyDisplayModeChanged checks for null.
     */
    public static ChannelEventListFragment newInstance(long channelId, String channelName, GuideActivity.LayoutToggleListener guideListener) {
        Bundle args = new Bundle();
        args.putLong("mCurrentChannelId", channelId);
        args.putString("mCurrentChannelName", channelName);
        ChannelEventListFragment fragment = new ChannelEventListFragment();
        fragment.setArguments(args);
        fragment.guideListener = guideListener;
        return fragment;
    }

    /**
     * The flag is static, so once it is set it is shared by every instance of this fragment;
     * onPassiveMode reads it.
     */
    public static void markPassiveModeEntered() {
        passiveModeEntered = true;
    }

    /**
     * Static pass-throughs used by the anonymous layout manager and listeners.
     * getHalfVisibleCountOf and getNowPosition read layoutManager, so it must already be set.
     */
    public static ChannelEventsHost.Callback getHost(ChannelEventListFragment channelEventListFragment) {
        return channelEventListFragment.host;
    }

    public static int getHalfVisibleCountOf(ChannelEventListFragment channelEventListFragment) {
        return channelEventListFragment.getHalfVisibleCount();
    }

    public static int getScrollPosition(ChannelEventListFragment channelEventListFragment) {
        return channelEventListFragment.scrollPosition;
    }

    public static ArrayList getEventList(ChannelEventListFragment channelEventListFragment) {
        return channelEventListFragment.eventListWithDates;
    }

    public static int getNowPosition(ChannelEventListFragment channelEventListFragment) {
        return channelEventListFragment.currentEventPosition();
    }

    public static ChannelListMode getDisplayMode(ChannelEventListFragment channelEventListFragment) {
        return channelEventListFragment.displayMode;
    }

    public boolean isDisplayEnabled() {
        return displayMode.isEffectivelyEnabled();
    }

    /**
     * Entry point for the loader's callback. It hands the list to reloadEvents, which drops it if
     * a build is already running.
     */
    public static void applyEvents(ChannelEventListFragment channelEventListFragment, List list) {
        channelEventListFragment.reloadEvents(list);
    }

    /**
     * Runs after every completed load, so it must be safe to repeat. Scroll listeners are cleared
     * first, otherwise each load would stack another copy of the button and header listeners. The
     * header views come from the activity, while headerText and the list come from this fragment's
     * own layout. Nothing happens if the fragment is detached or has no view.
     */
    public final void bindViews(View rootView) {
        Activity activity = getActivity();
        if (activity == null || rootView == null) {
            return;
        }
        calendarIcon = activity.findViewById(R.id.calendarFrameIcon);
        dateText = activity.findViewById(R.id.textViewDate);
        todayText = activity.findViewById(R.id.txt_today);
        liveArrow = activity.findViewById(R.id.live_arrow);
        headerText = rootView.findViewById(R.id.headerText);

        // The date and arrow views must be looked up before these calls, which test them for null.
        setupLiveArrow();
        setupCalendarClicks();
        if (!isEmbedded) {
            setupHeader();
        }


        recyclerView = rootView.findViewById(R.id.channel_event_recycler_view);
        recyclerView.clearOnScrollListeners();
        addScrollListener(recyclerView);
        // The layout manager must exist before currentEventPosition is called below, because that
        // method reads the visible range from it.
        setupLayoutManager(false);
        setupScrollListener();

        // Runs after setupCalendarClicks, so the click listeners just set are removed again when
        // the guide is embedded with live enabled.
        if (isEmbedded && isLiveEnabled) {
            disableCalendar();
        }
        // The programme opens at the event on now, not at the top of its eleven days.
        recyclerView.scrollToPosition(currentEventPosition());
    }

    /**
     * Dims the date controls to 30% opacity and removes their click listeners. It assumes
     * calendarIcon, dateText and todayText were all found.
     */
    public final void disableCalendar() {
        calendarIcon.setAlpha(0.3f);
        calendarIcon.setOnClickListener(null);
        dateText.setAlpha(0.3f);
        todayText.setAlpha(0.3f);
        todayText.setOnClickListener(null);
    }

    private void onBackArrowClick(View v) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Jumps to the current event, using the same half-screen offset as the first scroll.
     */
    private void onLiveClick(View v) {
        Analytics.INSTANCE.track(TrackingEvent.GUIDE_EVENTS_LIVE_MARKER);
        recyclerView.scrollToPosition(currentEventPosition());
    }

    private void onChannelNameClick(View v) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Any dialog already shown under this tag is removed and its back-stack entry popped, so at
     * most one instance exists. The new dialog targets this fragment with request code 1, which
     * onActivityResult treats as a picked date.
     */
    private void showCalendarDialog() {
        Analytics.INSTANCE.track(TrackingEvent.GUIDE_EVENTS_CALENDAR_NAV_ITEM);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment calendarFragment = fragmentManager.findFragmentByTag("com.uc.fragment.CalendarDialog");
        if (calendarFragment != null) {
            transaction.remove(calendarFragment).commit();
            fragmentManager.popBackStack("com.uc.fragment.CalendarDialog", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        calendarFragment = CalendarDialogFragment.newInstance();
        calendarFragment.setTargetFragment(this, 1);
        getActivity().getSupportFragmentManager().beginTransaction()
                     .add(R.id.fragment_container_calendar, calendarFragment, "com.uc.fragment.CalendarDialog")
                     .addToBackStack("com.uc.fragment.CalendarDialog").commit();
    }

    public final void setupLiveArrow() {
        if (liveArrow != null) {
            liveArrow.setVisibility(View.VISIBLE);
            liveArrow.setOnClickListener(this::onLiveClick);
        }
    }

    /**
     * The back arrow is looked up on the activity; clicking it pops this fragment off the back
     * stack.
     */
    public final void setupBackArrow() {
        UCFontIconTextView backArrow = (UCFontIconTextView) getActivity().findViewById(R.id.icon_header_back_arrow);
        if (backArrow != null) {
            backArrow.setVisibility(View.VISIBLE);
            backArrow.setOnClickListener(this::onBackArrowClick);
        }
    }

    /**
     * The channel name is shown only when it is non-empty. Clicking it leaves this screen the same
     * way the back arrow does.
     */
    public final void setupChannelName() {
        if (channelName != null && !channelName.isEmpty()) {
            TextView channelNameView =
                (TextView) getActivity().findViewById(R.id.textview_header_channel_name);
            if (channelNameView != null) {
                channelNameView.setText(channelName);
                channelNameView.setVisibility(View.VISIBLE);
                channelNameView.setOnClickListener(this::onChannelNameClick);
            }
        }
    }

    /**
     * Both controls share one listener and are wired only when both were found. The listener
     * passes the dialog action to ActivityUtils.runIfActive with the current activity.
     */
    public final void setupCalendarClicks() {
        if (calendarIcon != null && todayText != null) {
            Runnable calendarCallback = this::showCalendarDialog;
            View.OnClickListener dateClickListener =
                clickedView -> this.runAfterPermission(calendarCallback, clickedView);
            calendarIcon.setOnClickListener(dateClickListener);
            todayText.setOnClickListener(dateClickListener);
        }
    }

    private void runAfterPermission(Runnable action, View clickedView) {
        ActivityUtils.runIfActive(getActivity(), action);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ChannelEventsHost.Callback, otherwise this cast throws
        // ClassCastException on attach. onDetach clears the reference.
        host = (ChannelEventsHost.Callback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys match those written by newInstance. channels is read before findChannel is
        // called, because findChannel searches that field and returns null while it is empty.
        channelId = getArguments().getLong("mCurrentChannelId");
        channels = UcApplication.getInstance().getTvChannels();
        channelName = getArguments().getString("mCurrentChannelName");
        displayMode = ChannelListMode.CHANNEL_EVENT_LIST.refresh();
        channel = findChannel(channelId);

        // These flags decide, in bindViews, whether the shared header is set up and whether the
        // calendar is disabled. In updateHeaderVisibility they decide whether the header is
        // restored.
        isEmbedded = UcApplication.getInstance().isCacheEnabled();
        isLiveEnabled = AppSettings.isLiveEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through data binding with the theme helper and a new
        // GuideViewModel. rootView is kept for bindViews, which runs later when the events arrive.
        FragmentChannelEventListBinding viewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_channel_event_list, container, false);
        viewDataBinding.setTheme(ThemeHelper.INSTANCE);
        viewDataBinding.setViewModel(new GuideViewModel());
        rootView = viewDataBinding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the loader means loadEpg would build a new one if this instance were used
        // again.
        epgLoader = null;
        headerScrollListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyDisplayModeChanged();
        // adapter and liveArrow stay null until the first load binds the views. showLiveArrow
        // catches and logs the exception that causes.
        showLiveArrow();
        // The loading dialog is dismissed in onEventsLoaded, or in the loader's onEventsStarted
        // callback.
        host.showLoadingDialog();
        loadEpg();
    }

    public final void loadEpg() {
        if (epgLoader == null) {
            // Created once per fragment instance and reused on later resumes; its callbacks reach
            // this fragment through ChannelEventListFragment.this.
            epgLoader = new ChannelEpgLoader(new ChannelEpgLoader.EpgLoadListener() {
                @Override
                public void onEventsStarted() {
                    // The try/catch makes a callback that arrives after onDetach, when host is
                    // null, get logged instead of thrown.
                    try {
                        host.dismissLoadingDialog();
                        Toast.makeText(ChannelEventListFragment.this.getContext(), "Error loading EPG", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Logger4.log("CEF", e.getMessage());
                    }

                }

                @Override
                public void onEventsLoaded(List<BasicTvChannelEvent> eventsWithFilter, boolean fullEpgLoaded, boolean loadMore) {
                    // Loaded results take the same path as any list: applyEvents, then
                    // reloadEvents.
                    ChannelEventListFragment.applyEvents(ChannelEventListFragment.this, eventsWithFilter);
                }
            });
        }
        // The loader is kept across resumes. Its results, cancelled on pause, are taken again before
        // a new request is made for this channel.
        epgLoader.acceptResults();
        epgLoader.loadEvents(String.valueOf(channelId), null, true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The live arrow belongs to the activity, so it is hidden here and shown again in
        // onResume.
        if (liveArrow != null) {
            liveArrow.setVisibility(View.INVISIBLE);
        }

        if (epgLoader != null) {
            epgLoader.cancelResults();
        }

    }

    @Override
    public void toggleLayout() {
        if (layoutManager == null) {
            return;
        }
        displayMode.setEnabled(!displayMode.isEffectivelyEnabled());

        notifyDisplayModeChanged();

        int numFullyVisibleItems = getHalfVisibleCount();
        // Remember the position to restore after switching modes
        scrollPosition = layoutManager.findFirstVisibleItemPosition() + numFullyVisibleItems;

        setupLayoutManager(true);
    }

    /**
     * Takes over the activity's shared header: the date views and channel name are shown, and the
     * favourite, category and dropdown controls are hidden. updateHeaderVisibility undoes this.
     */
    public final void setupHeader() {
        showDateViews();
        hideHeaderIcons();
        setupChannelName();
        setupBackArrow();
    }

    public final void showDateViews() {
        if (dateText != null && calendarIcon != null) {
            dateText.setVisibility(View.VISIBLE);
            calendarIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void hideHeaderIcons() {
        Logger4.log("UC_GUIDE", "GONE");
        View headerFavorite = getActivity().findViewById(R.id.icon_header_favorite);
        View headerFavCat = getActivity().findViewById(R.id.textview_header_favorite_category);
        View headerDropdown = getActivity().findViewById(R.id.icon_header_dropdown);
        if (headerFavorite != null) {
            headerFavorite.setVisibility(View.GONE);
        }
        if (headerFavCat != null) {
            headerFavCat.setVisibility(View.GONE);
        }
        if (headerDropdown != null) {
            headerDropdown.setVisibility(View.GONE);
        }
    }

    /**
     * Both dimensions are converted to pixels once here rather than on every scroll. marginBottom
     * reaches updateStickyHeader as headerDiff.
     */
    public final void setupScrollListener() {
        int threshold = ScreenUtils.getDimensionPixels(R.dimen.dimen_50);
        int marginBottom = ScreenUtils.getDimensionPixels(R.dimen.dimen_10);

        headerScrollListener = new ProgressTicker(liveArrow, 10, threshold,
                                                  (firstVisibleItemPos, firstCompleteVisibleItem, recyclerView, headerScrollDiff) ->
                                                      updateStickyHeader(marginBottom, firstVisibleItemPos, firstCompleteVisibleItem,
                                                                         recyclerView,
                                                                         headerScrollDiff));
        recyclerView.addOnScrollListener(headerScrollListener);
    }

    public ProgressTicker getScrollListener() {
        return headerScrollListener;
    }

    /**
     * Half the span between the first and last visible adapter positions, using integer division:
     * first 10 and last 17 give 3. layoutManager must be set.
     */
    public final int getHalfVisibleCount() {
        return (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
    }

    public final void showLiveArrow() {
        try {
            adapter.refreshEvents();
            liveArrow.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger4.log("CEF", e.getMessage());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    /**
     * Pushes the floating date header up as the next date row reaches it. headerScrollDiff is
     * subtracted from an adapter position to get the index among recyclerView's attached children.
     * Example: a header height of 60 and a headerDiff of 10 give an overlap of 50; if the next
     * date row's top is at 30, the header moves by 30 − 50 = −20.
     */
    private void updateStickyHeader(int headerDiff, int firstVisibleItemPos, int firstCompleteVisibleItemPos,
                                    RecyclerView recyclerView, int headerScrollDiff) {
        int nextPosition = firstVisibleItemPos + 1;
        if (eventListWithDates.get(nextPosition) instanceof TvChannelEventDate) {
            if (recyclerView.getChildAt(nextPosition - headerScrollDiff) != null) {
                int overlap = headerText.getHeight() - headerDiff;
                int threshold = (int) recyclerView.getChildAt(nextPosition - headerScrollDiff).getY();
                if (threshold - overlap < 0) {
                    headerText.setTranslationY(threshold - overlap);
                }
            }
        } else if (eventListWithDates.get(firstVisibleItemPos) instanceof TvChannelEventDate) {
            // When the date row itself is first and has scrolled more than headerDiff above the
            // top, the header returns to its resting place.
            int threshold = (int) recyclerView.getChildAt(firstVisibleItemPos - headerScrollDiff).getY();
            if (threshold < -headerDiff) {
                headerText.setTranslationY(0);
            }
        } else {
            headerText.setTranslationY(0);
        }

        // The texts follow the first visible row, whether a date row or an event, so they change
        // as soon as a new day's row reaches the top.
        long firstStartTime = eventListWithDates.get(firstVisibleItemPos).getStartTimeLong();

        String today = TextUtilsExt.getWeekdayLabel(firstStartTime, true);
        todayText.setText(today);
        todayText.setVisibility(View.VISIBLE);


        String dayName = TextUtilsExt.getWeekdayLabel(firstStartTime, false);
        String monthName = TextUtilsExt.getMonthName(firstStartTime);
        String day = TextUtilsExt.getDayOfMonth(firstStartTime, false);

        String headerContent = String.format("%s, %s %s", dayName, monthName, day);
        // dateText shows only the month name, while headerText gets the full weekday, month and
        // day string.
        dateText.setText(monthName);
        headerText.setText(headerContent);


    }

    public final void refreshAdapter() {
        adapter.refreshEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps onPassiveMode from running
        // while the fragment is stopped. EventBus needs the class to have a @Subscribe method,
        // which onPassiveMode provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void notifyDisplayModeChanged() {
        // The guide listener may be null, as after system recreation, and the call is skipped
        // then.
        if (guideListener != null) {
            guideListener.onToggle(displayMode.isEffectivelyEnabled());
        }
    }

    @Override
    public void onLoginRequired() {
        // Goes through the notification permission request. passiveModeLauncher's callbacks open
        // the login screen when permission is granted.
        AccountManager.getInstance().requestNotificationPermission(getContext(), passiveModeLauncher);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode event) {
        if (!passiveModeEntered || !event.isInPassiveMode()) {
            if (!event.isInPassiveMode()) {
                epgLoader.loadEvents(String.valueOf(channelId), null, true);
            }
            adapter.refreshEvents();
            markPassiveModeEntered();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without an activity the shared header cannot be reached, so both restoring the header
        // and clearing the adapter are skipped.
        Activity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        updateHeaderVisibility(hostActivity);
        clearAdapter();
    }

    /**
     * Reverses setupHeader, and is skipped for embedded guides because bindViews never set the
     * header up for them. The favourite, category and dropdown controls come back only when the
     * GuideViewModel does not report kids mode.
     */
    public final void updateHeaderVisibility(Activity hostActivity) {
        if (isEmbedded) {
            return;
        }
        if (todayText != null) {
            todayText.setVisibility(View.GONE);
        }
        if (dateText != null && calendarIcon != null) {
            dateText.setVisibility(View.GONE);
            calendarIcon.setVisibility(View.GONE);
        }
        GuideViewModel model = new GuideViewModel();
        boolean ppvVisible = model.isKidsMode();
        View headerFavorite = hostActivity.findViewById(R.id.icon_header_favorite);
        View headerDropdown = hostActivity.findViewById(R.id.icon_header_dropdown);
        View headerFavCat = hostActivity.findViewById(R.id.textview_header_favorite_category);
        if (headerFavorite != null && !ppvVisible) {
            headerFavorite.setVisibility(View.VISIBLE);
        }
        if (headerFavCat != null && !ppvVisible) {
            headerFavCat.setVisibility(View.VISIBLE);
        }
        if (headerDropdown != null && !ppvVisible) {
            headerDropdown.setVisibility(View.VISIBLE);
        }
        View headerBackArrow = hostActivity.findViewById(R.id.icon_header_back_arrow);
        if (headerBackArrow != null) {
            headerBackArrow.setVisibility(View.GONE);
        }
        View headerTitle = hostActivity.findViewById(R.id.textview_header_channel_name);
        if (headerTitle != null) {
            headerTitle.setVisibility(View.GONE);
        }

    }

    public final void addDecoration() {
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onPositionAdvanced(int newPosition) {
        recyclerView.smoothScrollToPosition(newPosition);
        recyclerView.getLayoutManager().scrollToPosition(newPosition);
    }

    /**
     * The floating "now" button belongs to the activity. atEnd is held by this listener and
     * recomputed on every scroll callback.
     */
    public final void addScrollListener(RecyclerView recyclerView) {
        Activity hostActivity = getActivity();
        if (hostActivity == null) {
            return;
        }
        FloatingActionButton fab = (FloatingActionButton) hostActivity.findViewById(R.id.fab_now_tv);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean atEnd = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // && binds before ||. So the button is shown when NOW_TV navigation is present and
                // either the list went idle with display mode off, or the list is not at its end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ChannelEventListFragment.getDisplayMode(ChannelEventListFragment.this)
                    .isEffectivelyEnabled() || !atEnd) {
                    if (!NavigationChecker.isTypeAbsentEverywhere(NavigationType.NOW_TV)) {
                        fab.show();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int i, int j) {
                // Any vertical movement hides the button.
                if (j != 0 && fab.isShown()) {
                    fab.hide();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                int firstVisibleItems = layoutManager.getChildCount();
                int totalItems = layoutManager.getItemCount();

                // Adds the attached children to the first visible position. For example, 8
                // children from position 92 in 100 items reach 100, so the list counts as at its
                // end and the button stays hidden.
                if (firstVisibleItems + layoutManager.findFirstVisibleItemPosition() >= totalItems) {
                    fab.hide();
                    atEnd = true;
                } else {
                    atEnd = false;
                }
            }
        });
    }

    /**
     * Called from bindViews with false and from toggleLayout with true. Each call makes a fresh
     * layout manager and a fresh adapter, which wraps the current eventListWithDates. The
     * decoration is removed first so it is never added twice, and is added back only when the
     * display mode is off.
     */
    public final void setupLayoutManager(boolean enterMoodAnimation) {
        recyclerView.removeItemDecoration(itemDecoration);
        layoutManager = new ChannelEventsLinearLayoutManager(getActivity()) {
            @Override
            public int getTargetPosition() {
                // After a toggle, the target is half a screen past the saved position unless that
                // would pass the end of the list; without a toggle it is the current event.
                // Example: scrollPosition 23 and half 3 give 26 in a list of 100 items, but stay
                // at 23 in a list of 25.
                if (enterMoodAnimation) {
                    int halfVisible = getHalfVisibleCount();
                    boolean noAdvance = scrollPosition + halfVisible >= eventListWithDates.size();
                    if (noAdvance) {
                        return scrollPosition;
                    }
                    return scrollPosition + halfVisible;
                }
                return getNowPosition(ChannelEventListFragment.this);
            }
        };
        layoutManager.setRecyclerView(recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        if (!isDisplayEnabled()) {
            addDecoration();
        }

        adapter = new EventCallback(this, eventListWithDates, channel);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the pool, the adapter and the attached views, so rows built for this view aren't kept
     * after the view goes.
     */
    public final void clearAdapter() {
        if (recyclerView != null) {
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
        }
    }

    /**
     * Collections.binarySearch needs eventListWithDates sorted in the order KeyHolder compares by.
     * It returns a negative value when nothing matches the current time, which yields 0. A match
     * is moved half a screen: up when it lies before the last visible row, down otherwise.
     * Example: a match at 40 with rows 30–36 visible gives half 3 and result 43; with rows 45–51
     * visible it gives 37.
     */
    public final int currentEventPosition() {
        int position = Collections.binarySearch(eventListWithDates, new KeyHolder(System.currentTimeMillis()));
        if (position >= 0 && (eventListWithDates.get(position) instanceof BasicTvChannelEvent || eventListWithDates.get(position) instanceof TvChannelEventDate)) {
            int halfVisible = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
            boolean shouldSubtract = layoutManager.findLastVisibleItemPosition() > position;
            return position + (shouldSubtract ? -halfVisible : halfVisible);
        }
        return 0;
    }

    /**
     * Stores the built list, then rebuilds the views only if the activity is still active. A
     * result that arrives after the fragment left the screen only updates the field.
     */
    private void onEventsLoaded(Object result) {
        eventListWithDates = (ArrayList<ChannelEventListWithDates>) result;
        if (host != null) {
            host.dismissLoadingDialog();
        }
        if (ActivityUtils.isActive(getActivity())) {
            bindViews(rootView);
        }
    }

    /**
     * Compares only the day of the year, in the default time zone. For example, 23:30 and 00:15
     * the next morning are on different days, so it returns true. It reuses the two Calendar
     * fields.
     */
    public final boolean isDifferentDay(long firstStart, long secondStart) {
        startCalendar.setTimeInMillis(firstStart);
        endCalendar.setTimeInMillis(secondStart);
        int firstDay = startCalendar.get(Calendar.DAY_OF_YEAR);
        int secondDay = endCalendar.get(Calendar.DAY_OF_YEAR);
        return firstDay != secondDay;
    }

    /**
     * Drops the list if the previous build hasn't finished. events is assigned before the task
     * starts because buildEventListWithDates reads the field, not this parameter.
     */
    public final void reloadEvents(List<BasicTvChannelEvent> events) {
        if (loadTask == null || loadTask.isFinished()) {
            this.events = events;
            BackgroundTaskRunner localTask = new BackgroundTaskRunner();
            loadTask = localTask;
            loadTask.execute(() -> loadEvents(events), this::onEventsLoaded);
        }
    }

    private Object loadEvents(List<BasicTvChannelEvent> events) {
        // Builds the list that the adapter, binary search and sticky header all index into;
        // onEventsLoaded stores it in eventListWithDates on the main thread.
        return buildEventListWithDates();
    }

    /**
     * Picks the first row starting at or after the time, offsets it by half a screen toward that
     * row, and clamps the result to 0..size−1. Example: target 5 with rows 10–16 visible gives
     * step 3 and position 2. Target 96 with rows 10–16 visible gives 99, clamped to 97 in a 98-row
     * list. If no row starts that late, nothing scrolls.
     */
    public final void scrollToTime(long timeInMillis) {

        for (int i = 0; i < eventListWithDates.size(); i++) {
            if (eventListWithDates.get(i).getStartTimeLong() < timeInMillis) {
                continue;
            }
            int startVisible = layoutManager.findFirstVisibleItemPosition();
            int endVisible = layoutManager.findLastVisibleItemPosition();
            int step = (endVisible - startVisible) / 2;
            int positionToScroll;
            if (i <= startVisible) {
                positionToScroll = i - step;
            } else if (i >= endVisible) {
                positionToScroll = i + step;
            } else {
                positionToScroll = i;
            }
            //in case we are scrolling to the last items
            if (positionToScroll >= eventListWithDates.size()) {
                positionToScroll = eventListWithDates.size() - 1;
            }
            if (positionToScroll > -1) {
                recyclerView.scrollToPosition(positionToScroll);
            } else {
                recyclerView.scrollToPosition(0);
            }
            break;
        }


    }

    /**
     * A time within two seconds of now is taken as "now" and uses the same position as the live
     * marker. Other times are compared with the first and last raw events, so events must be
     * non-empty. A time before the first event goes to the top, one after the last goes to the
     * bottom, and anything between goes to scrollToTime.
     */
    public final void onDateSelected(long timeInMillis) {
        long timeDifference = Math.abs(timeInMillis - System.currentTimeMillis());
        if (timeDifference < 2000) { //2 secs
            recyclerView.scrollToPosition(currentEventPosition());
            return;
        }
        BasicTvChannelEvent first = events.get(0);
        BasicTvChannelEvent last = events.get(events.size() - 1);
        if (timeInMillis > first.getStartTimeLong() && timeInMillis < last.getStartTimeLong()) {
            scrollToTime(timeInMillis);
        } else if (timeInMillis < first.getStartTimeLong()) {
            recyclerView.scrollToPosition(0);
        } else if (timeInMillis > last.getStartTimeLong()) {
            recyclerView.scrollToPosition(eventListWithDates.size() - 1);
        }

    }

    /**
     * Builds the list with a date header wherever the day changes. For example, events starting
     * Mon 22:00 and Tue 01:00 give [header(Mon), event0, date(Tue), event1]. An empty events
     * list gives an empty result.
     */
    public final ArrayList<ChannelEventListWithDates> buildEventListWithDates() {
        Logger4.log("CEF", "getEventListWithDates ");
        ArrayList<ChannelEventListWithDates> eventList = new ArrayList<>();
        // Only the first header row gets text, formatted in English as a full weekday, day and
        // month. Later date rows are created empty and carry the next event's start and end
        // timestamps.
        Format headerTransformer = new SimpleDateFormat("EEEE, dd MMMM", Locale.ENGLISH);
        if (events.isEmpty()) {
            return eventList;
        }

        //Put day header on top
        BasicTvChannelEvent firstChannelEvent = events.get(0);
        TvChannelEventDate firstDayHeader = new TvChannelEventDate(headerTransformer.format(firstChannelEvent.getStartTimeLong()));
        firstDayHeader.setTimestampT0(firstChannelEvent.getStartTimeTimestamp());
        firstDayHeader.setTimestampT1(firstChannelEvent.getEndTimeTimestamp());

        eventList.add(firstDayHeader);

        // Stops one short of the end because each step compares an event with the next one; the
        // last event is appended after the loop. A single event gives [header, event0].
        for (int i = 0; i < events.size() - 1; i++) {

            long nextEventStart = events.get(i + 1).getStartTimeLong();
            boolean differentDays = isDifferentDay(events.get(i).getStartTimeLong(), nextEventStart);

            if (differentDays) {
                TvChannelEventDate eventDate = new TvChannelEventDate();
                eventDate.setTimestampT0(events.get(i + 1).getStartTimeTimestamp());
                eventDate.setTimestampT1(events.get(i + 1).getEndTimeTimestamp());
                eventList.add(events.get(i));
                eventList.add(eventDate);
            } else {
                eventList.add(events.get(i));
            }

        }
        if (!events.isEmpty()) {
            eventList.add(events.get(events.size() - 1));
        }
        return eventList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Code 1 matches the request set on the calendar
        // dialog in showCalendarDialog.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                refreshAdapter();
                break;
            case 1:
                // Date selected from calendar dialog,
                // get millis time in data intent, then scroll
                long dateInMillis = data.getLongExtra("CalendarDialogSelectedDate", -1);
                // -1 is the default when the extra is missing, so nothing scrolls then.
                if (dateInMillis > -1) {
                    onDateSelected(dateInMillis);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan by id. It returns null when the list is empty or holds no channel with that id,
     * and the adapter is then built with a null channel.
     */
    public final Channel findChannel(long channelId) {
        if (channels == null || channels.isEmpty()) {
            return null;
        }
        for (int c = 0; c < channels.size(); c++) {
            if (channels.get(c).getId() == channelId) {
                return channels.get(c);
            }
        }
        return null;
    }
}

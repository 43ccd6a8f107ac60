/*
 * Robolectric tests of the live TV guide, Now on TV, reminders, favourite lists, the radio tab,
 * the calendar and playback checks, each run against a StubServer in try-with-resources. Sign-in,
 * StartActivity and the splash preload must run before GuideActivity is started, and the guide is
 * kept in the controller field so tearDown can destroy it before StubServer.resetApp. Screens fill
 * in asynchronously, so every lookup polls through StubServer.runUntil. Helpers find views by
 * content description, by button text or by visible id, and programme() opens a channel's event
 * list at a list position. Tests assert on the views, dialogs, started intents, alarms, jobs and
 * notifications the app produces.
 */
package com.uc.android.guide;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.uc.android.StubServer;
import com.uc.android.activity.NotificationDataPreloadActivity;
import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.model.Tag;
import com.uc.android.services.RemindersJobService;
import com.uc.android.activity.StartActivity;
import com.uc.android.reminder.ReminderAlarmReceiver;
import com.uc.android.guide.activity.GuideActivity;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideViewModel;
import unnamed.UcApplication;
import unnamed.ChannelEventListFragment;
import unnamed.CalendarModel;
import unnamed.ChannelListFragment;
import unnamed.SideMenuController;
import unnamed.StringResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    /**
     * Set by startGuide. A test that destroys the guide and starts it again replaces it, so
     * tearDown only destroys the last guide; it stays null in the Now on TV test, which never
     * starts the guide.
     */
    private ActivityController<GuideActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs after the guide is destroyed, so the activity no longer holds the app state being
        // reset.
        StubServer.resetApp();
    }

    /** The texts of the visible TextViews under the view. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A hidden view cuts off its whole subtree: a visible layout holding TextView "A" and a
        // GONE frame holding "B" yields only ["A"].
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Buttons are TextViews too, so their labels are collected along with plain texts.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The walk is depth-first in child order, so the texts come out in layout order,
                // which makes the list readable as a failure message.
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Signs in, then the launcher's StartActivity loads the flags and the splash's preload runs. */
    private static void signInAndPreload() throws Exception {
        StubServer.signIn("user@example.com", "secret");
        // The start is set up and torn down at once; only its loading of flags and profile matters
        // here.
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
        // The preload counts as done at its first category answer; the side menu needs TV and radio ones.
        StubServer.runUntil(() -> UcApplication.getInstance().tvCategories != null && UcApplication.getInstance().radioCategories != null, 5000);
    }

    /** The bottom menu starts the guide with these flags, which give it its side menu. */
    private static final int FROM_MENU = Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    private GuideActivity openGuide() throws Exception {
        // No flags, so tests that use this get the plain guide; the side-menu tests call
        // startGuide(FROM_MENU) instead.
        signInAndPreload();
        return startGuide(0);
    }

    private GuideActivity startGuide(int flags) {
        // The flags go on an explicit intent, and setup() takes the guide through create, start
        // and resume before the test touches it.
        controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GuideActivity.class).addFlags(flags)).setup();
        return controller.get();
    }

    /** The guide's side menu, once its categories and the user's lists have loaded. */
    private static SideMenuController sideMenu(GuideActivity guide) throws Exception {
        // The adapter is the sign that the categories have loaded; after ten seconds without it
        // the assertion fails.
        assertTrue(StubServer.runUntil(() -> guide.guideController.adapter != null, 10000));
        return guide.guideController;
    }

    /** The first view under the root whose content description holds the text, once laid out. */
    private static View described(View root, String description) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        assertTrue(description, StubServer.runUntil(() -> {
            // findViewsWithText appends to the same list on each poll, and matching is a
            // case-insensitive substring test, so "category_1" also finds "category_12".
            root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !found.isEmpty();
        }, 10000));
        // Only the first match is returned, which is the first in tree order.
        return found.get(0);
    }

    /** Ticks the channel in the list editor and saves the list. */
    private static void saveList(SideMenuController menu, String channel) throws Exception {
        RecyclerView rows = menu.editCategoryLayout.findViewById(R.id.recyclerCategoryChannels);
        View[] row = new View[1];
        assertTrue(StubServer.runUntil(() -> {
            // Only rows the RecyclerView has laid out are searched, so the channel has to be among
            // the bound rows; if names repeat, the last match wins.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (channel.equals(((TextView) rows.getChildAt(i).findViewById(R.id.textview_channelName)).getText().toString())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000));
        // Ticking the row's checkbox adds the channel, and OK saves the list with it.
        row[0].findViewById(R.id.icSelectAllCheckbox).performClick();
        menu.editCategoryLayout.findViewById(R.id.btn_ok).performClick();
    }

    /** Clicks the shown dialog's button with the text. */
    private static void answer(String button) throws Exception {
        View[] found = new View[1];
        assertTrue(button, StubServer.runUntil(() -> {
            // Only the most recent dialog is searched, and only while it is showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ArrayList<View> views = new ArrayList<>();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
            }
            // Non-buttons are dropped, so a message text equal to the button label is not clicked
            // by mistake.
            views.removeIf(view -> !(view instanceof Button));
            found[0] = views.isEmpty() ? null : views.get(0);
            return found[0] != null;
        }, 10000));
        found[0].performClick();
    }

    private List<String> screen(GuideActivity guide) {
        // Used as the failure message, so a failed wait shows what the guide was displaying.
        return texts(guide.getWindow().getDecorView());
    }

    private static boolean shown(View view, int id) {
        // A hidden view returns false for its subtree without stopping the search, so a hidden
        // match under one child does not hide a visible one under a sibling.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getId() == id) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens the guide and the programme of the default category's channel at the position. */
    private View openProgramme(int position) throws Exception {
        return programme(openGuide(), position);
    }

    private View programme(GuideActivity guide, int position) throws Exception {
        ChannelListFragment list = (ChannelListFragment) guide.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_channel_list);
        ArrayList<View> cards = new ArrayList<>();
        assertTrue(StubServer.runUntil(() -> {
            // A card described "channel_13" is taken as the sign that the channel list has filled.
            guide.getWindow().getDecorView().findViewsWithText(cards, "channel_13", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !cards.isEmpty();
        }, 10000));
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the position must be on screen.
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ChannelEventListFragment[] events = new ChannelEventListFragment[1];
        // Waits for the event list fragment by its tag, and for a visible restart button, which
        // marks the event on now.
        boolean live = StubServer.runUntil(() -> {
            events[0] = (ChannelEventListFragment) guide.getSupportFragmentManager().findFragmentByTag(ChannelEventListFragment.TAG);
            return events[0] != null && events[0].getView() != null && shown(events[0].getView(), R.id.tv_channel_event_restart);
        }, 10000);
        // The assertion message holds the screen's texts, so a timeout shows what was visible.
        assertTrue(screen(guide).toString(), live);
        return events[0].getView();
    }

    /** The row of the programme's event on now (News One has catch-up, so it can be started over). */
    private static View liveRow(View programme) {
        RecyclerView rows = programme.findViewById(R.id.channel_event_recycler_view);
        // Scans only bound rows and returns the first showing restart; with no such row the error
        // ends the test.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shown(rows.getChildAt(i), R.id.tv_channel_event_restart)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no live row");
    }

    @Test(timeout = 60000)
    public void guideListsTheCategorysChannelsAndAChannelsProgrammeOpensAtTheEventOnNow() throws Exception {
        try (StubServer server = new StubServer()) {
            // The event on now must show a play button as well as restart.
            assertTrue(shown(liveRow(openProgramme(0)), R.id.tv_channel_event_play));
        }
    }

    @Test(timeout = 60000)
    public void aReminderSetInTheNextEventsDetailsFiresItsNotificationWhichOpensThePlayer() throws Exception {
        try (StubServer server = new StubServer()) {
            // Lets the app schedule an exact alarm for the reminder.
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            // Granting notification posting lets the reminder's notification appear later.
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            View programme = openProgramme(0);
            RecyclerView rows = programme.findViewById(R.id.channel_event_recycler_view);
            int live = rows.getChildAdapterPosition(liveRow(programme));
            // The next event's row, scrolled into view as the viewer does when the list ends at the live row.
            View next = null;
            // Walks forward from the row after the live one until a row shows an event name. If
            // live is 5 and row 6 has no visible name, row 7 is tried next.
            for (int position = live + 1; next == null || !shown(next, R.id.tv_channel_event_name); position++) {
                int row = position;
                // Scrolled again while the programme's own scroll to the event on now may still come.
                assertTrue(StubServer.runUntil(() -> {
                    rows.scrollToPosition(row);
                    return rows.findViewHolderForAdapterPosition(row) != null;
                }, 10000));
                next = rows.findViewHolderForAdapterPosition(row).itemView;
            }
            next.performClick();
            View[] reminder = new View[1];
            assertTrue(StubServer.runUntil(() -> {
                androidx.fragment.app.Fragment details = controller.get().getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container_event_details);
                reminder[0] = details == null || details.getView() == null ? null : details.getView().findViewById(R.id.iconReminder);
                // The icon must exist and be enabled before it is tapped; a disabled icon keeps
                // the wait going.
                return reminder[0] != null && reminder[0].isEnabled();
            }, 10000));
            reminder[0].performClick();
            AlarmManager alarms = (AlarmManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            assertTrue(StubServer.runUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 10000));
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            // The reminder is set for a future event, so its trigger time must be after now.
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(ReminderAlarmReceiver.class.getName(), fired.getComponent().getClassName());
            // At its time the alarm queues the notification job, which the system then runs.
            Context app = ApplicationProvider.getApplicationContext();
            // Sending the PendingIntent delivers the saved intent to ReminderAlarmReceiver.
            alarm.operation.send();
            JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            assertTrue(StubServer.runUntil(() -> jobs.getPendingJob(10001) != null, 10000));
            // The test hands the alarm's intent straight to onHandleWork on a new service instead
            // of waiting for the scheduler.
            Robolectric.buildService(RemindersJobService.class).create().get().onHandleWork(fired);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification is expected, so a duplicate would keep waiting and fail.
            assertTrue(StubServer.runUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1, 10000));
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            // A tap opens the player on the event's channel; a swipe dismisses the notification.
            Activity tapped = Robolectric.buildActivity(NotificationDataPreloadActivity.class,
                    shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
            // The preload screen the tap opens must hand over to the player.
            Intent player = shadowOf(tapped).getNextStartedActivity();
            assertEquals(ZapBannerActivity.class.getName(), player.getComponent().getClassName());
            // The default of -1 makes a missing extra fail against channel 11.
            assertEquals(11L, player.getLongExtra("mCurrentChannelId", -1));
            shown.deleteIntent.send();
            // The delete intent must lead the app to remove the notification.
            assertTrue(StubServer.runUntil(() -> shadowOf(notifications).getAllNotifications().isEmpty(), 10000));
        }
    }

    @Test(timeout = 60000)
    public void nowOnTvShowsEachChannelsLiveEvent() throws Exception {
        try (StubServer server = new StubServer()) {
            signInAndPreload();
            ActivityController<com.uc.android.guide.activity.NowOnTvActivity> now = Robolectric.buildActivity(
                    com.uc.android.guide.activity.NowOnTvActivity.class).setup();
            View root = now.get().getWindow().getDecorView();
            // Film Two alternates its two programmes, so one of them is always on.
            boolean on = StubServer.runUntil(() -> texts(root).contains("Family Film ") || texts(root).contains("Drama Hour "), 10000);
            assertTrue(texts(root).toString(), on);
            now.pause().stop().destroy();
        }
    }

    @Test(timeout = 120000)
    public void aFavouriteListIsCreatedEditedMovedFirstAndDeleted() throws Exception {
        try (StubServer server = new StubServer()) {
            signInAndPreload();
            SideMenuController menu = sideMenu(startGuide(FROM_MENU));
            // Opens the dialog that names a new list.
            menu.plusButton.performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            ((UcInputLayout) name.findViewById(R.id.nameInput)).setText("Evening");
            name.findViewById(R.id.ivOK).performClick();
            saveList(menu, "N1");
            // The list counts as saved once there are two tags and the adapter is no longer busy;
            // the new list is at index 1.
            assertTrue(StubServer.runUntil(() -> menu.tvTags.size() == 2 && !menu.adapter.isBusy(), 10000));
            Tag list = menu.tvTags.get(1);
            menu.editIcon.performClick();
            // Opens the new list for editing by its id, through the row's content description.
            described(menu.sideRecycler, "category_" + list.getId()).performClick();
            saveList(menu, "F2");
            assertTrue(StubServer.runUntil(() -> !menu.editMode, 10000));
            // The viewer drags the list above the category; OK saves the order.
            menu.editIcon.performClick();
            // Moves the list from position 1 to 0 as a drag would, before OK saves the order.
            menu.adapter.onItemMove(1, 0);
            // checkedPerformClick fails if the OK button cannot be clicked, instead of clicking it
            // silently.
            shadowOf(menu.okButton).checkedPerformClick();
            assertTrue(StubServer.runUntil(() -> !menu.editMode, 10000));
            controller.pause().stop().destroy();

            // A newly started guide reads the saved lists back, so the order, name and channels
            // below come from storage.
            SideMenuController again = sideMenu(startGuide(FROM_MENU));
            Tag saved = again.tvTags.get(0);
            assertEquals("Evening", saved.getName());
            // Two channels, N1 and F2, are expected: one ticked when the list was made and one
            // added in the edit.
            assertEquals(2, saved.getCategoryChannels().size());
            again.editIcon.performClick();
            View row = described(again.sideRecycler, "category_" + saved.getId());
            row.findViewById(R.id.logo).performClick();
            // Advances the main looper by a second between tapping the logo and tapping delete.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            row.findViewById(R.id.tvDelete).performClick();
            assertTrue(StubServer.runUntil(() -> again.tvTags.size() == 1, 10000));
            controller.pause().stop().destroy();

            // The guide opened again lists the deleted list no more.
            SideMenuController third = sideMenu(startGuide(FROM_MENU));
            // The list deleted in the second guide must also be gone from a third guide.
            assertEquals(1, third.tvTags.size());
        }
    }

    @Test(timeout = 60000)
    public void theSideMenusRadioTabListsTheStations() throws Exception {
        try (StubServer server = new StubServer()) {
            signInAndPreload();
            GuideActivity guide = startGuide(FROM_MENU);
            sideMenu(guide).radioClickArea.performClick();
            // described fails the test unless the radio container shows the card for radio_21
            // within ten seconds.
            described(guide.findViewById(R.id.fragment_container_radio), "radio_21");
        }
    }

    @Test(timeout = 60000)
    public void theCalendarTurnsTheProgrammeToAnotherDaysMorning() throws Exception {
        try (StubServer server = new StubServer()) {
            openProgramme(0);
            GuideActivity guide = controller.get();
            guide.findViewById(R.id.calendarFrameIcon).performClick();
            View[] calendar = new View[1];
            assertTrue(StubServer.runUntil(() -> {
                androidx.fragment.app.Fragment dialog = guide.getSupportFragmentManager().findFragmentByTag("com.uc.fragment.CalendarDialog");
                calendar[0] = dialog == null ? null : dialog.getView();
                return calendar[0] != null;
            }, 10000));
            // The viewer swipes the days back to the day before yesterday and picks its morning.
            RecyclerView days = calendar[0].findViewById(R.id.recyclerViewCalendar);
            // The test takes today to be at adapter position DAYS_BACK, so DAYS_BACK - 2 is the
            // day before yesterday.
            days.scrollToPosition(CalendarModel.DAYS_BACK - 2);
            assertTrue(StubServer.runUntil(() -> days.findViewHolderForAdapterPosition(CalendarModel.DAYS_BACK - 2) != null, 10000));
            days.findViewHolderForAdapterPosition(CalendarModel.DAYS_BACK - 2).itemView.performClick();
            calendar[0].findViewById(R.id.textMorning).performClick();
            calendar[0].findViewById(R.id.btnOK).performClick();
            // from is 06:00:00 local time two days back; the morning window is [from, from +
            // 21,600,000 ms), which runs to noon.
            Calendar morning = Calendar.getInstance();
            morning.add(Calendar.DAY_OF_MONTH, -2);
            morning.set(Calendar.HOUR_OF_DAY, 6);
            morning.set(Calendar.MINUTE, 0);
            morning.set(Calendar.SECOND, 0);
            long from = morning.getTimeInMillis();
            ChannelEventListFragment events = (ChannelEventListFragment) guide.getSupportFragmentManager().findFragmentByTag(ChannelEventListFragment.TAG);
            assertTrue(StubServer.runUntil(() -> {
                boolean there = false;
                // Math.max guards against -1, which the layout manager returns when no row is
                // visible.
                for (int i = Math.max(events.layoutManager.findFirstVisibleItemPosition(), 0); i <= events.layoutManager.findLastVisibleItemPosition(); i++) {
                    long start = events.eventListWithDates.get(i).getStartTimeLong();
                    there |= start >= from && start < from + 6 * 3600000L;
                }
                // No restart button may be visible either, since the list has left the day with
                // the event on now.
                return there && !shown(events.getView(), R.id.tv_channel_event_restart);
            }, 10000));
        }
    }

    @Test(timeout = 60000)
    public void theLiveEventIsAddedToFavouritesFromItsDetails() throws Exception {
        try (StubServer server = new StubServer()) {
            liveRow(openProgramme(0)).performClick();
            // The substring match cannot confuse the two states, because "favorites_off" does not
            // contain "favorites_on".
            View details = described(controller.get().findViewById(R.id.fragment_container_event_details), "favorites_off");
            details.performClick();
            described(controller.get().findViewById(R.id.fragment_container_event_details), "favorites_on");
        }
    }

    @Test(timeout = 90000)
    public void playHandsALiveChannelToThePlayerAndRefusesAnUnsubscribedOne() throws Exception {
        try (StubServer server = new StubServer()) {
            GuideActivity guide = openGuide();
            liveRow(programme(guide, 0)).findViewById(R.id.tv_channel_event_play).performClick();
            // On mobile data (Robolectric's network) the app asks first; the viewer goes on.
            answer(StringResources.getString("message_cellular_enabled_button_continue"));
            assertTrue(StubServer.runUntil(() -> shadowOf(guide).peekNextStartedActivity() != null, 10000));
            Intent player = shadowOf(guide).getNextStartedActivity();
            assertEquals(ZapBannerActivity.class.getName(), player.getComponent().getClassName());
            // Channel 11 is the channel at list position 0.
            assertEquals(11L, player.getLongExtra("mCurrentChannelId", -1));

            // Pops the event list off the back stack so that the channel at position 2 can be
            // opened.
            guide.getSupportFragmentManager().popBackStackImmediate();
            liveRow(programme(guide, 2)).findViewById(R.id.tv_channel_event_play).performClick();
            String refusal = StringResources.getString("message_guide_description_problem_notsubsribed_channel");
            assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(refusal), 10000));
            // With the refusal shown, no activity may have been started.
            assertNull(shadowOf(guide).getNextStartedActivity());
        }
    }

    /** For a ten-year-old's profile, with no household PIN set, a live event rated 12 is locked. */
    @Test(timeout = 90000)
    public void aRatedEventIsLockedForAChildWhileNoPinIsSet() throws Exception {
        // One kids profile, default and without a PIN, and a 60-minute event rated 12 on channel
        // 11, which the test opens at position 0.
        try (StubServer server = new StubServer("{\"users\": {\"user@example.com\": {\"profiles\": [{\"id\": 1, "
                + "\"profileName\": \"Kid\", \"isDefault\": true, \"pinProtected\": false, \"ageGroup\": \"KIDS\", "
                + "\"profileAgeType\": \"KIDS\", \"year\": 2016}]}}, "
                + "\"schedule\": {\"11\": [{\"title\": \"Talk of the Day\", \"minutes\": 60, \"ageRating\": \"12\"}]}}")) {
            StubServer.signIn("user@example.com", "secret");
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
            // Unlike signInAndPreload, this path confirms consent and waits for the kid's profile
            // before the preload.
            StubServer.confirmConsent();
            assertTrue(StubServer.runUntil(() -> new GuideViewModel().getCurrentProfile() != null, 10000));
            start.pause().stop().destroy();
            StubServer.preload().pause().stop().destroy();
            GuideActivity guide = startGuide(0);
            View live = liveRow(programme(guide, 0));
            // The start's own screens.
            shadowOf(guide).clearNextStartedActivities();
            live.findViewById(R.id.tv_channel_event_play).performClick();
            String locked = StringResources.getString("message_ar_content_locked_description");
            assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(locked), 10000));
            // A locked event must start no player, only the dialog.
            assertNull(shadowOf(guide).getNextStartedActivity());
        }
    }
}

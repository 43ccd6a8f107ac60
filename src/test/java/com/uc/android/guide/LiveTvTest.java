package com.uc.android.guide;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.uc.android.StubServer;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelEventListFragment;
import unnamed.ChannelListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    private ActivityController<GuideActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /** The texts of the visible TextViews under the view. */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** Signs in, then the launcher's StartActivity loads the flags and the splash's preload runs. */
    private static void signInAndPreload() throws Exception {
        StubServer.signIn("user@example.com", "secret");
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
    }

    private GuideActivity openGuide() throws Exception {
        signInAndPreload();
        controller = Robolectric.buildActivity(GuideActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), GuideActivity.class)).setup();
        return controller.get();
    }

    private List<String> screen(GuideActivity guide) {
        return texts(guide.getWindow().getDecorView());
    }

    private static boolean shown(View view, int id) {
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
        GuideActivity guide = openGuide();
        ChannelListFragment list = (ChannelListFragment) guide.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_channel_list);
        ArrayList<View> cards = new ArrayList<>();
        assertTrue(StubServer.runUntil(() -> {
            guide.getWindow().getDecorView().findViewsWithText(cards, "channel_13", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !cards.isEmpty();
        }, 10000));
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ChannelEventListFragment[] events = new ChannelEventListFragment[1];
        boolean live = StubServer.runUntil(() -> {
            events[0] = (ChannelEventListFragment) guide.getSupportFragmentManager().findFragmentByTag(ChannelEventListFragment.TAG);
            return events[0] != null && events[0].getView() != null && shown(events[0].getView(), R.id.tv_channel_event_restart);
        }, 10000);
        assertTrue(screen(guide).toString(), live);
        return events[0].getView();
    }

    /** The row of the programme's event on now (News One has catch-up, so it can be started over). */
    private static View liveRow(View programme) {
        RecyclerView rows = programme.findViewById(R.id.channel_event_recycler_view);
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
            assertTrue(shown(liveRow(openProgramme(0)), R.id.tv_channel_event_play));
        }
    }

    @Test(timeout = 60000)
    public void aReminderSetInTheNextEventsDetailsSchedulesItsAlarm() throws Exception {
        try (StubServer server = new StubServer()) {
            ShadowAlarmManager.setCanScheduleExactAlarms(true);
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            View programme = openProgramme(0);
            RecyclerView rows = programme.findViewById(R.id.channel_event_recycler_view);
            int live = rows.indexOfChild(liveRow(programme));
            View next = rows.getChildAt(live + 1);
            if (!shown(next, R.id.tv_channel_event_name)) {
                next = rows.getChildAt(live + 2);
            }
            next.performClick();
            View[] reminder = new View[1];
            assertTrue(StubServer.runUntil(() -> {
                androidx.fragment.app.Fragment details = controller.get().getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container_event_details);
                reminder[0] = details == null || details.getView() == null ? null : details.getView().findViewById(R.id.iconReminder);
                return reminder[0] != null && reminder[0].isEnabled();
            }, 10000));
            reminder[0].performClick();
            AlarmManager alarms = (AlarmManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            assertTrue(StubServer.runUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 10000));
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            assertEquals(ReminderAlarmReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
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
}

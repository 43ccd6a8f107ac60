/*
 * Robolectric test of the library screen when the server's menu lists favourites and reminders
 * under the library. The test signs in, sets a reminder through the app's event bus and preloads,
 * then turns on the VOD option and opens MyLibraryActivity. It checks the two tabs, the favourite
 * titles and the reminder on the second tab. It then checks that the passive-mode event still
 * reaches the screen after a stop and restart. The controller field lets tearDown end the
 * activity; tearDown then clears global options and resets the app.
 */
package com.uc.android.library;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.ug.eon.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiError;
import unnamed.GlobalOptions;
import unnamed.ResultCallback;
import unnamed.UcApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.uc.android.vod.OnDemandTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {

    /**
     * Stays null if the test fails before the activity is built; tearDown checks for that.
     */
    private ActivityController<MyLibraryActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The app's stores outlive the test.
        GlobalOptions.clearGlobalOptions();
        StubServer.resetApp();
    }

    /** An event card's title (its season and episode follow it). */
    private static boolean shows(View view, String title) {
        // Only TextViews match, so a container whose child holds the title does not count.
        return view instanceof TextView && ((TextView) view).getText().toString().startsWith(title);
    }

    /**
     * The 60 s limit is above the three 10 s runUntil waits added together.
     */
    @Test(timeout = 60000)
    public void theLibraryShowsItsTabsTheUsersFavouritesAndRemindersAndKeepsItsEventsAfterAStop() throws Exception {
        // The server's menu (read with dynamicMenuLinks on) puts favourites and reminders under the library.
        try (StubServer server = new StubServer("{\"appFeatures\": {\"dynamicMenuLinks\": true}, \"navigation\": [{\"id\": 1, "
                + "\"title\": \"Library\", \"type\": \"LIBRARY\", \"submenuItems\": [{\"id\": 2, \"title\": \"Favourites\", "
                + "\"type\": \"FAVORITES\"}, {\"id\": 3, \"title\": \"Reminders\", \"type\": \"REMINDERS\"}]}]}")) {
            StubServer.signIn("user@example.com", "secret");
            // The start screen goes through its whole lifecycle in one chain before the reminder
            // is set.
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            // Earlier the user set a reminder on tonight's Late News.
            AtomicBoolean set = new AtomicBoolean();
            // onSuccess sets the flag; onError leaves it false, so the wait below fails after
            // 10000 ms.
            UcApplication.getInstance().getEventBus().setReminderState(104, true, new ResultCallback<Long>() {
                @Override
                public void onSuccess(Long id) {
                    set.set(true);
                }

                @Override
                public void onError(ApiError error) {
                }
            });
            assertTrue(StubServer.runUntil(set::get, 10000));
            StubServer.preload().pause().stop().destroy();
            // The home landing page's VOD option (stored by the menu's work) turns on the VOD favourites.
            GlobalOptions.setGlobalVodOption(true);
            controller = Robolectric.buildActivity(MyLibraryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyLibraryActivity.class)).setup();
            MyLibraryActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            // The two tabs come from the server's submenu: favourites first, then reminders.
            assertEquals(2, tabs.getTabCount());
            // A favourite film and a favourite event both appear on the first tab.
            assertTrue(StubServer.runUntil(() -> find(root, "A Film") != null, 10000));
            assertTrue(find(root, v -> shows(v, "Evening News")) != null);
            // The reminder on Late News shows only after the second tab is selected.
            tabs.getTabAt(1).select();
            assertTrue(StubServer.runUntil(() -> find(root, v -> shows(v, "Late News")) != null, 10000));

            // Stopped once, the screen still hears the app's events.
            controller.pause().stop().restart().start().resume();
            EventBus.getDefault().post(new EventBusEnterPassiveMode(true));
            // The passive-mode event hides the tab layout.
            assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
        }
    }
}

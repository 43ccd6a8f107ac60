package com.uc.android.library;

import android.content.Intent;
import android.view.View;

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

import unnamed.GlobalOptions;

import static com.uc.android.vod.OnDemandTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {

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

    @Test(timeout = 60000)
    public void theLibraryShowsItsTabsAndTheUsersVodFavouritesAndKeepsItsEventsAfterAStop() throws Exception {
        // The server's menu (read with dynamicMenuLinks on) puts favourites and reminders under the library.
        try (StubServer server = new StubServer("{\"appFeatures\": {\"dynamicMenuLinks\": true}, \"navigation\": [{\"id\": 1, "
                + "\"title\": \"Library\", \"type\": \"LIBRARY\", \"submenuItems\": [{\"id\": 2, \"title\": \"Favourites\", "
                + "\"type\": \"FAVORITES\"}, {\"id\": 3, \"title\": \"Reminders\", \"type\": \"REMINDERS\"}]}]}")) {
            StubServer.signIn("user@example.com", "secret");
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            StubServer.preload().pause().stop().destroy();
            // The home landing page's VOD option (stored by the menu's work) turns on the VOD favourites.
            GlobalOptions.setGlobalVodOption(true);
            controller = Robolectric.buildActivity(MyLibraryActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyLibraryActivity.class)).setup();
            MyLibraryActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            assertEquals(2, tabs.getTabCount());
            assertTrue(StubServer.runUntil(() -> find(root, "A Film") != null, 10000));

            // Stopped once, the screen still hears the app's events.
            controller.pause().stop().restart().start().resume();
            EventBus.getDefault().post(new EventBusEnterPassiveMode(true));
            assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
        }
    }
}

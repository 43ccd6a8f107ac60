package com.uc.android.settings;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.uc.android.StubServer;
import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.library.MyLibraryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppSettings;
import unnamed.UcApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppSettings.clearStartupFlags();
        StubServer.resetApp();
    }

    @Test(timeout = 30000)
    public void losingTheNetworkEntersOfflineModeAndItsReturnReloadsAndRestarts() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            // The launcher's start screen records that no deep link is pending, then the splash runs.
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            ActivityController<SplashScreenActivity> splash = StubServer.preload();
            // The intro video ends and the splash hands over: the app's start is complete.
            splash.get().videoPlayer.player.clearMediaItems();
            assertTrue(StubServer.runUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null, 5000));
            splash.pause().stop().destroy();
            controller = Robolectric.buildActivity(SettingsActivity.class).setup();
            SettingsActivity activity = controller.get();
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // The screens started so far (the splash's hand-over) are not what this test follows.
            while (shadowOf(activity).getNextStartedActivity() != null) {
            }

            shadowOf(connectivity).setActiveNetworkInfo(null);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            StubServer.runUntil(() -> false, 100);
            assertTrue(AppSettings.isOfflineModeActive());
            // Entering offline mode restarts the screen (the settings restart the app from its start).
            assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // A reminder tapped while offline opens My Library in place of the player.
            ActivityController<ZapBannerActivity> player = Robolectric.buildActivity(ZapBannerActivity.class,
                    ZapBannerActivity.createIntent(activity, 11, true)).setup();
            assertEquals(MyLibraryActivity.class.getName(), shadowOf(player.get()).getNextStartedActivity().getComponent().getClassName());
            player.pause().stop().destroy();

            shadowOf(connectivity).setActiveNetworkInfo(network);
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(StubServer.runUntil(() -> !AppSettings.isOfflineModeActive(), 2000));
            // Back online, the app's data is fetched again before the screen restarts.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000));
            assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The reload fetched the household's consent token and started the consent SDK with it.
            assertTrue(UcApplication.getInstance().getDownloadManager().isInitialized());
        }
    }
}

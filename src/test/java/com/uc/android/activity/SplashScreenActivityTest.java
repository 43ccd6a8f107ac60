/*
 * Checks the splash screen of a signed-in user against the stub server. When the server's answers
 * switch disaster recovery on, the splash enters disaster mode and writes both server lists.
 * Without it, the preload fills channels and household, but the splash hands over to the home
 * screen only after the intro video ends. tearDown turns disaster mode off, because
 * DisasterRecoveryManager is a process-wide singleton.
 */
package com.uc.android.activity;

import android.content.Intent;

import com.google.android.exoplayer2.ExoPlayer;
import com.uc.android.StubServer;
import com.uc.android.disaster.DisasterRecoveryManager;
import com.uc.android.homescreen.HomeScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import unnamed.ProfileStorage;
import unnamed.UcApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private ActivityController<SplashScreenActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DisasterRecoveryManager.INSTANCE.setDisasterMode(false);
        StubServer.resetApp();
    }

    @Test
    public void splashStoresTheServersAndChecksDisasterRecovery() throws Exception {
        try (StubServer server = new StubServer("{\"disasterRecovery\": true}")) {
            StubServer.signIn("user@example.com", "secret");
            controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            // All three conditions must hold in the same poll: disaster mode on, and both the
            // DR_SERVERS and SERVERS files written.
            assertTrue(StubServer.runUntil(() -> DisasterRecoveryManager.INSTANCE.isDisasterMode()
                    && ProfileStorage.fileExists(ProfileStorage.StorageFile.DR_SERVERS)
                    && ProfileStorage.fileExists(ProfileStorage.StorageFile.SERVERS), 20000));
            // "local" is the server name taken from the stored server list.
            assertEquals("local", UcApplication.getInstance().getServers().getServer());
        }
    }

    @Test
    public void preloadFillsTheAppAndHandsOverToHome() throws Exception {
        // Without VOD: with it, the end of the start resumes the pending deep link instead.
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            // The launcher's start screen records that no deep link is pending, then the splash runs.
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            controller = StubServer.preload();
            SplashScreenActivity activity = controller.get();
            UcApplication app = UcApplication.getInstance();
            assertFalse(app.getTvChannels().isEmpty());
            assertNotNull(app.getHousehold());
            // The preload has finished, but the splash is still waiting for its video, so no
            // activity may have started yet.
            assertNull(shadowOf(activity).peekNextStartedActivity());
            // The intro video is over: the player's playlist runs out, which the app sees as its end.
            ExoPlayer player = activity.videoPlayer.player;
            player.clearMediaItems();
            // After the playlist runs out, the splash has 5 seconds to start the home screen.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

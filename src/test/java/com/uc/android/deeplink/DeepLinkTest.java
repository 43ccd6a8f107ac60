/*
 * Robolectric tests follow an eon link from outside the app to the screen it opens. The link
 * resolves through the manifest to DeepLinkActivity, which hands over to StartActivity for consent
 * and profile loading, then to the splash preload. Once the splash's intro video is cleared, the
 * test reads the activity the splash starts. follow() runs this chain and returns that intent,
 * each test wraps it in a StubServer, and tearDown resets the app between tests.
 */
package com.uc.android.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.uc.android.StubServer;
import com.uc.android.activity.DeepLinkActivity;
import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.vod.OnDemandActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.GuideViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link opened from outside the app: the start runs, then the hand-over opens what the link names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    /** Opens the link as the system does (through the manifest) and follows the start; the screen it ends on. */
    private static Intent follow(String link) throws Exception {
        StubServer.signIn("user@example.com", "secret");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Fails unless the manifest's filters send this link to DeepLinkActivity, as the system
        // would choose it.
        assertEquals(DeepLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        ActivityController<DeepLinkActivity> deepLink = Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
        // getNextStartedActivity removes the intent from the shadow's queue, and the deep-link
        // screen must have handed over to StartActivity.
        Intent start = shadowOf(deepLink.get()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<StartActivity> startScreen = Robolectric.buildActivity(StartActivity.class, start).setup();
        StubServer.confirmConsent();
        // The result is not asserted: after ten seconds without a profile the chain carries on,
        // and a later check fails instead.
        StubServer.runUntil(() -> new GuideViewModel().getCurrentProfile() != null, 10000);
        startScreen.pause().stop().destroy();
        ActivityController<SplashScreenActivity> splash = StubServer.preload();
        // The intro video ends: the hand-over resumes the link.
        splash.get().videoPlayer.player.clearMediaItems();
        // peek leaves the intent queued so that the next line can take it; five seconds without
        // one fails here.
        assertTrue(StubServer.runUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();
        return next;
    }

    @Test(timeout = 90000)
    public void aLinkToAVodAssetOpensTheAsset() throws Exception {
        try (StubServer server = new StubServer()) {
            Intent next = follow("eon://vod/501");
            assertEquals(OnDemandActivity.class.getName(), next.getComponent().getClassName());
            // The default 0 makes a missing extra fail against 501.
            assertEquals(501L, next.getLongExtra("vodAssetId", 0));
        }
    }

    @Test(timeout = 90000)
    public void aLinkToAMissingAssetLeavesItsDetails() throws Exception {
        try (StubServer server = new StubServer()) {
            // The server has no asset with this id; the test passes once the on-demand screen
            // finishes or starts another screen within ten seconds.
            Intent next = follow("eon://vod/999999");
            ActivityController<OnDemandActivity> vod = Robolectric.buildActivity(OnDemandActivity.class, next).setup();
            OnDemandActivity activity = vod.get();
            // The details' request gets a 404, so the details go back: out of the on-demand screen.
            assertTrue(StubServer.runUntil(() -> activity.isFinishing()
                    || shadowOf(activity).peekNextStartedActivity() != null, 10000));
            vod.pause().stop().destroy();
        }
    }
}

/*
 * Opens every listed screen under three configurations inside a StubServer and saves a picture of
 * each. openEveryScreen signs in, runs StartActivity and the preload once, and registers the radio
 * service's binder. It then builds, runs, screenshots and tears down each intent's activity in
 * turn. Failures are collected rather than thrown, so one broken screen doesn't hide the others,
 * and a single assertion at the end reports them all.
 */
package com.uc.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.uc.android.activity.BackActivity;
import com.uc.android.activity.BenefitScreenActivity;
import com.uc.android.activity.CastRoutingActivity;
import com.uc.android.activity.CreateProfileActivity;
import com.uc.android.activity.HeroPageActivity;
import com.uc.android.activity.LanguageAndSPActivity;
import com.uc.android.activity.LanguageAndSPActivityLandscape;
import com.uc.android.activity.LoginActivityNew;
import com.uc.android.activity.LoginActivityNewLandscape;
import com.uc.android.activity.NotificationDataPreloadActivity;
import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.SplashScreenActivityLandscape;
import com.uc.android.activity.StartActivity;
import com.uc.android.activity.WhosWatchingActivity;
import com.uc.android.activity.WhosWatchingActivityLandscape;
import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.activity.ZapBannerActivityOnDemand;
import com.uc.android.activity.ZapBannerActivityRadio;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.guide.activity.NowOnTvActivity;
import com.uc.android.home.HomeActivity;
import com.uc.android.homescreen.HomeScreenActivity;
import com.uc.android.library.MyLibraryActivity;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.player.radioplayer.RadioPlayerService;
import com.uc.android.settings.SettingsActivity;
import com.uc.android.vod.EpisodeContinueWatching;
import com.uc.android.vod.OnDemandActivity;
import com.uc.android.vod2.VodActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * After sign-in and the splash's preload, every activity of the manifest opens from the intent its
 * code builds, in portrait and landscape; each screen is drawn to target/screens/NAME-ORIENTATION.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllScreensTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test, also when openEveryScreen failed.
        StubServer.resetApp();
    }

    @Test
    @Config(qualifiers = "port")
    public void everyScreenOpensInPortrait() throws Exception {
        openEveryScreen("port");
    }

    @Test
    @Config(qualifiers = "land")
    public void everyScreenOpensInLandscape() throws Exception {
        openEveryScreen("land");
    }

    /**
     * A large landscape screen with smallest width 600dp and 960 by 600 dp; its files get the
     * suffix tablet.
     */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void everyScreenOpensOnATablet() throws Exception {
        openEveryScreen("tablet");
    }

    private static void openEveryScreen(String orientation) throws Exception {
        List<String> failures = new ArrayList<>();
        // Try-with-resources closes the server before the final assertion.
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            // The flags the launcher's StartActivity loads, then the splash's preload.
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            StubServer.preload().pause().stop().destroy();
            Application app = RuntimeEnvironment.getApplication();
            // The id 501 is shared by this asset, the second VodActivity intent and the
            // next-episode extra.
            VodAssetDetailed asset = new VodAssetDetailed();
            asset.setId(501);
            // Built first so the same intent is both passed to the service's onBind and opened
            // later as a screen.
            Intent radio = new Intent(app, ZapBannerActivityRadio.class).putExtra("GuideActivity.Action", "radio");
            // Android hands a bound local service its binder; Robolectric only when told which.
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayerService.class),
                    Robolectric.setupService(RadioPlayerService.class).onBind(radio));
            // Some intents come from the activities' own factory methods and the rest are plain
            // component intents, some with hand-set extras.
            Intent[] intents = {
                    new Intent(app, StartActivity.class),
                    new Intent(app, SplashScreenActivity.class),
                    new Intent(app, SplashScreenActivityLandscape.class),
                    new Intent(app, LanguageAndSPActivity.class),
                    new Intent(app, LanguageAndSPActivityLandscape.class),
                    new Intent(app, LoginActivityNew.class),
                    new Intent(app, LoginActivityNewLandscape.class),
                    new Intent(app, WhosWatchingActivity.class),
                    new Intent(app, WhosWatchingActivityLandscape.class),
                    new Intent(app, CreateProfileActivity.class),
                    new Intent(app, BenefitScreenActivity.class),
                    HeroPageActivity.Companion.createIntent(app, 1L, "Films", null, "VOD"),
                    ZapBannerActivity.createIntent(app, 11, false),
                    new Intent(app, ZapBannerActivityOnDemand.class).putExtra("vod_item", asset),
                    radio,
                    new Intent(app, GuideActivity.class),
                    new Intent(app, NowOnTvActivity.class),
                    new Intent(app, HomeActivity.class),
                    new Intent(app, HomeScreenActivity.class),
                    new Intent(app, MyLibraryActivity.class),
                    SettingsActivity.createIntent(app),
                    new Intent(app, EpisodeContinueWatching.class).putExtra("next_episode_id", 501L)
                            .putParcelableArrayListExtra("list_of_episodes", new ArrayList<>()),
                    new Intent(app, OnDemandActivity.class).putExtra("menuItem", "VOD"),
                    VodActivity.createIntent(app, 0, 1, "VOD"),
                    VodActivity.createIntent(app, 501, 0, "VOD"),
                    NotificationDataPreloadActivity.newIntent(app, 11),
                    new Intent(app, BackActivity.class),
                    new Intent(app, CastRoutingActivity.class),
                    new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("eon://vod/501"), app, com.uc.android.activity.DeepLinkActivity.class),
                    new Intent(app, com.uc.android.activity.NetTvMigrationActivity.class),
                    new Intent(app, com.uc.android.player.DemoExoActivity.class),
            };
            for (Intent intent : intents) {
                // A non-zero assetIdArg adds Details to the name, so two intents for the same
                // class write different files.
                String name = intent.getComponent().getShortClassName() + (intent.getLongExtra("assetIdArg", 0) != 0 ? "Details" : "");
                // The class is loaded from the intent's component, so intents from factory methods
                // need no separate class list.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                try {
                    controller.setup();
                    // The condition never becomes true, so only the 300 limit ends this wait.
                    StubServer.runUntil(() -> false, 300);
                    // Keeps the text after the last dot: .vod2.VodActivity with orientation port
                    // gives VodActivity-port.
                    screenshot(controller.get(), name.substring(name.lastIndexOf('.') + 1) + "-" + orientation);
                    controller.pause().stop().destroy();
                } catch (Throwable e) {
                    // A screen that failed half-way leaves no window behind for the next ones to lay out.
                    View decor = controller.get().getWindow().peekDecorView();
                    // A screen that failed before its window was attached has no decor to remove.
                    if (decor != null && decor.isAttachedToWindow()) {
                        controller.get().getWindowManager().removeViewImmediate(decor);
                    }
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    // Only the first 12 trace lines are kept for each screen.
                    failures.add(name + ": " + trace.toString().lines().limit(12)
                            .reduce((a, b) -> a + "\n" + b).orElse(""));
                }
            }
        }
        // Comparing with an empty string puts every failure, separated by blank lines, into the
        // assertion message; with no failures the join is empty and the test passes.
        assertEquals("", String.join("\n\n", failures));
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Sizes of 0 from an unlaid-out view are raised to 1, because a bitmap needs positive
        // dimensions.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.uc.android.download;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.activity.ZapBannerActivityOnDemand;
import com.uc.android.library.MyLibraryActivity;
import com.uc.android.player.DemoExoActivity;
import com.uc.android.player.download.AssetDownloadService;
import com.uc.android.settings.SettingsActivity;
import com.uc.android.vod.OnDemandActivity;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.koin.java.KoinJavaComponent;

import unnamed.AssetDownloader;
import unnamed.DownloadPreferences;
import unnamed.DownloadsFragment;
import unnamed.StringResources;
import unnamed.GuideViewModel;
import unnamed.NetworkUtil;
import unnamed.UcVideoPlayer;
import unnamed.VodTitleDetailsFragment;

import static com.uc.android.vod.OnDemandTest.find;
import static com.uc.android.vod.OnDemandTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download-to-go as a signed-in user on Wi-Fi does it, from a title's details, on the stand-in's streams. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OnDemandActivity> controller;
    private ServiceController<AssetDownloadService> service;

    @Before
    public void setUp() {
        // The device: 10 GB free, on Wi-Fi.
        ShadowStatFs.registerStats(app.getFilesDir(), 2_500_000, 2_500_000, 2_500_000);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        NetworkUtil.updateConnectionType(app);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        // The download service keeps its download manager in a static of the process, which the
        // next test's app must not find.
        Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        StubServer.resetApp();
    }

    /**
     * Runs the main looper and the clock, and each command the app sent to the download service
     * (Robolectric only records them), until the condition holds.
     */
    private boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return StubServer.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
                assertEquals(AssetDownloadService.class.getName(), command.getComponent().getClassName());
                if (service == null) {
                    service = Robolectric.buildService(AssetDownloadService.class, command).create();
                }
                service.withIntent(command).startCommand(0, 1);
            }
            return condition.getAsBoolean();
        }, 40000);
    }

    /** Clicks the nearest clickable view around this one. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens the title's details from the on-demand screen and taps its download button. */
    private OnDemandActivity tapDownload(String title) throws Exception {
        OnDemandActivity activity = openDetails(title);
        downloadButton(activity).performClick();
        return activity;
    }

    /** Opens the title's details from the on-demand screen, once signed in. */
    private OnDemandActivity openDetails(String title) throws Exception {
        StubServer.signIn("user@example.com", "secret");
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        StubServer.confirmConsent();
        StubServer.runUntil(() -> new GuideViewModel().getCurrentProfile() != null, 10000);
        start.pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
        controller = Robolectric.buildActivity(OnDemandActivity.class,
                new Intent(app, OnDemandActivity.class).putExtra("menuItem", "VOD")).setup();
        OnDemandActivity activity = controller.get();
        assertTrue(StubServer.runUntil(() -> find(activity.getWindow().getDecorView(), title) != null, 10000));
        click(find(activity.getWindow().getDecorView(), title));
        assertTrue(StubServer.runUntil(() -> downloadButton(activity) != null && downloadButton(activity).isShown(), 10000));
        return activity;
    }

    /** The details screen's download button. */
    static View downloadButton(OnDemandActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VodTitleDetailsFragment)
                .<View>map(f -> f.requireView().findViewById(R.id.downloadButton)).findFirst().orElse(null);
    }

    /** The download runs in the download service, with its progress notification, to the end. */
    private void downloadRuns(long assetId) throws InterruptedException {
        assertTrue(waitFor(() -> service != null && shadowOf(service.get()).getLastForegroundNotification() != null));
        assertTrue(waitFor(() -> downloader().isDownloaded(assetId)));
    }

    private static AssetDownloader downloader() {
        return KoinJavaComponent.get(AssetDownloader.class);
    }

    /** Whether the download is gone from the download index (its files with it). */
    private static boolean removed(String id) {
        try {
            return ((DownloadManager) KoinJavaComponent.get(DownloadManager.class)).getDownloadIndex().getDownload(id) == null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The view whose content description this is. */
    private static View withDescription(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** My Library's downloads list, once its tab has made it. */
    private static View downloads(MyLibraryActivity library) {
        return library.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadsFragment)
                .map(Fragment::getView).findFirst().orElse(null);
    }

    /** Taps this entry of the title's download sheet. */
    private static void choose(String key) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), StringResources.getText(key)));
    }

    @Test(timeout = 90000)
    public void aDownloadCompletesAndIsListedInMyLibrarysDownloads() throws Exception {
        try (StubServer server = new StubServer()) {
            tapDownload("A Film");
            downloadRuns(501);
            // The finished download's notification names the title.
            assertTrue(waitFor(() -> shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()
                    .stream().anyMatch(n -> "A Film".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT))))));

            // My Library from the menu, its downloads tab: the title with its length and image, from the database.
            ActivityController<MyLibraryActivity> library = openDownloadsTab();
            assertTrue(find(downloads(library.get()), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("90 min")) != null);
            ImageView image = downloads(library.get()).findViewById(R.id.ivPreview);
            assertTrue(waitFor(() -> image.getDrawable() != null));
            library.pause().stop().destroy();

            // The app created anew (Koin with its database, EventBus) still has the download.
            controller.pause().stop().destroy();
            StubServer.createAppAnew();
            OnDemandActivity again = openDetails("A Film");
            String completed = StringResources.getTextFor("details_screen_download_completed");
            assertTrue(waitFor(() -> find(downloadButton(again), completed) != null));
        }
    }

    /** A finished download is deleted from its title's download sheet; the title can be downloaded again. */
    @Test(timeout = 90000)
    public void aDownloadIsDeletedFromItsTitle() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity activity = tapDownload("A Film");
            downloadRuns(501);
            downloadButton(activity).performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            choose("general_delete");
            assertTrue(waitFor(() -> removed("501")));
            assertTrue(waitFor(() -> find(downloadButton(activity), StringResources.getText("general_download")) != null));
        }
    }

    /** My Library from the on-demand screen's menu, on its downloads tab, once the tab lists A Film. */
    private ActivityController<MyLibraryActivity> openDownloadsTab() throws InterruptedException {
        OnDemandActivity details = controller.get();
        click(withDescription(details.getWindow().getDecorView(), "menu_item_library"));
        ActivityController<MyLibraryActivity> library = Robolectric.buildActivity(MyLibraryActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        withDescription(library.get().getWindow().getDecorView(), "tabDownloads").performClick();
        assertTrue(waitFor(() -> downloads(library.get()) != null && find(downloads(library.get()), "A Film") != null));
        return library;
    }

    /** The player that this screen started plays its title. */
    private void playerPlays(Activity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = started(screen, ZapBannerActivityOnDemand.class)) != null));
        ActivityController<ZapBannerActivityOnDemand> player = Robolectric.buildActivity(ZapBannerActivityOnDemand.class, started[0]).setup();
        assertTrue(waitFor(() -> ((UcVideoPlayer) player.get().player).playbackState == Player.STATE_READY));
        player.pause().stop().destroy();
    }

    /** With the server gone, a downloaded title plays from its details and from My Library's downloads tab. */
    @Test(timeout = 120000)
    public void aDownloadPlaysWithTheNetworkGone() throws Exception {
        StubServer server = new StubServer();
        try {
            tapDownload("A Film");
            downloadRuns(501);
        } finally {
            server.close();
        }
        OnDemandActivity activity = controller.get();
        downloadButton(activity).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        choose("details_screen_download_play_button");
        playerPlays(activity);

        ActivityController<MyLibraryActivity> library = openDownloadsTab();
        downloads(library.get()).findViewById(R.id.ivPreview).performClick();
        playerPlays(library.get());
        library.pause().stop().destroy();
    }

    /** The demo player, started by a developer with a downloaded title's id, plays it on Play. */
    @Test(timeout = 90000)
    public void theDemoPlayerPlaysADownloadedTitle() throws Exception {
        try (StubServer server = new StubServer()) {
            tapDownload("A Film");
            downloadRuns(501);
            ActivityController<DemoExoActivity> demo = Robolectric.buildActivity(DemoExoActivity.class,
                    new Intent(app, DemoExoActivity.class).putExtra("EXTRA_ASSET_ID", "501")).setup();
            demo.get().findViewById(R.id.btPlay).performClick();
            Field player = DemoExoActivity.class.getDeclaredField("player");
            player.setAccessible(true);
            assertTrue(waitFor(() -> {
                try {
                    return ((ExoPlayer) player.get(demo.get())).getPlaybackState() == Player.STATE_READY;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }));
            demo.pause().stop().destroy();
        }
    }

    /** The settings' downloads section: Wi-Fi only can be turned off, and all downloads deleted. */
    @Test(timeout = 90000)
    public void theSettingsDownloadsSectionTurnsOffWifiOnlyAndDeletesAll() throws Exception {
        try (StubServer server = new StubServer()) {
            tapDownload("A Film");
            downloadRuns(501);
            ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
            View root = settings.get().getWindow().getDecorView();
            ArrayList<View> row = new ArrayList<>();
            root.findViewsWithText(row, "settings_downloads", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            row.get(0).performClick();
            assertTrue(waitFor(() -> find(root, StringResources.getText("settings_downloads_deleteall")) != null));
            find(root, v -> v.getId() == R.id.toggle).performClick();
            assertFalse(new DownloadPreferences().isDownloadWifiOnly());
            click(find(root, StringResources.getText("settings_downloads_deleteall")));
            assertTrue(waitFor(() -> removed("501")));
            settings.pause().stop().destroy();
        }
    }
}

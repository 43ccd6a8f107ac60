package com.uc.android.download;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.library.MyLibraryActivity;
import com.uc.android.player.download.AssetDownloadService;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import unnamed.AssetDownloader;
import unnamed.GuideViewModel;
import unnamed.NetworkUtil;
import unnamed.VodTitleDetailsFragment;

import static com.uc.android.vod.OnDemandTest.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download-to-go as a signed-in user on Wi-Fi does it, from a title's details, on the stand-in's streams. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OnDemandActivity> controller;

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
        StubServer.resetApp();
    }

    /** Runs the main looper and the clock until the condition holds. */
    static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return StubServer.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        }, 20000);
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
        StubServer.signIn("user@example.com", "secret");
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        StubServer.runUntil(() -> new GuideViewModel().getCurrentProfile() != null, 10000);
        start.pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
        controller = Robolectric.buildActivity(OnDemandActivity.class,
                new Intent(app, OnDemandActivity.class).putExtra("menuItem", "VOD")).setup();
        OnDemandActivity activity = controller.get();
        assertTrue(StubServer.runUntil(() -> find(activity.getWindow().getDecorView(), title) != null, 10000));
        click(find(activity.getWindow().getDecorView(), title));
        assertTrue(StubServer.runUntil(() -> downloadButton(activity) != null && downloadButton(activity).isShown(), 10000));
        downloadButton(activity).performClick();
        return activity;
    }

    /** The details screen's download button. */
    static View downloadButton(OnDemandActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VodTitleDetailsFragment)
                .<View>map(f -> f.requireView().findViewById(R.id.downloadButton)).findFirst().orElse(null);
    }

    /** The service the app started for its download request: Robolectric only records it, so it runs here. */
    private void runDownloadService(long assetId) throws InterruptedException {
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedService() != null));
        Intent request = shadowOf(app).getNextStartedService();
        assertTrue(request.getComponent().getClassName().equals(AssetDownloadService.class.getName()));
        AssetDownloadService service = Robolectric.buildService(AssetDownloadService.class, request).create()
                .startCommand(0, 1).get();
        assertTrue(waitFor(() -> shadowOf(service).getLastForegroundNotification() != null));
        AssetDownloader downloader = org.koin.java.KoinJavaComponent.get(AssetDownloader.class);
        assertTrue(waitFor(() -> downloader.isDownloaded(assetId)));
    }

    @Test(timeout = 90000)
    public void aDownloadCompletesAndIsListedInMyLibrarysDownloads() throws Exception {
        try (StubServer server = new StubServer()) {
            tapDownload("A Film");
            runDownloadService(501);
            // The finished download's notification names the title.
            assertTrue(waitFor(() -> shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()
                    .stream().anyMatch(n -> "A Film".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT))))));

            ActivityController<MyLibraryActivity> library = Robolectric.buildActivity(MyLibraryActivity.class,
                    new Intent(app, MyLibraryActivity.class).putExtra("go_to_downloads", true)).setup();
            View root = library.get().getWindow().getDecorView();
            assertTrue(waitFor(() -> find(root, "A Film") != null));
            library.pause().stop().destroy();
        }
    }
}

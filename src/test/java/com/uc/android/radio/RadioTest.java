/*
 * Robolectric tests for the radio, live and on-demand players, run against a StubServer. Each test
 * first signs in and preloads the app's data through signInAndPreload, then builds activities and
 * services by hand and polls with StubServer.runUntil or playUntil until the asynchronous work
 * settles. The radio service is started from the app's own intent through runService. Its binder
 * is then registered with the shadow application, so the radio screen binds to that same instance
 * and both share one player. Cast tests install Play Services, pick the first route in the
 * media-route chooser and check what the resulting RemoteMediaClient loaded.
 */
package com.uc.android.radio;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.test.core.app.ApplicationProvider;

import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.activity.ZapBannerActivityRadio;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.player.radioplayer.RadioPlayerService;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.activity.ZapBannerActivityOnDemand;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.cast.CastService;
import com.uc.android.player.radioplayer.NotificationsActionReceiver;

import unnamed.ApiError;
import unnamed.PreferenceStore;
import unnamed.ResultCallback2;
import unnamed.RadioFragment;
import unnamed.UcApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit creates a new instance for each test, so the fields below start empty every time.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * Set only by signInAndPreload. tearDown closes it without a null check, so each test must
     * call signInAndPreload before anything else.
     */
    private StubServer server;
    /**
     * Wildcard type because tests put a GuideActivity, a radio, a live or an on-demand player
     * here. Only the activity held last is destroyed in tearDown, so a test that replaces it must
     * destroy the earlier one itself.
     */
    private ActivityController<?> controller;

    @After
    public void tearDown() throws Exception {
        // Null when a test builds no activity, as castRadioChannelIsRestoredById does.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Closes the server before the static cast controller and the app singletons are reset, so
        // the next test starts without a cast session or cached data.
        server.close();
        CastService.releaseCastController();
        StubServer.resetApp();
    }

    private final Application app = ApplicationProvider.getApplicationContext();

    private void signInAndPreload() throws Exception {
        signInAndPreload("{}");
    }

    /**
     * overrideJson is merged into the stub's answers. The no-argument form passes an empty JSON
     * object.
     */
    private void signInAndPreload(String overrideJson) throws Exception {
        server = new StubServer(overrideJson);
        StubServer.signIn("user@example.com", "secret");
        // StartActivity runs a full lifecycle first so the app counts as started through its
        // launcher screen before the splash preload runs.
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        // The splash controller is destroyed at once. The data it requested keeps arriving
        // afterwards, which is why callers still poll for it.
        StubServer.preload().pause().stop().destroy();
    }

    /** The radio service as the system runs it for the intent the app started it with. */
    private RadioPlayerService runService(Intent started) {
        // Fails fast if the app started the service for anything other than foreground playback.
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        assertEquals("startforeground", started.getAction());
        return Robolectric.buildService(RadioPlayerService.class, started).create().startCommand(0, 1).get();
    }

    private Notification notification21() {
        // Notification id 21 belongs to the radio service whatever the station is: the guide test
        // plays station 22 and still finds "Radio Pop" under id 21. Returns null until the service
        // has posted it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(21);
    }

    /** Runs the main looper with its clock going on, as the player needs. */
    private static boolean playUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Advances the looper 10 ms per real 10 ms sleep for at most 20 s, so player threads
        // running on wall time and looper callbacks move together. It returns false on timeout,
        // which lets the caller's assertTrue report the failure.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The viewer picks a second radio list in the guide's side menu: its stations show in the list's order (here not
     * A-Z), the first plays in the service with its notification, and on the radio screen a swipe plays that list's next. */
    @Test
    public void stationFromTheRadioListPlaysInTheServiceWithItsNotification() throws Exception {
        // Two radio lists. The default one holds 21, 22, 23, while "Evening" holds 22 before 21,
        // so a first row of 22 proves the list keeps its own order.
        signInAndPreload("{\"categories\": {\"RADIO\": [{\"id\": 2, \"name\": \"All stations\", \"order\": 1, \"defaultList\": true,"
                + " \"channels\": [{\"id\": 21, \"position\": 1}, {\"id\": 22, \"position\": 2}, {\"id\": 23, \"position\": 3}]},"
                + " {\"id\": 4, \"name\": \"Evening\", \"order\": 2, \"channels\": [{\"id\": 22, \"position\": 1}, {\"id\": 21, \"position\": 2}]}]}}");
        // The preload counts as done at its first category answer; the guide's menu needs the TV and radio ones.
        StubServer.runUntil(() -> UcApplication.getInstance().tvCategories != null && UcApplication.getInstance().radioCategories != null, 5000);
        // The "radio" extra opens the guide in its radio mode.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent(app, GuideActivity.class).putExtra("GuideActivity.Action", "radio")).setup();
        controller = guide;
        // The guide's adapter is created once the preloaded data arrives, so the test waits for it
        // before touching any views.
        assertTrue(StubServer.runUntil(() -> guide.get().guideController.adapter != null, 10000));
        // Radio mode hides the guide's toolbar: the radio list's own header opens the side menu.
        TextView header = guide.get().findViewById(R.id.textview_header_radio_category);
        // Before a list is chosen, the header reads "Categories". The clickable element is its
        // parent container, which is why the click goes there.
        assertEquals("Categories", header.getText().toString());
        ((View) header.getParent()).performClick();
        // The side menu opens through an animation or post, so the test waits until it reports
        // open.
        assertTrue(StubServer.runUntil(() -> guide.get().isSideMenuOpen(), 5000));
        // Switches the side menu to the radio categories.
        guide.get().guideController.radioClickArea.performClick();
        ArrayList<View> evening = new ArrayList<>();
        // findViewsWithText appends to the list on every poll, and polling ends as soon as
        // anything matched. It matches substrings too, but no other category id here begins with
        // 4.
        assertTrue(StubServer.runUntil(() -> {
            guide.get().guideController.sideRecycler.findViewsWithText(evening, "category_4", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !evening.isEmpty();
        }, 10000));
        // Picking the list swaps the stations shown in the radio fragment.
        evening.get(0).performClick();
        RadioFragment list = (RadioFragment) guide.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_radio);
        androidx.recyclerview.widget.RecyclerView stations = list.getView().findViewById(R.id.radio_list);
        // Waits for both stations to bind and for the first row to be station 22, the "Evening"
        // order rather than alphabetical.
        assertTrue(StubServer.runUntil(() -> stations.getAdapter().getItemCount() == 2 && stations.findViewHolderForAdapterPosition(0) != null
                && "radio_22".contentEquals(stations.findViewHolderForAdapterPosition(0).itemView.getContentDescription()), 10000));
        // The header now names the chosen list.
        assertEquals("Evening", header.getText().toString());
        stations.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Clicking a station both opens the radio screen and starts the service.
        // getNextStartedActivity consumes the intent that is later used to build the screen.
        Intent screen = shadowOf(guide.get()).getNextStartedActivity();
        assertEquals(ZapBannerActivityRadio.class.getName(), screen.getComponent().getClassName());
        // The service is run with the exact intent the app sent, so its channel comes from the
        // click.
        RadioPlayerService service = runService(shadowOf(app).getNextStartedService());
        assertTrue(StubServer.runUntil(() -> service.getStreamUrl() != null && notification21() != null
                && "Radio Pop".equals(notification21().extras.getString(Notification.EXTRA_TITLE)), 10000));
        // The URL is the failure message, so a wrong stream shows in the report.
        assertTrue(service.getStreamUrl().getUrl(), service.getStreamUrl().getUrl().endsWith("radio_two?channel=22"));
        // Needs playUntil rather than runUntil: playback starts on real time, and the
        // notification's large icon arrives after loading.
        assertTrue(playUntil(() -> service.getPlayer().isPlaying() && notification21().getLargeIcon() != null));
        assertTrue(StubServer.runUntil(() -> service.getCurrentEvent() != null, 10000));
        // The programme-guide event the service reports belongs to the playing station.
        assertEquals(22, service.getCurrentEvent().getChannelId());

        // Without this registration, the screen's bindService would not reach this instance and
        // would have no player to control.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayerService.class), service.onBind(screen));
        // Reassigning controller leaves the guide to be destroyed at the end of this test.
        controller = Robolectric.buildActivity(ZapBannerActivityRadio.class, screen).setup();
        ZapBannerActivityRadio radio = (ZapBannerActivityRadio) controller.get();
        // Two channels means the screen zaps within "Evening", not within the default
        // three-station list.
        assertTrue(StubServer.runUntil(() -> radio.currentChannel != null && radio.playbackController.getChannels().size() == 2, 10000));
        // From 22 the next station in "Evening" is 21. In the default list it would have been 23.
        swipeLeft(radio.surfaceView);
        assertTrue(StubServer.runUntil(() -> service.getStreamUrl().getUrl().endsWith("radio_one?channel=21"), 10000));
        guide.pause().stop().destroy();
    }

    /** Binding the radio screen to a service with no channel restores the one cast last, by its id. */
    @Test
    public void castRadioChannelIsRestoredById() throws Exception {
        // Uses the stub's default answers.
        signInAndPreload();
        // The saved id is what the service restores when it is bound without a channel.
        PreferenceStore.getInstance().putLong("RadioChannelCastingIdEon", 22L);
        // Created but given no start command, so it holds no channel until onBind restores one.
        RadioPlayerService service = Robolectric.buildService(RadioPlayerService.class).create().get();
        service.onBind(new Intent(app, RadioPlayerService.class));
        // The restore completes asynchronously.
        assertTrue(StubServer.runUntil(() -> service.getChannel() != null, 10000));
        assertEquals(22, service.getChannel().getId());
    }

    /** Plays station 21 in the radio service and opens the radio screen from its notification; returns the service. */
    private RadioPlayerService openRadioFromNotification() throws InterruptedException {
        // Starts station 21 through the same static entry the app uses. The started intent is then
        // read back from the shadow application.
        RadioPlayerService.start(app, UcApplication.getInstance().getRadioChannelMap().get(21L));
        Intent started = shadowOf(app).getNextStartedService();
        RadioPlayerService service = runService(started);
        // Registered before the screen is built, so the screen's bind reaches this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioPlayerService.class), service.onBind(started));
        // The test waits for the content intent as well, because the screen is built from it.
        assertTrue(StubServer.runUntil(() -> notification21() != null && notification21().contentIntent != null, 10000));
        // getSavedIntent unwraps the PendingIntent, giving what a tap on the notification would
        // launch.
        controller = Robolectric.buildActivity(ZapBannerActivityRadio.class,
                shadowOf(notification21().contentIntent).getSavedIntent()).setup();
        return service;
    }

    private static void swipeLeft(View view) {
        // All three events share down time t, so the view treats them as one gesture: 140 px
        // leftward over 20 ms at a constant y.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 130, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 200, 0));
    }

    /** The radio screen, opened from the notification: a swipe plays the next station, the one
     * after it is refused without a subscription, and the volume icon mutes and restores. */
    @Test
    public void radioScreenSwipesToTheNextStation() throws Exception {
        signInAndPreload();
        RadioPlayerService service = openRadioFromNotification();
        ZapBannerActivityRadio radio = (ZapBannerActivityRadio) controller.get();
        // Waits until the screen has bound and loaded all three stations of the list it zaps
        // through.
        assertTrue(StubServer.runUntil(() -> radio.currentChannel != null && radio.playbackController.getChannels().size() == 3, 10000));

        // The first swipe moves from 21 to 22, and the shared notification's title follows the new
        // station.
        swipeLeft(radio.surfaceView);
        assertTrue(StubServer.runUntil(() -> service.getStreamUrl() != null && service.getStreamUrl().getUrl().endsWith("radio_two?channel=22")
                && "Radio Pop".equals(notification21().extras.getString(Notification.EXTRA_TITLE)), 10000));
        // The second swipe is refused with a dialog. The service keeps station 22.
        swipeLeft(radio.surfaceView);
        assertEquals("You are not subscribed to this channel.", dialogText());
        assertEquals(22, service.getChannel().getId());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Raising the volume first guarantees a non-zero level, so muting to 0 and restoring it
        // are distinguishable.
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > 0);
        // The first tap mutes STREAM_MUSIC. The second sets back the exact level held before
        // muting.
        radio.findViewById(R.id.volumeIcon).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        radio.findViewById(R.id.volumeIcon).performClick();
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The user taps the cast button and picks the stand-in device in its route chooser; returns the device's player. */
    private static RemoteMediaClient castToDevice(View castButton) throws Exception {
        // performClick returns true only if a click listener ran.
        assertTrue(castButton.performClick());
        // A one-element array lets the lambda hand the list it found back to the caller.
        android.widget.ListView[] devices = new android.widget.ListView[1];
        // The chooser lists the routes it finds after a delay, so the clock runs on.
        assertTrue(playUntil(() -> {
            // Null until the chooser dialog is shown.
            devices[0] = ShadowDialog.getLatestDialog() == null ? null
                    : ShadowDialog.getLatestDialog().findViewById(androidx.mediarouter.R.id.mr_chooser_list);
            // Rows appear only once the chooser has found routes, so an empty list keeps polling.
            return devices[0] != null && devices[0].getChildCount() > 0;
        }));
        View row = devices[0].getChildAt(0);
        assertEquals("Living Room TV", ((TextView) row.findViewById(androidx.mediarouter.R.id.mr_chooser_route_name)).getText().toString());
        // Selecting the first route by position and id, as a tap would, starts the cast session.
        devices[0].performItemClick(row, 0, devices[0].getItemIdAtPosition(0));
        SessionManager sessions = CastContext.getSharedInstance(ApplicationProvider.getApplicationContext()).getSessionManager();
        // The session connects asynchronously after the route is chosen.
        assertTrue(StubServer.runUntil(() -> sessions.getCurrentCastSession() != null, 5000));
        return sessions.getCurrentCastSession().getRemoteMediaClient();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The system hands a notification action's broadcast to the app's receiver. */
    private void tap(Notification.Action action) {
        // Delivers the action's saved intent straight to the receiver in place of the system
        // broadcast.
        new NotificationsActionReceiver().onReceive(app, shadowOf(action.actionIntent).getSavedIntent());
    }

    /** A live channel cast from the player; its notification 41 pauses it, then disconnects. */
    @Test
    public void liveChannelCastFromThePlayerIsPausedAndStoppedThroughTheNotification() throws Exception {
        signInAndPreload();
        StubServer.installPlayServices();
        // Opens the live player on channel 11.
        controller = Robolectric.buildActivity(ZapBannerActivity.class, ZapBannerActivity.createIntent(app, 11, false)).setup();
        // The static cast controller and its CastContext are set up asynchronously by the player.
        // Casting needs both.
        assertTrue(StubServer.runUntil(() -> CastService.castController != null && CastService.castController.castContext != null, 10000));
        RemoteMediaClient device = castToDevice(controller.get().findViewById(R.id.playerCastButton));
        assertTrue(StubServer.runUntil(() -> device.getMediaInfo() != null, 10000));
        MediaInfo loaded = device.getMediaInfo();
        assertTrue(loaded.getContentId(), loaded.getContentId().endsWith("news_one?channel=11"));
        // A live TV channel is loaded as a buffered stream, unlike the radio station in
        // radioCastAndRefusalWithoutCastRights, which is loaded as live.
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, loaded.getStreamType());
        // Zapping to a channel without cast rights while casting is refused.
        ((ZapBannerActivity) controller.get()).playerOverlayController.playerControls
                .onChannelSelected(UcApplication.getInstance().getTvChannelMap().get(12L), 1);
        assertEquals("This content cannot be cast.", dialogText());
        // After the refusal the device still plays channel 11.
        assertTrue(device.getMediaInfo().getContentId().endsWith("news_one?channel=11"));

        Intent[] started = new Intent[1];
        // getNextStartedService consumes intents, so the loop skips over other started services
        // until CastService's own turns up.
        assertTrue(StubServer.runUntil(() -> {
            started[0] = shadowOf(app).getNextStartedService();
            return started[0] != null && CastService.class.getName().equals(started[0].getComponent().getClassName());
        }, 10000));
        // Running the cast service is what posts notification 41.
        Robolectric.buildService(CastService.class, started[0]).create().startCommand(0, 1);
        assertTrue(StubServer.runUntil(() -> notification(41) != null
                && "N1".equals(notification(41).extras.getString(Notification.EXTRA_TITLE)), 10000));
        // The first action pauses the receiver's playback, and the second ends the session and
        // clears its media.
        tap(notification(41).actions[0]);
        assertTrue(StubServer.runUntil(() -> device.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED, 5000));
        tap(notification(41).actions[1]);
        assertTrue(StubServer.runUntil(() -> device.getMediaInfo() == null
                && CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession() == null, 5000));
    }

    private static String dialogText() throws InterruptedException {
        // The wait result is not checked. If no dialog appears within 3 s, the next line throws
        // and the test fails.
        StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null, 3000);
        // Reads the message of the most recent dialog shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The live player's cast button refuses a channel without cast rights. */
    @Test
    public void castButtonRefusesAChannelWithoutCastRights() throws Exception {
        signInAndPreload();
        StubServer.installPlayServices();
        // Channel 12 has no cast rights, the same channel that is refused while zapping in the
        // test above.
        controller = Robolectric.buildActivity(ZapBannerActivity.class, ZapBannerActivity.createIntent(app, 12, false)).setup();
        assertTrue(StubServer.runUntil(() -> ((ZapBannerActivity) controller.get()).playerOverlayController.currentChannel != null, 10000));
        // The click is reported as unhandled, yet it still shows the refusal dialog.
        assertFalse(controller.get().findViewById(R.id.playerCastButton).performClick());
        assertEquals("This content cannot be cast.", dialogText());
    }

    /** The radio screen casts its station; a station without cast rights is refused. */
    @Test
    public void radioCastAndRefusalWithoutCastRights() throws Exception {
        signInAndPreload();
        StubServer.installPlayServices();
        RadioPlayerService service = openRadioFromNotification();
        ZapBannerActivityRadio radio = (ZapBannerActivityRadio) controller.get();
        // The screen's CastContext and its channel both arrive asynchronously, and casting needs
        // both.
        assertTrue(StubServer.runUntil(() -> radio.castContext != null && radio.currentChannel != null, 10000));

        RemoteMediaClient device = castToDevice(radio.findViewById(R.id.media_route_button));
        assertTrue(StubServer.runUntil(() -> device.getMediaInfo() != null, 10000));
        assertTrue(device.getMediaInfo().getContentId(), device.getMediaInfo().getContentId().endsWith("radio_one?channel=21"));
        // A radio station is loaded as live, with its station name as the title.
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, device.getMediaInfo().getStreamType());
        assertEquals("Radio One", device.getMediaInfo().getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE));

        // Moving to the adjacent station while casting is refused, and the service stays on 21.
        radio.moveToAdjacentChannel(true);
        assertEquals("This content cannot be cast.", dialogText());
        assertEquals(21, service.getChannel().getId());
    }

    /** A title cast from the on-demand player: the receiver gets the asset's stream and title. */
    @Test
    public void vodTitleIsCastFromThePlayer() throws Exception {
        signInAndPreload();
        StubServer.installPlayServices();
        VodAssetDetailed[] asset = new VodAssetDetailed[1];
        // The asset is fetched through the app's repository so the player receives the full
        // detailed model. onError is empty, so a failed fetch shows only as the timeout below.
        UcApplication.getInstance().getEventBus().getVodRepository().fetchAssetDetails(501L, new ResultCallback2<VodAssetDetailed>() {
            @Override
            public void onSuccess(VodAssetDetailed result) {
                asset[0] = result;
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        assertTrue(StubServer.runUntil(() -> asset[0] != null, 10000));
        // The fetched asset reaches the player through the "vod_item" extra.
        controller = Robolectric.buildActivity(ZapBannerActivityOnDemand.class,
                new Intent(app, ZapBannerActivityOnDemand.class).putExtra("vod_item", asset[0])).setup();
        RemoteMediaClient device = castToDevice(controller.get().findViewById(R.id.playerCastButton));
        assertTrue(StubServer.runUntil(() -> device.getMediaInfo() != null, 10000));
        assertTrue(device.getMediaInfo().getContentId(), device.getMediaInfo().getContentId().contains("vod/501.m3u8"));
        assertEquals("A Film", device.getMediaInfo().getMetadata().getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE));

        // The volume key and the seek bar act on the device.
        ZapBannerActivityOnDemand vod = (ZapBannerActivityOnDemand) controller.get();
        com.google.android.gms.cast.framework.CastSession session = CastContext.getSharedInstance(app).getSessionManager().getCurrentCastSession();
        double volume = session.getVolume();
        vod.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // One volume-key press raises the cast session's volume by 0.05, with a tolerance of
        // 0.001.
        assertEquals(volume + 0.05, session.getVolume(), 0.001);
        android.widget.SeekBar bar = vod.playbackController.progressSeek;
        // The cast description is set only once the controller has switched to playing on the cast
        // device.
        assertTrue(StubServer.runUntil(() -> vod.playbackController.getPlayerState() == unnamed.PlayerState.PLAYING_ON_CAST, 5000));
        assertEquals("Playing on Living Room TV", vod.playbackController.castDescription.getText().toString());
        // Half-way through the stand-in's stream (12 s; the title says 90 min).
        bar.setProgress(6000);
        // The seek is sent when tracking stops, as at the end of a drag. Progress is in
        // milliseconds and is compared with the device position within 1 s.
        vod.playbackController.onStopTrackingTouch(bar);
        assertEquals(bar.getProgress(), device.getApproximateStreamPosition(), 1000);
    }
}

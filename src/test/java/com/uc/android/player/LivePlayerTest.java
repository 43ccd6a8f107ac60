/*
 * Plays TV channels in ZapBannerActivity under Robolectric against a StubServer, from the guide's
 * hand-over through ExoPlayer to the server's streams. Each test signs in, opens the guide, asks
 * the Navigator to play, confirms the mobile-data dialog and builds the player activity from the
 * intent the guide started. It then runs the main looper with playUntil until the player state,
 * the current media URI, the overlay's views, a dialog, a captured licence request or the server's
 * TvBeat list match. The guide and player fields are shared by the helpers and tearDown, which
 * destroys them and resets the app. Many tests pass the server a JSON override to switch features
 * or data.
 */
package com.uc.android.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.uc.android.StubServer;
import com.uc.android.activity.BackActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.pip.PipService;
import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.guide.activity.GuideActivity;
import com.ug.eon.android.R;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.player.stats.PlayerStatsWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import com.uc.android.model.guide.EpgEventRange;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ChannelManager;
import unnamed.ChannelOrigin;
import unnamed.DeviceInfo;
import unnamed.DrmRequestResolver;
import unnamed.DrmSessionFactory;
import unnamed.LicenseMediaDrmCallback;
import unnamed.MangoVideoPlayer;
import unnamed.MediaItem;
import unnamed.PipManager;
import unnamed.ShareBuilder;
import unnamed.TvBeatConfig;
import unnamed.ResultCallback;
import unnamed.UcApplication;
import unnamed.Navigator;
import unnamed.UcVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live player, from the guide's hand-over to the stand-in's stream. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    /**
     * Set by openGuide and play and used by tearDown; a test that destroys a controller itself
     * sets the field to null so that it is not destroyed a second time.
     */
    private ActivityController<GuideActivity> guide;
    private ActivityController<ZapBannerActivity> player;

    @After
    public void tearDown() throws Exception {
        // The player is destroyed before the guide that started it, and the app is reset only
        // after both are gone.
        if (player != null) {
            player.pause().stop().destroy();
        }
        if (guide != null) {
            guide.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /** Runs the main looper, advancing its clock (ExoPlayer's loading runs on it), until the condition holds. */
    static boolean playUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // The deadline uses wall-clock time. Each pass idles the looper for 10 ms of its clock and
        // then sleeps 10 ms of real time, so with 20000 ms there are at most about 2000 passes.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The condition is tested after each idle so it sees what the looper just ran. The
            // method returns false at the deadline instead of throwing, and callers wrap it in
            // assertTrue when it matters.
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Signs in, runs the launcher's start and the preload and opens the guide. */
    private void openGuide() throws Exception {
        // The order matters: sign in, run the start screen, then the preload, and only then open
        // the guide, which reads the session and data they leave.
        StubServer.signIn("user@example.com", "secret");
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
        guide = Robolectric.buildActivity(GuideActivity.class).setup();
    }

    /** Signs in, opens the guide and plays the channel live from it. */
    private ZapBannerActivity playFromGuide(long channelId) throws Exception {
        openGuide();
        // An event with only a channel id set stands for the channel itself; together with
        // live=true it plays the live stream.
        BasicTvChannelEvent channel = new BasicTvChannelEvent();
        channel.setChannelId(channelId);
        return play(channel, true);
    }

    /** Plays the channel live (an event with only its channel) or the event from the guide. */
    private ZapBannerActivity play(BasicTvChannelEvent event, boolean live) throws Exception {
        // The guide activity is the context the navigator starts the player from, so the player's
        // intent ends up in the guide's queue of started activities.
        Navigator.getInstance().playChannel(guide.get(), event, ChannelOrigin.CHANNEL_EVENT, live);
        // On mobile data (Robolectric's network) the app asks before it plays; the viewer goes on.
        ArrayList<View> go = new ArrayList<>();
        // A dialog must be showing at this point. Android matches text that contains the given
        // text, ignoring case, and go.get(0) throws if no Continue button exists.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(go, "Continue", View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick();
        // runUntil with a condition that never holds just lets 200 ms pass so that the player's
        // intent is queued.
        StubServer.runUntil(() -> false, 200);
        Intent started;
        // The guide may have started other activities first; each call takes one intent off the
        // queue until the player's intent comes up.
        do {
            started = shadowOf(guide.get()).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(ZapBannerActivity.class.getName()));
        // The player is built from the started intent so that it receives the channel and origin
        // the navigator put in it.
        player = Robolectric.buildActivity(ZapBannerActivity.class, started).setup();
        return player.get();
    }

    /** The views under the activity's window whose text (or content description) is the text. */
    static List<View> found(ZapBannerActivity activity, String text, int flags) {
        // The flags choose whether text or content description is searched, and a match is any
        // view whose text contains the given text, ignoring case.
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, flags);
        return views;
    }

    static List<View> found(android.app.Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    private static String uri(ZapBannerActivity activity) {
        // The overlay's player must be a UcVideoPlayer, because the cast fails otherwise.
        UcVideoPlayer video = (UcVideoPlayer) activity.playerOverlayController.getPlayer();
        return String.valueOf(video.player.getCurrentMediaItem().localConfiguration.uri);
    }

    private static int state(ZapBannerActivity activity) {
        UcVideoPlayer video = (UcVideoPlayer) activity.playerOverlayController.getPlayer();
        // Returns -1 when the ExoPlayer instance is gone, a value that no Player.STATE_ constant
        // uses, so conditions waiting for READY simply keep polling.
        return video.player == null ? -1 : video.player.getPlaybackState();
    }

    @Test(timeout = 90000)
    public void aChannelPlaysLiveFromTheGuideWithItsCurrentEvent() throws Exception {
        try (StubServer server = new StubServer()) {
            ZapBannerActivity activity = playFromGuide(11);
            assertTrue("state " + state(activity), playUntil(() -> state(activity) == Player.STATE_READY, 20000));
            BasicTvChannelEvent now = activity.playerOverlayController.currentEvent;
            // The event the overlay shows must span the current time: its start at or before now
            // and its end after it.
            assertTrue(now.getStartTimeLong() <= System.currentTimeMillis() && System.currentTimeMillis() < now.getEndTimeLong());
            assertFalse(found(activity, now.getDecoratedTitle(), View.FIND_VIEWS_WITH_TEXT).isEmpty());
            // Exactly one view in the overlay carries the selected description of channel 11, so
            // no other channel is marked as selected.
            assertEquals(1, found(activity, "channel_11_selected", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).size());

            // The overlay's channel list zaps to the next channel, a swipe down back to the previous one.
            activity.playerOverlayController.playerControls.onChannelSelected(UcApplication.getInstance().getTvChannelMap().get(12L), 1);
            // Both conditions are needed: READY alone could still belong to the previous stream,
            // so the URI must also name channel 12's stream.
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).contains("film_two?channel=12"), 20000));
            assertEquals(12, activity.playerOverlayController.currentEvent.getChannelId());
            // Swiping down steps back to the previous channel, so channel 11's stream has to come
            // back.
            activity.playerOverlayController.onSwipeDown();
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).contains("news_one?channel=11"), 20000));
        }
    }

    /** Opens the guide and plays the event before the one on now on News One from catch-up. */
    private ZapBannerActivity playPastEvent(BasicTvChannelEvent[] past) throws Exception {
        openGuide();
        List<BasicTvChannelEvent> events = new ArrayList<>();
        // Asks the event bus for channel 11's earlier events. onError fails the test by throwing
        // from the callback.
        UcApplication.getInstance().getEventBus().fetchChannelEvents("11", EpgEventRange.PREVIOUS, new ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> result) {
                events.addAll(result);
            }

            @Override
            public void onError(ApiError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        assertTrue(StubServer.runUntil(() -> !events.isEmpty(), 10000));
        // The first returned event is the one played; its id and start time are used again below
        // to check the URI.
        past[0] = events.get(0);
        ZapBannerActivity activity = play(past[0], false);
        // The catch-up URI has to end with the asset id and the start time in whole seconds. For
        // example, a start of 3600000 ms gives t=3600.
        String query = "asset=" + past[0].getId() + "&t=" + past[0].getStartTimeLong() / 1000;
        assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).endsWith(query), 20000));
        return activity;
    }

    @Test(timeout = 90000)
    public void aPastEventPlaysFromCatchUpSeeksAndGoesBackToLive() throws Exception {
        try (StubServer server = new StubServer()) {
            BasicTvChannelEvent[] past = new BasicTvChannelEvent[1];
            ZapBannerActivity activity = playPastEvent(past);
            assertFalse(found(activity, past[0].getDecoratedTitle(), View.FIND_VIEWS_WITH_TEXT).isEmpty());

            // Ten minutes in, then forward to live.
            activity.playerOverlayController.seekTo(600000);
            // seekTo takes milliseconds, so 600000 ms adds 600 to t. For example, a start of
            // t=3600 becomes t=4200.
            String later = "&t=" + (past[0].getStartTimeLong() / 1000 + 600);
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).endsWith(later), 20000));
            // Forward has to return to the live URI, which ends at the channel parameter with no
            // asset or time query.
            activity.playerOverlayController.onForwardClicked();
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).endsWith("news_one?channel=11"), 20000));
            assertTrue(activity.playerOverlayController.isLive());
        }
    }

    @Test(timeout = 90000)
    public void draggingTheBarShowsTheFrameOfTheSeekPreview() throws Exception {
        // The override turns on the devFastForward feature, which the seek preview here relies on.
        try (StubServer server = new StubServer("{\"appFeatures\": {\"devFastForward\": true}}")) {
            ZapBannerActivity activity = playPastEvent(new BasicTvChannelEvent[1]);
            SeekBar bar = activity.findViewById(R.id.progressSeek);
            // The listener is called directly with fromUser=true, as a drag of the bar to 600000
            // would call it.
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 600000, true);
            View preview = activity.findViewById(R.id.seekPreview);
            ImageView frame = preview.findViewById(R.id.preview);
            // Visibility alone is not enough; the preview also needs a frame drawable, which only
            // comes after it has loaded.
            assertTrue(playUntil(() -> preview.getVisibility() == View.VISIBLE && frame.getDrawable() != null, 20000));
        }
    }

    @Test(timeout = 120000)
    public void aChannelWithoutSubscriptionIsRefusedAndTheEndOfOneStopsPlayback() throws Exception {
        // The override is keyed by channel id 11, and the test later allows up to 60 s for that
        // subscription's end message.
        try (StubServer server = new StubServer("{\"subscriptionEndsMinutes\": {\"11\": 0.75}}")) {
            ZapBannerActivity activity = playFromGuide(11);
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY, 20000));

            // A swipe down from the first channel goes to the last, Sport Three, not subscribed: refused, News One plays on.
            activity.playerOverlayController.onSwipeDown();
            // The refusal must not interrupt the running stream, so after 500 ms the same URI has
            // to be READY.
            playUntil(() -> false, 500);
            assertFalse(found(ShadowDialog.getLatestDialog(), "You are not subscribed to this channel.").isEmpty());
            assertTrue(uri(activity).contains("news_one") && state(activity) == Player.STATE_READY);

            // The subscription to News One ends while it plays.
            assertTrue(playUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && !found(ShadowDialog.getLatestDialog(), "Your subscription to News One has ended.").isEmpty(), 60000));
            // Once the end message shows, the player has to be IDLE, meaning playback was stopped
            // rather than paused.
            assertEquals(Player.STATE_IDLE, state(activity));
        }
    }

    /**
     * The licence request of the playing channel's stream as its DRM session makes it (the player's
     * request headers, the service provider's licence server). Robolectric has no Widevine and the
     * stand-in no licence server: the request is kept, not sent.
     */
    private static DataSpec licenceRequest(ZapBannerActivity activity) throws Exception {
        // A one-element array receives the media item from the callback.
        MediaItem[] item = new MediaItem[1];
        ((UcVideoPlayer) activity.playerOverlayController.getPlayer()).streamSource.onSessionEvent(new ShareBuilder() {
            @Override
            public void onSuccess(MediaItem mediaItem) {
                item[0] = mediaItem;
            }

            // If the session event fails, the item stays null and the wait below fails after 5 s.
            @Override
            public void onFailure() {
            }
        });
        assertTrue(playUntil(() -> item[0] != null, 5000));
        List<DataSpec> sent = new ArrayList<>();
        // Each source answers with a single byte, so no network is used. The transfer listener
        // keeps the DataSpec when the transfer initializes, which carries the URI and headers as
        // they were requested.
        DataSource.Factory licenceServer = () -> {
            ByteArrayDataSource source = new ByteArrayDataSource(new byte[] {1});
            source.addTransferListener(new TransferListener() {
                @Override
                public void onTransferInitializing(DataSource source, DataSpec spec, boolean isNetwork) {
                    sent.add(spec);
                }

                @Override
                public void onTransferStart(DataSource source, DataSpec spec, boolean isNetwork) {
                }

                @Override
                public void onBytesTransferred(DataSource source, DataSpec spec, boolean isNetwork, int bytes) {
                }

                @Override
                public void onTransferEnd(DataSource source, DataSpec spec, boolean isNetwork) {
                }
            });
            return source;
        };
        // The callback is built from the same pieces the app uses: the resolver applied to the
        // item's DRM config and service provider, the byte-returning source factory, and a DRM
        // session for this device.
        LicenseMediaDrmCallback callback = new LicenseMediaDrmCallback(
                DrmRequestResolver.INSTANCE.resolve(item[0].getDrmConfig(), UcApplication.getInstance().getServiceProvider()), licenceServer,
                DrmSessionFactory.INSTANCE.createDrmSession(item[0], DeviceInfo.getDeviceNumber(), UcApplication.getInstance().getEventBus(), new ChannelManager()));
        // The key request runs on its own thread so that playUntil can keep driving the main
        // looper while it runs. The request's own URL is empty, and the sent URI is checked
        // against the service provider's Widevine licence URL.
        new Thread(() -> callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[] {2}, ""))).start();
        assertTrue(playUntil(() -> !sent.isEmpty(), 10000));
        assertEquals(UcApplication.getInstance().getServiceProvider().getLicenseServerUrlWidewine(), sent.get(0).uri.toString());
        return sent.get(0);
    }

    /** The payload of a token: base64 JSON, or a JWT's middle part. */
    private static JSONObject grant(String token) throws Exception {
        // Splits on dots and decodes the middle part when there is one. For example, "a.b.c"
        // decodes "b" and "abc" decodes itself; the result must be JSON.
        String[] parts = token.split("\\.");
        return new JSONObject(new String(Base64.getDecoder().decode(parts[parts.length > 1 ? 1 : 0])));
    }

    @Test(timeout = 90000)
    public void theLicenceRequestCarriesTheConaxTokenOfTheDeviceAndChannel() throws Exception {
        try (StubServer server = new StubServer()) {
            ZapBannerActivity activity = playFromGuide(11);
            // The header's value is JSON holding the device number and a token, and that token
            // carries the device number and the channel id.
            JSONObject conax = new JSONObject(licenceRequest(activity).httpRequestHeaders.get("Conax-Custom-Data"));
            assertEquals(DeviceInfo.getDeviceNumber(), conax.getJSONObject("CxClientInfo").getString("CxDeviceId"));
            JSONObject token = grant(conax.getString("CxAuthenticationDataToken"));
            assertEquals(DeviceInfo.getDeviceNumber(), token.getString("deviceNumber"));
            // The channel id is compared as a string here, while the pre-auth test reads it as an
            // int.
            assertEquals("11", token.getString("channelId"));
        }
    }

    @Test(timeout = 90000)
    public void withPreAuthTheLicenceRequestCarriesTheChannelsPreAuthToken() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"drmPreAuthToken\": true}}")) {
            DataSpec request = licenceRequest(playFromGuide(12));
            // With pre-auth on, the token travels in the PreAuthorization header and must name
            // channel 12.
            assertEquals(12, grant(request.httpRequestHeaders.get("PreAuthorization")).getInt("channelId"));
            // With pre-auth on, the custom-data header must be left out.
            assertFalse(request.httpRequestHeaders.containsKey("Conax-Custom-Data"));
        }
    }

    /** The pre-authorization token is kept in the app's database: the app created anew sends the same one. */
    @Test(timeout = 120000)
    public void thePreAuthTokenIsKeptWhenTheAppIsCreatedAnew() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"drmPreAuthToken\": true}}")) {
            String token = licenceRequest(playFromGuide(12)).httpRequestHeaders.get("PreAuthorization");
            // Both screens are torn down before the app is created anew; playFromGuide then sets
            // fresh guide and player fields.
            player.pause().stop().destroy();
            guide.pause().stop().destroy();
            StubServer.createAppAnew();
            assertEquals(token, licenceRequest(playFromGuide(12)).httpRequestHeaders.get("PreAuthorization"));
        }
    }

    @Test(timeout = 90000)
    public void theStatisticsFeatureShowsThePlayersStatistics() throws Exception {
        // The override turns on the player_stats_widget feature for CDN 1 with no brands and no
        // value.
        try (StubServer server = new StubServer("{\"cdnFeatures\": [{\"identifier\": \"player_stats_widget\", \"isActive\": true,"
                + " \"applyOnCdns\": [1], \"applyOnBrands\": [], \"value\": null}]}")) {
            ZapBannerActivity activity = playFromGuide(11);
            PlayerStatsWidget widget = activity.findViewById(R.id.playerStatsWidget);
            assertEquals(View.VISIBLE, widget.getVisibility());
            // The widget shows the player's state as text, and READY means the stream has loaded.
            assertTrue(playUntil(() -> widget.getBinding().playerState.getText().toString().equals("READY"), 20000));
            // The zap time text must parse as a number above zero; text that is not a number fails
            // the test with an exception.
            assertTrue(Long.parseLong(widget.getBinding().zapTime.getText().toString()) > 0);
        }
    }

    @Test(timeout = 90000)
    public void pictureInPictureOpensInItsFloatingWindowAndClosesBackToThePlayer() throws Exception {
        try (StubServer server = new StubServer()) {
            // The overlay permission is granted first, because the floating window needs it.
            ShadowSettings.setCanDrawOverlays(true);
            ZapBannerActivity activity = playFromGuide(11);
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY, 20000));
            activity.onPipRequested();
            assertTrue(playUntil(PipManager::isPipActive, 10000));
            // The test starts the service itself with the queued intent, using flags 0 and start
            // id 1.
            Intent start = shadowOf(activity.getApplication()).getNextStartedService();
            assertEquals(PipService.class.getName(), start.getComponent().getClassName());
            Robolectric.buildService(PipService.class, start).create().startCommand(0, 1);

            // The floating window's close button goes back through BackActivity to the player's screen.
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
            // The window added last is taken to be the floating one.
            View window = windows.get(windows.size() - 1);
            ArrayList<View> close = new ArrayList<>();
            // The close button is found by its text in the floating window.
            window.findViewsWithText(close, "\u2715", View.FIND_VIEWS_WITH_TEXT);
            close.get(0).performClick();
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(BackActivity.class.getName(), back.getComponent().getClassName());
            // BackActivity is run and destroyed; only afterwards must picture-in-picture be off
            // and the player reach READY again.
            Robolectric.buildActivity(BackActivity.class, back).setup().destroy();
            assertFalse(PipManager.isPipActive());
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY, 20000));
        }
    }

    /** The TvBeat events the stand-in kept for the user whose analytics credentials the token gave. */
    private static JSONArray beats() {
        try {
            // Sends a GET to the TvBeat endpoint with an Authorization header made of the auth
            // type and the credentials.
            HttpURLConnection get = (HttpURLConnection) new URL(TvBeatConfig.getEndpoint()).openConnection();
            get.setRequestProperty("Authorization", TvBeatConfig.getAuthType() + " " + TvBeatConfig.getCredentials());
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws.
            try (Scanner body = new Scanner(get.getInputStream()).useDelimiter("\\A")) {
                return new JSONArray(body.next());
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped because the method is called inside BooleanSupplier
            // lambdas, which cannot throw them.
            throw new IllegalStateException(e);
        }
    }

    @Test(timeout = 90000)
    public void playingPausingAndLeavingAChannelSendItsTvBeats() throws Exception {
        try (StubServer server = new StubServer()) {
            ZapBannerActivity activity = playFromGuide(11);
            // The first beat, a start, has to arrive once playback begins; three seconds of play
            // follow.
            assertTrue(playUntil(() -> beats().length() == 1, 20000));
            playUntil(() -> false, 3000);
            // The overlay's pause (shown while playing) pauses and sends nothing; its play, seconds later,
            // plays on, which ends the paused session (stop) and starts the next.
            UcVideoPlayer video = (UcVideoPlayer) activity.playerOverlayController.getPlayer();
            // tap waits until the button is shown before clicking it.
            tap(activity, R.id.pause);
            // Being paused means playWhenReady is false and the play button has taken the pause
            // button's place.
            assertTrue(playUntil(() -> !video.player.getPlayWhenReady() && activity.findViewById(R.id.play).isShown(), 5000));
            playUntil(() -> false, 6000);
            tap(activity, R.id.play);
            assertTrue(playUntil(() -> video.player.getPlayWhenReady() && activity.findViewById(R.id.pause).isShown(), 5000));
            // Playing again adds a stop for the paused session and a start for the new one, which
            // makes three beats.
            assertTrue(playUntil(() -> beats().length() == 3, 20000));
            playUntil(() -> false, 2000);
            // Leaving the screen stops the session.
            player.pause().stop().destroy();
            // Set to null so that tearDown does not destroy the player again.
            player = null;
            assertTrue(playUntil(() -> beats().length() == 4, 10000));
            JSONArray beats = beats();
            // Beats alternate between start and stop; every beat names channel 11 and subscriber 7
            // and has a device id above zero.
            String[] actions = {"start", "stop", "start", "stop"};
            for (int i = 0; i < 4; i++) {
                JSONObject beat = beats.getJSONObject(i);
                assertEquals(actions[i], beat.getString("action"));
                assertEquals(11, beat.getJSONObject("channel").getLong("id"));
                assertEquals(7, beat.getJSONObject("subscriber").getLong("id"));
                assertTrue(beat.getJSONObject("device").getLong("id") > 0);
                // i - i % 2 maps 0 and 1 to 0 and 2 and 3 to 2, so each stop must share its
                // start's session id.
                assertEquals(beats.getJSONObject(i - i % 2).getString("session_id"), beat.getString("session_id"));
            }
            assertFalse(beats.getJSONObject(0).getString("session_id").equals(beats.getJSONObject(2).getString("session_id")));
            // Each stop reports the whole seconds its session was watched, the 6 s paused left out.
            assertTrue(beats.toString(), beats.getJSONObject(1).getLong("viewing_time") >= 3 && beats.getJSONObject(1).getLong("viewing_time") < 9);
            // The second session played about 2 s before the screen closed; the bounds allow for
            // the time spent waiting.
            assertTrue(beats.toString(), beats.getJSONObject(3).getLong("viewing_time") >= 2 && beats.getJSONObject(3).getLong("viewing_time") < 10);
        }
    }

    /** Taps the overlay's button, shown as the viewer sees it. */
    private static void tap(ZapBannerActivity activity, int button) throws InterruptedException {
        // isShown also needs every ancestor to be visible, so the wait covers the overlay being
        // hidden.
        assertTrue(playUntil(() -> activity.findViewById(button).isShown(), 5000));
        activity.findViewById(button).performClick();
    }

    @Test(timeout = 90000)
    public void zappingToAChannelWithoutARenderProfileEndsTheSessionAndStartsItsOwn() throws Exception {
        // The server's data file is read relative to the working directory and changed before the
        // server starts.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json"))));
        JSONArray tv = data.getJSONObject("channels").getJSONArray("TV");
        // The second TV channel's first publishing point gets an empty profileIds list, which
        // makes it the channel without a render profile.
        tv.getJSONObject(1).getJSONArray("publishingPoint").getJSONObject(0).put("profileIds", new JSONArray());
        // Only the TV channel array is overridden, with the changed copy.
        try (StubServer server = new StubServer("{\"channels\": {\"TV\": " + tv + "}}")) {
            ZapBannerActivity activity = playFromGuide(11);
            assertTrue(playUntil(() -> beats().length() == 1, 20000));
            // Seconds later the viewer swipes the picture up to the next channel.
            playUntil(() -> false, 2000);
            long t = SystemClock.uptimeMillis();
            // Down at y=380, a move to 250 and up at 120 within 20 ms form an upward swipe of 260
            // px on the picture.
            activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 380, 0));
            activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 250, 0));
            activity.surfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 160, 120, 0));
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).contains("film_two"), 20000));
            // The zap must add a stop on channel 11 and a start on channel 12, which makes three
            // beats.
            assertTrue(playUntil(() -> beats().length() == 3, 20000));
            player.pause().stop().destroy();
            player = null;
            assertTrue(playUntil(() -> beats().length() == 4, 10000));
            JSONArray beats = beats();
            // The expected channel of each beat in turn: the first session on 11, ended by the
            // zap, then the new one on 12.
            long[] channels = {11, 11, 12, 12};
            for (int i = 0; i < 4; i++) {
                assertEquals(beats.toString(), channels[i], beats.getJSONObject(i).getJSONObject("channel").getLong("id"));
            }
            // The zap's stop reports the seconds watched on the first channel.
            assertTrue(beats.toString(), beats.getJSONObject(1).getLong("viewing_time") >= 2 && beats.getJSONObject(1).getLong("viewing_time") < 10);
        }
    }

    @Test(timeout = 90000)
    public void startOverPlaysTheEventOnAirFromItsStart() throws Exception {
        try (StubServer server = new StubServer()) {
            ZapBannerActivity activity = playFromGuide(11);
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY, 20000));
            BasicTvChannelEvent now = activity.playerOverlayController.currentEvent;
            // The left button starts the event over from its beginning.
            tap(activity, R.id.left);
            // The start-over URI has to end with the event's asset id and its start in whole
            // seconds.
            String query = "asset=" + now.getId() + "&t=" + now.getStartTimeLong() / 1000;
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).endsWith(query), 20000));
            // The window begins at the event's start; the live edge is as far in as the event has been on air.
            long position = ((UcVideoPlayer) activity.playerOverlayController.getPlayer()).player.getCurrentPosition();
            // The position must be under 30 s, meaning playback starts near the event's start. The
            // message shows how long the event had been on air.
            assertTrue(position + " ms of " + (System.currentTimeMillis() - now.getStartTimeLong()), position < 30000);
        }
    }

    /** The overlay's pause, tapped as soon as the live event plays, and its play two seconds later: the event's
     * catch-up plays on from the paused point. */
    @Test(timeout = 90000)
    public void resumingAPausedLiveEventPlaysOnFromWhereItWasPaused() throws Exception {
        try (StubServer server = new StubServer()) {
            ZapBannerActivity activity = playFromGuide(11);
            // Pauses as soon as the pause button is shown, so the pause time is close to the start
            // of live playback.
            tap(activity, R.id.pause);
            // The pause time in seconds is compared with the URI's t value.
            long paused = System.currentTimeMillis() / 1000;
            BasicTvChannelEvent now = activity.playerOverlayController.currentEvent;
            playUntil(() -> false, 2000);
            tap(activity, R.id.play);
            // Resuming has to switch to the event's catch-up stream, which is recognised by its
            // asset id.
            assertTrue(playUntil(() -> state(activity) == Player.STATE_READY && uri(activity).contains("asset=" + now.getId()), 20000));
            // The greedy pattern removes everything up to the last "&t=". For example,
            // "x?asset=5&t=1234" leaves 1234.
            long from = Long.parseLong(uri(activity).replaceAll(".*&t=", ""));
            // The resume point may differ from the pause time by at most 2 s.
            assertTrue(from + " paused at " + paused, Math.abs(paused - from) <= 2);
        }
    }

    @Test(timeout = 90000)
    public void withTheMangoFlagTheChannelPlaysOnTheMangoEngine() throws Exception {
        // The override turns on devMangoPlayer, so the overlay's player must become a
        // MangoVideoPlayer that reports it is playing.
        try (StubServer server = new StubServer("{\"appFeatures\": {\"devMangoPlayer\": true}}")) {
            ZapBannerActivity activity = playFromGuide(11);
            assertTrue(playUntil(() -> activity.playerOverlayController.getPlayer() instanceof MangoVideoPlayer
                    && activity.playerOverlayController.getPlayer().isPlaying(), 20000));
        }
    }
}

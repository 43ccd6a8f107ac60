package com.uc.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.gms.common.GoogleApiAvailability;

import org.greenrobot.eventbus.EventBus;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.model.authentication.ClientCredentialsResponse;
import com.uc.android.model.user.Pin;

import unnamed.ApiError;
import unnamed.AuthDataStore;
import unnamed.AuthenticationService;
import unnamed.BrokerEnvironment;
import unnamed.EonDataController;
import unnamed.EpgStore;
import unnamed.GuideViewModel;
import unnamed.PlaybackPolicy;
import unnamed.ResultCallback;
import unnamed.TvBeatTracker;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend (stubs/server.py) on a free port of 127.0.0.1 and points the app's
 * hosts at it through the {@code eon.server.url} setting.
 */
public final class StubServer implements AutoCloseable {

    private final Process process;
    public final String url;
    /** The SMS the server "sends" are appended here (STUB_SMS_OUTBOX). */
    public final File smsOutbox = File.createTempFile("sms", ".txt");

    public StubServer(String overrideJson) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("python3", "stubs/server.py", "--override", overrideJson);
        builder.environment().put("STUB_SMS_OUTBOX", smsOutbox.getPath());
        process = builder.directory(new File(System.getProperty("user.dir")))
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("LISTENING ")) {
            process.destroy();
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
        url = "http://127.0.0.1:" + line.substring("LISTENING ".length()) + "/";
        System.setProperty("eon.server.url", url);
        BrokerEnvironment.clearInstance();
    }

    public StubServer() throws Exception {
        this("{}");
    }

    /** Runs the main looper until the condition holds, while HTTP answers arrive; false on time-out. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Signs in through the app's password sign-in (AuthenticationService), which stores the session. */
    public static void signIn(String username, String password) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        new AuthenticationService().signIn(username, password, "", new ResultCallback<ClientCredentialsResponse>() {
            @Override
            public void onSuccess(ClientCredentialsResponse response) {
                done.set(true);
            }

            @Override
            public void onError(ApiError error) {
                throw new AssertionError("sign-in failed: " + error.getMessage());
            }
        });
        if (!runUntil(done::get, 10000)) {
            throw new AssertionError("no sign-in answer");
        }
    }

    private static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The consent sheet (OneTrust's banner) that a signed-in start shows, once it is up. */
    public static View consentSheet() throws InterruptedException {
        if (!runUntil(StubServer::dialogShowing, 30000)) {
            throw new AssertionError("no consent sheet");
        }
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The user confirms the consent sheet as it stands (every vendor refused); a start that picks a profile without it (answered before) has none. */
    public static void confirmConsent() throws InterruptedException {
        runUntil(() -> dialogShowing() || new GuideViewModel().getCurrentProfile() != null, 30000);
        if (dialogShowing()) {
            consentSheet().findViewWithTag("confirm").performClick();
        }
    }

    /** Runs the splash of a signed-in user until its preload has filled the app; the caller ends it. */
    public static ActivityController<SplashScreenActivity> preload() throws InterruptedException {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        if (!runUntil(() -> Boolean.TRUE.equals(splash.get().pendingAction), 30000)) {
            throw new AssertionError("the splash's preload did not finish");
        }
        return splash;
    }

    /**
     * Each test creates the Application anew, which starts Koin and installs EventBus's
     * process-wide default; the stores outlive it, so the next test also starts without a session,
     * the profiles it kept, a household PIN, a TvBeat client of an earlier server or the home's prompts already shown;
     * androidx's media router, kept in a static, would outlive the framework router that Robolectric resets.
     */
    public static void resetApp() throws ReflectiveOperationException {
        GlobalContext.INSTANCE.stopKoin();
        new AuthDataStore().clearSession();
        GuideViewModel profiles = new GuideViewModel();
        profiles.clearProfiles();
        profiles.setShowCreateProfileTooltip(true);
        profiles.setShowSwitchProfileTooltip(true);
        EonDataController.getDefaultStore().remove("stripes_tooltip_shown");
        Pin.removeHouseholdPin();
        TvBeatTracker.instance = null;
        PlaybackPolicy.pinBypassed = false;
        // The in-memory EPG of the channels: a test's own schedule is fetched anew.
        Field epg = EpgStore.class.getDeclaredField("events");
        epg.setAccessible(true);
        ((Map<?, ?>) epg.get(EpgStore.getInstance())).clear();
        MediaRouter.resetGlobalRouter();
        dropDefaultEventBus();
    }

    /** The app created anew with its session kept: Koin (with its database and download cache), EventBus, Application.onCreate. */
    public static void createAppAnew() throws ReflectiveOperationException {
        ((Cache) KoinJavaComponent.get(Cache.class)).release();
        GlobalContext.INSTANCE.stopKoin();
        dropDefaultEventBus();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * The device has Google Play services and the Play Store they come with: the packages at the
     * version play-services-base asks for, signed with the first certificate that its signature check
     * accepts (held in the library's zzm).
     */
    public static void installPlayServices() throws ReflectiveOperationException {
        Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        certificates.setAccessible(true);
        Object certificate = ((Object[]) certificates.get(null))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        for (String name : new String[] {GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, GoogleApiAvailability.GOOGLE_PLAY_STORE_PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {new Signature((byte[]) bytes.invoke(certificate))};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** EventBus keeps its default instance, with the subscribers of the app before, in a static. */
    private static void dropDefaultEventBus() throws ReflectiveOperationException {
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
    }

    @Override
    public void close() {
        System.clearProperty("eon.server.url");
        process.destroy();
        smsOutbox.delete();
    }
}

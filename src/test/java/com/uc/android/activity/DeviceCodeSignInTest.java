/*
 * Tests device-code sign-in against the stub server. The friendlyId flag is forced on, so the
 * sign-in screen obtains a six-digit code. The test then signs in on its own, as another client
 * would, and confirms that code over HTTP, and it expects the screen to notice the confirmation
 * and start the splash. The flag override lives in a static map of SettingsFlags reached by
 * reflection. tearDown removes it and calls StubServer.resetApp, so the next test starts without
 * the flag, the session or the Koin context of this one.
 */
package com.uc.android.activity;

import com.uc.android.StubServer;
import com.uc.android.util.rest.oauth2.OtpAuthenticationManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import unnamed.AppState;
import unnamed.SettingsFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceCodeSignInTest {

    private ActivityController<LoginActivityNew> controller;

    /**
     * Returns the static overrides map itself, read by reflection, so put and remove change the
     * flag's answer for the whole process. SmsSignInTest uses it for msisdnLogin.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Boolean> flags() throws Exception {
        Field overrides = SettingsFlags.class.getDeclaredField("overrides");
        overrides.setAccessible(true);
        return (Map<String, Boolean>) overrides.get(null);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        flags().remove("friendlyId");
        StubServer.resetApp();
    }

    @Test
    public void theCodeConfirmedElsewhereSignsIn() throws Exception {
        try (StubServer server = new StubServer()) {
            // Set before the activity is built, so the flag is already in place when setup runs
            // its creation.
            flags().put("friendlyId", true);
            controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
            LoginActivityNew activity = controller.get();
            Field code = OtpAuthenticationManager.class.getDeclaredField("otpCode");
            code.setAccessible(true);
            // otpCode is a static field that is read reflectively. It is polled until it holds
            // exactly six digits, which shows the code request has been answered.
            assertTrue(StubServer.runUntil(() -> {
                try {
                    return ((String) code.get(null)).matches("\\d{6}");
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }, 10000));

            // The user, signed in on another client, confirms the code shown on this one.
            StubServer.signIn("user@example.com", "secret");
            // POSTs to v1/otp/<code> with the bearer token of the sign-in just done. A 204 means
            // the stub server accepted the confirmation.
            HttpURLConnection confirm = (HttpURLConnection) new URL(server.url + "v1/otp/" + code.get(null)).openConnection();
            confirm.setRequestMethod("POST");
            confirm.setRequestProperty("Authorization", "Bearer " + AppState.getSessionToken());
            assertEquals(204, confirm.getResponseCode());

            // The screen finds out about the confirmation by itself, so up to 25 seconds are
            // allowed before the splash intent must be recorded.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 25000));
            assertEquals(SplashScreenActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

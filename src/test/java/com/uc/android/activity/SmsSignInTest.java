/*
 * Tests sign-in by SMS code against a stub server whose app features enable msisdnLogin, with the
 * same flag also forced on locally. requestCode opens the phone-number screen, submits a number
 * and waits until the server has appended the text to its outbox file, then returns that text. One
 * test extracts the code and posts it on EventBus, as the SMS receivers do, and then submits it.
 * The other installs Play services, so the code screen starts the SMS retriever, and then delivers
 * the retriever's broadcast and checks that the code field was filled.
 */
package com.uc.android.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.uc.android.StubServer;
import com.uc.android.customcontrolls.UcInputLayout;
import com.ug.eon.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import unnamed.AppState;
import unnamed.LoginOtpFragment;
import unnamed.OtpAutoFill;
import unnamed.OtpEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsSignInTest {

    private ActivityController<LoginActivityNew> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Removes the override that requestCode put in the shared static flag map.
        DeviceCodeSignInTest.flags().remove("msisdnLogin");
        StubServer.resetApp();
    }

    /** Asks for a code for a phone number on the sign-in screen; returns the SMS the server texted. */
    private String requestCode(StubServer server) throws Exception {
        DeviceCodeSignInTest.flags().put("msisdnLogin", true);
        controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
        LoginActivityNew activity = controller.get();
        LoginActivityNewTest.tap(activity.smsSignInButton);
        // Runs the looper for 200 ms with a condition that never holds. This gives the fragment
        // transaction time to attach the phone-number fragment, which is then looked up by its
        // tag.
        StubServer.runUntil(() -> false, 200);
        View number = activity.getSupportFragmentManager()
                .findFragmentByTag("LOGIN_WITH_PHONE_NUMBER_FRAGMENT").getView();
        LoginActivityNewTest.type(number.findViewById(R.id.editTextLoginLayout), "+386 40 123 456");
        LoginActivityNewTest.tap(number.findViewById(R.id.buttonLoginSubmit));
        // The outbox file stays empty until the server texts a code, so a non-zero length shows
        // the request reached it. The returned text is trimmed.
        assertTrue(StubServer.runUntil(() -> server.smsOutbox.length() > 0, 30000));
        return new String(Files.readAllBytes(server.smsOutbox.toPath())).trim();
    }

    @Test
    public void theTextedCodeSignsIn() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"msisdnLogin\": true}}")) {
            String sms = requestCode(server);
            LoginActivityNew activity = controller.get();
            // What the SMS receivers hand on: the code read off the message.
            EventBus.getDefault().post(new OtpEvent(true, OtpAutoFill.INSTANCE.extractOtp(sms)));
            StubServer.runUntil(() -> false, 200);
            // The event brings up the code fragment in otpFragmentFrameLayout. Its submit button
            // has the same id as the one on the phone-number screen.
            View otp = activity.getSupportFragmentManager().findFragmentById(R.id.otpFragmentFrameLayout).getView();
            LoginActivityNewTest.tap(otp.findViewById(R.id.buttonLoginSubmit));

            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000));
            assertTrue(AppState.hasSession());
            assertEquals(SplashScreenActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** With Google Play services on the device, the code screen starts their SMS retriever, which hands the SMS on. */
    @Test
    public void theRetrievedSmsFillsTheCode() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"msisdnLogin\": true}}")) {
            StubServer.installPlayServices();
            String sms = requestCode(server);
            // getListening is true only once the code screen has started the retriever, which
            // needs the Play services packages installed above.
            assertTrue(OtpAutoFill.INSTANCE.getListening());
            // Play services' retriever hands the SMS to the manifest's receiver.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
            StubServer.runUntil(() -> false, 200);
            // Another 200 ms of looper time lets the broadcast reach the receiver and fill the
            // field before it is read.
            View otp = controller.get().getSupportFragmentManager().findFragmentById(R.id.otpFragmentFrameLayout).getView();
            String code = ((UcInputLayout) otp.findViewById(R.id.editTextLoginLayout)).getText().toString();
            // Six characters that appear in the SMS right after ": " show the field was filled
            // from this message. The SMS is the failure message.
            assertEquals(6, code.length());
            assertTrue(sms, sms.contains(": " + code));
        }
    }
}

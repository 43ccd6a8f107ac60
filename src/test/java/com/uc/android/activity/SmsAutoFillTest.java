package com.uc.android.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.uc.android.StubServer;
import com.uc.android.customcontrolls.UcInputLayout;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmsAutoFillTest {

    private ActivityController<LoginActivityNew> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DeviceCodeSignInTest.flags().remove("msisdnLogin");
        StubServer.resetApp();
    }

    @Test
    public void theRetrievedSmsFillsTheCode() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"msisdnLogin\": true}}")) {
            DeviceCodeSignInTest.flags().put("msisdnLogin", true);
            controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
            LoginActivityNew activity = controller.get();
            LoginActivityNewTest.tap(activity.smsSignInButton);
            StubServer.runUntil(() -> false, 200);
            View number = activity.getSupportFragmentManager()
                    .findFragmentByTag("LOGIN_WITH_PHONE_NUMBER_FRAGMENT").getView();
            LoginActivityNewTest.type(number.findViewById(R.id.editTextLoginLayout), "+386 40 123 456");
            LoginActivityNewTest.tap(number.findViewById(R.id.buttonLoginSubmit));
            assertTrue(StubServer.runUntil(() -> server.smsOutbox.length() > 0, 30000));
            String sms = new String(Files.readAllBytes(server.smsOutbox.toPath())).trim();

            // Play services' retriever hands the SMS to the manifest's receiver.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
            StubServer.runUntil(() -> false, 200);
            View otp = activity.getSupportFragmentManager().findFragmentById(R.id.otpFragmentFrameLayout).getView();
            String code = ((UcInputLayout) otp.findViewById(R.id.editTextLoginLayout)).getText().toString();
            assertEquals(6, code.length());
            assertTrue(sms, sms.contains(": " + code));
        }
    }
}

/*
 * Exercises the launcher's start against the stub server. A first start with no session fetches
 * app features, themes and a guest token, and then opens the language and brand choice. A
 * signed-in start with one profile goes through the consent sheet to the benefit screen. Skipping
 * that screen leads to the splash and records that it was shown. A minimum version above the app's
 * own shows a dialog that cannot be cancelled and stops the start before themes are stored.
 * firstStart clears any session and tearDown resets the app, so each test begins signed out.
 */
package com.uc.android.activity;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;


import com.uc.android.EonKoinApplication;
import com.uc.android.StubServer;
import com.ug.eon.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;
import unnamed.AuthDataStore;
import unnamed.PreferenceStore;
import unnamed.ProfileStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private ActivityController<StartActivity> controller;

    @Before
    public void firstStart() {
        // The app's stores are static: a session signed in by an earlier test would outlive it.
        new AuthDataStore().clearSession();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    @Test
    public void appStartsAndResumesTheLauncher() throws Exception {
        try (StubServer server = new StubServer()) {
            // Robolectric creates the application named in the manifest. Koin's global context
            // exists once it has been created.
            assertTrue(RuntimeEnvironment.getApplication() instanceof EonKoinApplication);
            assertNotNull(GlobalContext.INSTANCE.getOrNull());
            controller = Robolectric.buildActivity(StartActivity.class).setup();
            // setup drives create, start and resume, so RESUMED means nothing in those steps
            // failed or finished the activity.
            assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
        }
    }

    @Test
    public void firstStartRunsTheChainAndHandsOverToBrandAndLanguage() throws Exception {
        try (StubServer server = new StubServer()) {
            controller = Robolectric.buildActivity(StartActivity.class).setup();
            StartActivity activity = controller.get();
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LanguageAndSPActivity.class.getName(), next.getComponent().getClassName());
            // These stored files and the guest token show the start reached the server before
            // handing over.
            assertTrue(ProfileStorage.fileExists(ProfileStorage.StorageFile.APP_FEATURES));
            assertTrue(ProfileStorage.fileExists(ProfileStorage.StorageFile.THEMES));
            assertNotNull(AppState.getGuestToken());
        }
    }

    @Test
    public void signedInWithOneProfileOffersTheBenefitScreenOnce() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            controller = Robolectric.buildActivity(StartActivity.class).setup();
            StartActivity activity = controller.get();
            // Clicks confirm only if the sheet shows up. A start that picks a profile without it
            // goes straight on.
            StubServer.confirmConsent();
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000));
            assertEquals(BenefitScreenActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Robolectric only records the intent, so the benefit screen is built here by hand to
            // continue the flow.
            ActivityController<BenefitScreenActivity> benefit = Robolectric.buildActivity(BenefitScreenActivity.class).setup();
            benefit.get().findViewById(R.id.profileCreateSkipButton).performClick();
            assertTrue(StubServer.runUntil(() -> shadowOf(benefit.get()).peekNextStartedActivity() != null, 10000));
            assertEquals(SplashScreenActivity.class.getName(),
                    shadowOf(benefit.get()).getNextStartedActivity().getComponent().getClassName());
            // This preference records that the benefit screen was shown, which is what makes the
            // offer appear once.
            assertTrue(PreferenceStore.getPreferences().getBoolean("benefit_screen_showed", false));
            benefit.pause().stop().destroy();
        }
    }

    @Test
    public void versionBelowTheMinimumBlocksTheStart() throws Exception {
        // The server demands a minVersion of 1000000, which is above the app's own version, so the
        // start must be blocked.
        try (StubServer server = new StubServer("{\"forcedUpdate\": {\"minVersion\": 1000000}}")) {
            controller = Robolectric.buildActivity(StartActivity.class).setup();
            StartActivity activity = controller.get();
            assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null, 30000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // A dialog that cannot be cancelled leaves the user no way to dismiss it and carry on.
            assertFalse(shadowOf(dialog).isCancelable());
            // One more second of looper time shows the start has stopped rather than being slow.
            // No activity is started and the themes are never stored.
            StubServer.runUntil(() -> false, 1000);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(ProfileStorage.fileExists(ProfileStorage.StorageFile.THEMES));
        }
    }
}

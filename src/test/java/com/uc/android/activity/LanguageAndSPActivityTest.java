/*
 * Walks the first-run choice of language and brand against the stub server. The language list
 * fills with two entries, and picking the first loads its strings and caches its translation file.
 * The brand list then fills with one entry, and choosing it stores the brand and CDN ids and opens
 * the sign-in screen. tearDown ends the activity and resets the app's static state.
 */
package com.uc.android.activity;

import android.content.Intent;

import com.uc.android.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.AuthSession;
import unnamed.LanguageCache;
import unnamed.StringResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageAndSPActivityTest {

    private ActivityController<LanguageAndSPActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    @Test
    public void languageAndBrandChosenLeadToSignIn() throws Exception {
        try (StubServer server = new StubServer()) {
            controller = Robolectric.buildActivity(LanguageAndSPActivity.class).setup();
            LanguageAndSPActivity activity = controller.get();
            // Both lists fill asynchronously from the server's answers, so each child count is
            // polled rather than read once.
            assertTrue(StubServer.runUntil(() -> activity.languageList.getChildCount() == 2, 30000));
            activity.languageList.getChildAt(0).performClick();
            assertTrue(StubServer.runUntil(() -> activity.brandList.getChildCount() == 1, 30000));
            // The first language stores the three-letter code and replaces the string table. The
            // sign-in error text read back below proves the new table is in use, and en.js shows
            // the translation file was written to the cache directory.
            assertEquals("eng", LanguageCache.getLanguageCode());
            assertEquals("Wrong username or password.", StringResources.getString("login_error_wrong_usernameorpass"));
            assertTrue(new File(activity.getCacheDir(), "en.js").exists());
            activity.brandList.getChildAt(0).performClick();
            // The brand id and CDN id come from the single brand the stub server lists.
            assertEquals("local", AuthSession.getBrandId());
            assertEquals(1, AuthSession.getCdnId());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
        }
    }
}

/*
 * Tests the password sign-in screen against the stub server. signIn builds the activity and fills
 * it through type and tap, which first assert that each view is really laid out and visible, so a
 * hidden field fails the test instead of silently taking text. Outcomes are awaited with
 * StubServer.runUntil. Success means a stored session and a splash intent. Refusal means a dialog
 * with the message for that case, no session and no started activity. Other tests seed a saved
 * language and brand and check that the help and sign-up links are built from the brand's URLs.
 */
package com.uc.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import android.widget.TextView;

import com.uc.android.StubServer;
import com.uc.android.customcontrolls.UcInputLayout;
import com.ug.eon.android.R;
import com.uc.android.model.user.Brand;
import com.uc.android.model.user.Language;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import unnamed.AppState;
import unnamed.AuthSession;
import unnamed.ItemParser;
import unnamed.LanguageCache;
import unnamed.StringResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewTest {

    private ActivityController<LoginActivityNew> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /**
     * Stores the controller in the field so tearDown ends the activity built last.
     * refusedSignInsShowTheirMessages ends the first one itself before calling this again.
     */
    private LoginActivityNew signIn(String username, String password) {
        controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
        LoginActivityNew activity = controller.get();
        type(activity.emailInput, username);
        type(activity.passwordInput, password);
        tap(activity.signInButton);
        return activity;
    }

    /** Types into the field's text box, which must be on screen. */
    static void type(UcInputLayout field, String text) {
        // The layout wraps an EditText with id editText. The text goes into that inner box, which
        // is focused first.
        EditText box = field.findViewById(R.id.editText);
        assertOnScreen(box);
        box.requestFocus();
        box.setText(text);
    }

    static void tap(View view) {
        assertOnScreen(view);
        view.performClick();
    }

    /** Laid out, shown and inside the window with a width and a height. */
    static void assertOnScreen(View view) {
        // Idles the main looper so pending layout passes have run before the view's visibility and
        // size are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible in the window.
        // The width and height checks also reject a view clipped to zero size.
        assertTrue(view.isShown() && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0);
    }

    @Test
    public void rightCredentialsStoreTheSessionAndGoOn() throws Exception {
        try (StubServer server = new StubServer()) {
            LoginActivityNew activity = signIn("user@example.com", "secret");
            // peekNextStartedActivity leaves the intent recorded, so getNextStartedActivity below
            // can still read it.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30000));
            assertTrue(AppState.hasSession());
            assertEquals(SplashScreenActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signUpAndHelpOpenTheBrandsLinksInTheChosenLanguage() throws Exception {
        try (StubServer server = new StubServer()) {
            ItemParser parser = new ItemParser();
            // The language is stored with "eng" as code6392B and "en" as code6391. The expected
            // links contain "eng", so the {lang} placeholder is filled with the three-letter code.
            LanguageCache.saveLanguage(parser.parse("{\"code6392B\": \"eng\", \"code6391\": \"en\"}", Language.class));
            AuthSession.saveBrand(parser.parse("{\"id\": 1, \"urls\": {\"help\": \"https://local.example/{lang}/help\", "
                    + "\"signUp\": \"https://local.example/{lang}/signup\"}}", Brand.class));
            // Registers a browser activity on the shadow package manager for both expected URLs,
            // so the ACTION_VIEW intents for them resolve.
            for (String page : new String[]{"help", "signup"}) {
                ResolveInfo browser = new ResolveInfo();
                browser.activityInfo = new ActivityInfo();
                browser.activityInfo.packageName = "browser";
                browser.activityInfo.name = "Browser";
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://local.example/eng/" + page)), browser);
            }
            controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
            LoginActivityNew activity = controller.get();
            assertEquals(View.VISIBLE, activity.accountText.getVisibility());
            tap(activity.accountText);
            // The sign-up link is the brand's signUp URL with {lang} replaced by eng. The help
            // link below is built the same way.
            assertEquals("https://local.example/eng/signup", shadowOf(activity).getNextStartedActivity().getDataString());
            tap(activity.helpText);
            assertEquals("https://local.example/eng/help", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void helpWithoutABrandLinkShowsTheSupportContacts() throws Exception {
        try (StubServer server = new StubServer()) {
            // The brand's urls object is empty, so it has no help link. Tapping help must then
            // show the support contacts in the window and start no activity.
            AuthSession.saveBrand(new ItemParser().parse("{\"id\": 1, \"urls\": {}}", Brand.class));
            controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
            LoginActivityNew activity = controller.get();
            activity.helpText.performClick();
            ArrayList<View> found = new ArrayList<>();
            assertTrue(StubServer.runUntil(() -> {
                // findViewsWithText adds matching views to found on each poll. The condition holds
                // once any view in the window shows the support address.
                activity.getWindow().getDecorView().findViewsWithText(found, "support@example.com", View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            }, 10000));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void refusedSignInsShowTheirMessages() throws Exception {
        try (StubServer server = new StubServer()) {
            assertRefused(signIn("user@example.com", "wrong"), "login_error_wrong_usernameorpass");
            // Ends the first activity before signIn builds a second one, which replaces it in the
            // controller field.
            controller.pause().stop().destroy();
            // This user is already signed in on as many devices as the account allows.
            assertRefused(signIn("full@example.com", "secret"), "message_devicemanagement");
        }
    }

    /**
     * Waits for a showing dialog that has the standard message view, then compares its text with
     * the localized string for messageKey. Because isShowing is required, a dialog dismissed
     * earlier cannot satisfy the next call's wait.
     */
    private static void assertRefused(LoginActivityNew activity, String messageKey) throws InterruptedException {
        assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null, 30000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(StringResources.getString(messageKey), message.getText().toString());
        dialog.dismiss();
        // A refusal must leave no session stored and start no activity.
        assertFalse(AppState.hasSession());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Tests for the settings screen. Each one opens a single section, changes something through its
 * views, and checks the result in the stored preferences, the household PIN, a feature flag or the
 * restart intent. openSection signs in, preloads, builds SettingsActivity, clears the activities
 * it started, then clicks the row whose content description equals the section key, so later peeks
 * see only what the test caused. find locates views by text or by exact content description, and
 * clickRow climbs from a text to the nearest ancestor with a click listener. Each test opens a
 * StubServer in try-with-resources, while tearDown destroys the screen and resets the app.
 */
package com.uc.android.settings;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.CompoundButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import com.uc.android.StubServer;
import com.uc.android.model.user.Pin;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DownloadPreferences;
import unnamed.FeatureConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsSectionsTest {

    /**
     * Replaced in the language test by the restarted screen, so tearDown destroys whichever one is
     * current.
     */
    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /** Signs in, preloads as the splash does and opens the settings section of that row. */
    private SettingsActivity openSection(String row) throws Exception {
        StubServer.signIn("user@example.com", "secret");
        // Only the splash's preload runs, not StartActivity, which makes the clear below
        // necessary.
        StubServer.preload().pause().stop().destroy();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // Settings restarts through the launcher when the app did not come through StartActivity.
        shadowOf(activity).clearNextStartedActivities();
        // If no row has the key, find returns null and the click throws, failing the test.
        find(activity, row, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        return activity;
    }

    /**
     * flags chooses between matching visible text and matching content description. Text matches
     * keep substring hits, so the first match in view-tree order is returned.
     */
    private static View find(SettingsActivity activity, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, flags);
        // findViewsWithText matches parts too: a row's id must match whole (settings_summary is
        // not settings_summary_videoquality).
        found.removeIf(v -> flags == View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION && !text.contentEquals(v.getContentDescription()));
        return found.isEmpty() ? null : found.get(0);
    }

    @Test(timeout = 60000)
    public void choosingALanguageSavesItAndRestartsInIt() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_language");
            // Waits for the language list to fill.
            assertTrue(StubServer.runUntil(() -> find(activity, "Deutsch", View.FIND_VIEWS_WITH_TEXT) != null, 5000));
            // The condition never holds, so this only runs the looper 300 ms more before the row
            // is clicked.
            StubServer.runUntil(() -> false, 300);
            View row = find(activity, "Deutsch", View.FIND_VIEWS_WITH_TEXT);
            // Climbs from the label to its clickable row. If no ancestor has a listener, the cast
            // of the root's non-View parent fails.
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            // Choosing a language restarts the screen, and the intent is flagged as a language
            // change.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertTrue(next.getBooleanExtra("com.uc.activity.SettingsActivity.LanguageChange", false));
            // The choice is stored as the code "ger".
            assertEquals("ger", new DownloadPreferences().getLanguage());
            // The restarted screen reads the language's own texts.
            controller.pause().stop().destroy();
            // The screen is rebuilt from the restart intent, as the system would do.
            controller = Robolectric.buildActivity(SettingsActivity.class, next).setup();
            TextView back = controller.get().findViewById(R.id.backText);
            assertTrue(StubServer.runUntil(() -> "Zurück".contentEquals(back.getText()), 5000));
        }
    }

    @Test(timeout = 60000)
    public void changePinRefusesAWrongOldPinAndStoresTheNewOne() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_changepin");
            assertTrue(StubServer.runUntil(() -> activity.findViewById(R.id.pinConfirmButton) != null, 5000));
            TextView message = activity.findViewById(R.id.pinMessage);
            ((EditText) activity.findViewById(R.id.pinOldInput)).setText("0000");
            ((EditText) activity.findViewById(R.id.pinNewInput)).setText("4321");
            activity.findViewById(R.id.pinConfirmButton).performClick();
            assertTrue(StubServer.runUntil(() -> "The PIN could not be changed.".equals(message.getText().toString()), 5000));

            ((EditText) activity.findViewById(R.id.pinOldInput)).setText("1234");
            activity.findViewById(R.id.pinConfirmButton).performClick();
            assertTrue(StubServer.runUntil(() -> "Your PIN was changed.".equals(message.getText().toString()), 5000));
            // The household PIN now reads the new value.
            assertEquals("4321", Pin.getHouseholdPin());
        }
    }

    @Test(timeout = 60000)
    public void legalShowsTheProvidersTermsOfService() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_legal");
            assertTrue(StubServer.runUntil(() -> find(activity, "watch responsibly", View.FIND_VIEWS_WITH_TEXT) != null, 5000));
        }
    }

    @Test(timeout = 60000)
    public void aDebugSwitchTurnsItsFlagOn() throws Exception {
        try (StubServer server = new StubServer()) {
            // The debug section shows in a debuggable build only.
            RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            SettingsActivity activity = openSection("settings_summary_debug");
            assertTrue(StubServer.runUntil(() -> find(activity, "Player Stats Widget", View.FIND_VIEWS_WITH_TEXT) != null, 5000));
            View title = find(activity, "Player Stats Widget", View.FIND_VIEWS_WITH_TEXT);
            // The switch sits beside the title inside the same parent.
            CompoundButton toggle = ((View) title.getParent()).findViewById(R.id.switchHeaderToggle);
            toggle.performClick();
            // A fresh FeatureConfig reads the stored flag, so the toggle's effect persisted.
            assertTrue(new FeatureConfig().isEnabled("player_stats_widget"));
        }
    }

    /** Clicks the row that holds the text. */
    private static void clickRow(SettingsActivity activity, String text) throws Exception {
        // Waits first, because section rows fill asynchronously.
        assertTrue(StubServer.runUntil(() -> find(activity, text, View.FIND_VIEWS_WITH_TEXT) != null, 5000));
        View row = find(activity, text, View.FIND_VIEWS_WITH_TEXT);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test(timeout = 60000)
    public void choosingTheDarkAppearanceRestartsSettingsInIt() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_appearance");
            clickRow(activity, "Dark");
            // A theme change restarts the screen with the ThemeChange extra set.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
            assertTrue(shadowOf(activity).getNextStartedActivity()
                    .getBooleanExtra("com.uc.activity.SettingsActivity.ThemeChange", false));
        }
    }

    @Test(timeout = 60000)
    public void aReminderLeadTimeIsStored() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_reminder");
            clickRow(activity, "10 minutes before");
            // The lead time is stored as the minute count, as a string.
            assertEquals("10", new DownloadPreferences().getReminder());
        }
    }

    @Test(timeout = 60000)
    public void aWifiVideoQualityIsStored() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_summary_videoquality");
            clickRow(activity, "High");
            // The Wi-Fi video quality is stored as "HIGH".
            assertEquals("HIGH", new DownloadPreferences().getVideoQualityWifi());
        }
    }

    @Test(timeout = 60000)
    public void summaryShowsTheVideoQualityOfThePreferences() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_summary");
            // "Auto" is the video quality shown for the default preferences. Text matching also
            // accepts longer labels containing it.
            assertTrue(StubServer.runUntil(() -> find(activity, "Auto", View.FIND_VIEWS_WITH_TEXT) != null, 5000));
            // The package comes from the household info the preload fetched.
            assertTrue(find(activity, "Basic", View.FIND_VIEWS_WITH_TEXT) != null);
        }
    }

    @Test(timeout = 60000)
    public void contactListsTheProvidersWebAddressPhoneAndMicroSite() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openSection("settings_help");
            // Waits for the first contact entry, then checks the other two at once, since the
            // section fills in one pass.
            assertTrue(StubServer.runUntil(() -> find(activity, "+381 11 000 000", View.FIND_VIEWS_WITH_TEXT) != null, 5000));
            assertTrue(find(activity, "local.example/support", View.FIND_VIEWS_WITH_TEXT) != null);
            assertTrue(find(activity, "local.example/tv", View.FIND_VIEWS_WITH_TEXT) != null);
        }
    }
}

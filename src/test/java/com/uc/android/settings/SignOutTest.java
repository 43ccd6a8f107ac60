/*
 * Drives the settings sign-out flow under Robolectric against a StubServer. A session is created
 * and the splash preload is run, then the settings activity is built and its account row opened.
 * The sign-out confirmation is first cancelled and then accepted, with AppState.hasSession checked
 * after each step. The accept must both clear the session and start StartActivity. The controller
 * field is shared with tearDown, so the activity is taken through pause, stop and destroy even
 * when an assertion fails.
 */
package com.uc.android.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /**
     * Assigned only once the test builds the activity; it stays null if the test fails earlier,
     * which is why tearDown checks it.
     */
    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /** Taps Sign out and gives the confirmation it shows. */
    private static View openConfirmation(SettingsActivity activity) throws InterruptedException {
        activity.findViewById(R.id.signOutButton).performClick();
        // The condition is never true, so this only lets queued work run for 200 ms, giving the
        // confirmation fragment time to be added.
        StubServer.runUntil(() -> false, 200);
        // Searches one level down, among the child fragments of each top-level fragment; get()
        // throws NoSuchElementException if no added SignOutItem is found.
        return activity.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof unnamed.SignOutItem && f.isAdded()).findFirst().get()
                .requireView();
    }

    @Test(timeout = 30000)
    public void signOutFromSettingsClearsTheSessionAndRestarts() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            assertTrue(AppState.hasSession());
            // The splash's preload fills what the settings screen shows, as on the way in.
            StubServer.preload().pause().stop().destroy();
            controller = Robolectric.buildActivity(SettingsActivity.class).setup();
            SettingsActivity activity = controller.get();
            ArrayList<View> rows = new ArrayList<>();
            // The account row is matched by its content description, not by visible text;
            // rows.get(0) throws if nothing matched.
            activity.getWindow().getDecorView().findViewsWithText(rows, "settings_account", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            rows.get(0).performClick();
            // The sign-out button only exists once the account page has loaded, so this polls for
            // up to 5 s.
            assertTrue(StubServer.runUntil(() -> activity.findViewById(R.id.signOutButton) != null, 5000));
            // The confirmation's Cancel closes it and keeps the session.
            TextView cancel = openConfirmation(activity).findViewById(R.id.dialogCancelButton);
            assertEquals("Cancel", cancel.getText().toString());
            cancel.performClick();
            StubServer.runUntil(() -> false, 200);
            assertTrue(AppState.hasSession());
            openConfirmation(activity).findViewById(R.id.dialogOkButton).performClick();
            // There is no wait between the OK click and this check, so the session must be gone by
            // the time performClick returns.
            assertFalse(AppState.hasSession());
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, and an intent without a
            // component would make getComponent() null here.
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

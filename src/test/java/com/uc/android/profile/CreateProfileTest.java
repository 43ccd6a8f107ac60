/*
 * Robolectric tests drive profile creation against a StubServer. Each test signs in and clicks the
 * add tile on Who's watching through WhosWatchingTest.chooseOnWhosWatching, then builds
 * CreateProfileActivity from the intent that tile started. createKidsProfile fills and submits the
 * form. The tests then check what follows: the splash screen with the new profile made current,
 * the PIN dialog, or the limit dialog that leads back to Who's watching.
 */
package com.uc.android.profile;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.uc.android.StubServer;
import com.uc.android.activity.CreateProfileActivity;
import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.WhosWatchingActivity;
import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.model.user.Pin;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GuideViewModel;

import static com.uc.android.profile.WhosWatchingTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {

    /**
     * Holds the activity built by the current test so tearDown can pause, stop and destroy it; it
     * stays null if a test fails before building one.
     */
    private ActivityController<CreateProfileActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs after every test, whether or not an activity was built.
        StubServer.resetApp();
    }

    /** From the add tile of Who's watching: a kids' profile named Mia with one of the kids' avatars. */
    private CreateProfileActivity createKidsProfile() throws Exception {
        StubServer.signIn("family@example.com", "secret");
        // The intent Who's watching started for its add tile; building the activity from it gives
        // CreateProfileActivity the same extras.
        Intent create = WhosWatchingTest.chooseOnWhosWatching("profile_create");
        controller = Robolectric.buildActivity(CreateProfileActivity.class, create).setup();
        CreateProfileActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The age buttons are looked up by content description and appear only once the form has
        // loaded, so the test waits up to 10 s.
        assertTrue(StubServer.runUntil(() -> find(root, "AGE_7_12") != null, 10000));
        find(root, "AGE_7_12").performClick();
        // Avatar heads appear only after an age group is picked; head 12 is the one clicked below,
        // and its id is checked after creation.
        assertTrue(StubServer.runUntil(() -> find(root, "avatar_head_12") != null, 10000));
        UcInputLayout name = activity.findViewById(R.id.inputName);
        // Leaving the name empty shows the form's error under the field.
        name.getFocusChangeListener().onFocusChange(name, false);
        TextView error = name.findViewById(R.id.errorText);
        // The expected text keeps its leading space, since it must match exactly; isShown also
        // requires every ancestor to be visible.
        assertTrue(StubServer.runUntil(() -> " Enter a name.".contentEquals(error.getText()) && error.isShown(), 5000));
        name.setText("Mia");
        // Losing focus again checks the form with the name "Mia" now filled in.
        name.getFocusChangeListener().onFocusChange(name, false);
        View button = activity.findViewById(R.id.createProfileButton);
        // No avatar chosen yet: the button stays off.
        assertFalse(button.isEnabled());
        // The avatar is the last missing input, so the button is enabled right away and is
        // asserted without waiting.
        find(root, "avatar_head_12").performClick();
        assertTrue(button.isEnabled());
        button.performClick();
        // Returns right after the click, so each caller waits for the outcome it expects.
        return activity;
    }

    @Test(timeout = 60000)
    public void aNewKidsProfileIsCreatedAndOpened() throws Exception {
        // try-with-resources closes the server at the end of the test, even when an assertion
        // fails.
        try (StubServer server = new StubServer()) {
            CreateProfileActivity activity = createKidsProfile();
            // peek leaves the intent queued, so getNextStartedActivity below still finds it.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
            // A new GuideViewModel reads the current profile, so this passes only if the created
            // profile was made current.
            assertEquals("Mia", new GuideViewModel().getCurrentProfile().getProfileName());
            // 12 is the avatar_head_12 clicked in createKidsProfile.
            assertEquals(12L, new GuideViewModel().getCurrentProfile().getAvatar().getId());
        }
    }

    /** A household with a PIN: turning the PIN protection on keeps it on and asks for the PIN. */
    @Test(timeout = 60000)
    public void pinProtectionAsksForTheHouseholdPin() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("family@example.com", "secret");
            // The household PIN is saved before the form opens, so turning protection on has a PIN
            // to ask about.
            Pin.saveHouseholdPin("1234");
            Intent create = WhosWatchingTest.chooseOnWhosWatching("profile_create");
            controller = Robolectric.buildActivity(CreateProfileActivity.class, create).setup();
            CompoundButton toggle = controller.get().findViewById(R.id.togglePinButton);
            toggle.performClick();
            assertTrue(toggle.isChecked());
            // Checking isShowing as well as non-null keeps an earlier dismissed dialog from
            // passing the wait.
            assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("Leave without setting a PIN?", message.getText().toString());
        }
    }

    @Test(timeout = 60000)
    public void aHouseholdAtItsLimitIsToldSoAndSentBackToWhosWatching() throws Exception {
        // profilesLimit 2 is already used up by the two profiles that chooseOnWhosWatching checks
        // for, so creating a third is refused.
        try (StubServer server = new StubServer("{\"profilesLimit\": 2}")) {
            CreateProfileActivity activity = createKidsProfile();
            // The wait also requires the dialog's positive button, which is clicked next.
            assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(android.R.id.button1) != null, 10000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(android.R.id.button1).performClick();
            // The result is ignored; the assertion below fails if nothing was started.
            StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 3000);
            assertEquals(WhosWatchingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

/*
 * Robolectric tests of the My profile page in SettingsActivity against a StubServer. openMyProfile
 * signs in, turns the profiles feature on and picks a profile on Who's watching. It then runs the
 * preload, opens Settings and taps My profile, waiting until the age-group buttons are visible.
 * The tests change the avatar or the name, leave with an unsaved name, or delete the profile. They
 * check the result both through GuideViewModel and in the list serverProfiles reads back from the
 * server.
 */
package com.uc.android.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import com.uc.android.StubServer;
import com.uc.android.activity.WhosWatchingActivity;
import com.uc.android.model.profile.Profile;
import com.uc.android.settings.SettingsActivity;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.GuideViewModel;
import unnamed.ProfileViewModel;
import unnamed.SettingsFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → My profile: edit, delete, and the unsaved-changes dialog, for the family's Home profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    /**
     * The Settings activity of the current test, torn down in tearDown; null if a test fails
     * before building it.
     */
    private ActivityController<SettingsActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /** The family's second profile as a teen, without a PIN. */
    private static final String TEEN_HOUSEHOLD = "{\"users\": {\"family@example.com\": {\"profiles\": ["
            + "{\"id\": 1, \"profileName\": \"Home\", \"isDefault\": true, \"pinProtected\": false, \"ageGroup\": \"AGE_18_PLUS\", "
            + "\"profileAgeType\": \"ADULT\", \"year\": 1980, \"avatarDto\": {\"id\": 1, \"bodyImages\": [], \"headImages\": []}}, "
            + "{\"id\": 2, \"profileName\": \"Teen\", \"isDefault\": false, \"pinProtected\": false, \"ageGroup\": \"AGE_13_15\", "
            + "\"profileAgeType\": \"TEEN\", \"year\": null, \"avatarDto\": {\"id\": 21, \"bodyImages\": [], \"headImages\": []}}]}}}";

    /**
     * profile_1 is the household's first profile; the tests that use this overload expect it to be
     * an adult born in 1980.
     */
    private SettingsActivity openMyProfile() throws Exception {
        return openMyProfile("profile_1");
    }

    /**
     * profile is the content description of the Who's watching tile to pick.
     */
    private SettingsActivity openMyProfile(String profile) throws Exception {
        StubServer.signIn("family@example.com", "secret");
        // The start's feature flags turn profiles on (the data's device settings).
        java.util.HashMap<String, Boolean> flags = new java.util.HashMap<>();
        flags.put("profiles", true);
        SettingsFlags.INSTANCE.mergeFeatures(flags);
        // The returned intent is not used; picking the tile is what makes that profile current.
        WhosWatchingTest.chooseOnWhosWatching(profile);
        // The preload's controller is torn down at once; only the work it did is needed before
        // Settings opens.
        StubServer.preload().pause().stop().destroy();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // Settings restarts through the launcher when the app did not come through StartActivity.
        shadowOf(activity).clearNextStartedActivities();
        WhosWatchingTest.find(activity.getWindow().getDecorView(), "settings_my_profile").performClick();
        // The form is ready once the age groups have named their buttons.
        assertTrue(StubServer.runUntil(() -> activity.findViewById(R.id.profileAgeGroupAdult) != null
                && activity.findViewById(R.id.profileAgeGroupAdult).getVisibility() == View.VISIBLE, 10000));
        return activity;
    }

    /** The household's profiles as the server holds them. */
    private static List<Profile> serverProfiles() throws Exception {
        // A one-element array lets the observer lambda store the list, because a lambda can only
        // capture effectively final locals.
        List<Profile>[] profiles = new List[1];
        // observeForever needs no lifecycle owner; the first non-null list ends the wait below.
        new ProfileViewModel().getProfiles().observeForever(list -> profiles[0] = list);
        assertTrue(StubServer.runUntil(() -> profiles[0] != null, 5000));
        // Callers rely on the server's order: index 0 is Home and index 1 is the second profile.
        return profiles[0];
    }

    private static void typeName(SettingsActivity activity, String name) {
        // The name field is a custom layout, so the EditText is found by a depth-first search
        // inside it.
        EditText edit = WhosWatchingTest.firstEditText(activity.findViewById(R.id.profile_name_input));
        edit.requestFocus();
        edit.setText(name);
        // Focusing, typing and then clearing focus follows a user's edit, so listeners tied to
        // focus changes run as they would in the app.
        edit.clearFocus();
    }

    @Test(timeout = 90000)
    public void anAdultsNewAvatarIsSavedWithTheBirthYearKept() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openMyProfile();
            activity.findViewById(R.id.changeAvatar).performClick();
            // The picker is a PopupWindow; the wait lasts until it exists and avatar head 2 has
            // been added to it.
            assertTrue(StubServer.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && WhosWatchingTest.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "avatar_head_2") != null, 10000));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            WhosWatchingTest.find(popup.getContentView(), "avatar_head_2").performClick();
            popup.getContentView().findViewById(R.id.confirmButton).performClick();
            View update = activity.findViewById(R.id.updateProfileButton);
            // The update button is enabled asynchronously after the popup's confirm.
            assertTrue(StubServer.runUntil(update::isEnabled, 5000));
            update.performClick();
            // The current avatar id turning to 2 marks the save as done before the server's list
            // is read.
            assertTrue(StubServer.runUntil(() -> new GuideViewModel().getAvatarId() == 2L, 10000));
            Profile saved = serverProfiles().get(0);
            assertEquals(2L, saved.getAvatar().getId());
            // Only the avatar changed, so the birth year 1980 and AGE_18_PLUS must come back
            // unchanged in the saved profile.
            assertEquals(Integer.valueOf(1980), saved.getYear());
            assertEquals("AGE_18_PLUS", saved.getAgeGroup());
        }
    }

    @Test(timeout = 90000)
    public void aTeensNewNameIsSavedInTheTeensAgeGroup() throws Exception {
        // TEEN_HOUSEHOLD replaces the default data, so profile 2 is a teen with a null year.
        try (StubServer server = new StubServer(TEEN_HOUSEHOLD)) {
            SettingsActivity activity = openMyProfile("profile_2");
            typeName(activity, "Ivo");
            View update = activity.findViewById(R.id.updateProfileButton);
            assertTrue(StubServer.runUntil(update::isEnabled, 5000));
            update.performClick();
            assertTrue(StubServer.runUntil(() -> "Ivo".equals(new GuideViewModel().getName()), 10000));
            Profile saved = serverProfiles().get(1);
            assertEquals("Ivo", saved.getProfileName());
            // The age group must stay AGE_13_15 after a name-only change.
            assertEquals("AGE_13_15", saved.getAgeGroup());
        }
    }

    @Test(timeout = 90000)
    public void leavingWithAnUnsavedNameAsksAndSavesIt() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openMyProfile();
            typeName(activity, "Family");
            // The condition never holds, so this only waits 300 ms for the name change to reach
            // the form.
            StubServer.runUntil(() -> false, 300);
            assertTrue(activity.shouldShowUpdateProfileDialog());
            // With an unsaved change, back shows the are-you-sure dialog instead of leaving.
            activity.onBackPressed();
            assertTrue(StubServer.runUntil(() -> activity.getSupportFragmentManager()
                    .findFragmentByTag("UPDATE_PROFILE_ARE_YOU_SURE_DIALOG") != null, 5000));
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("UPDATE_PROFILE_ARE_YOU_SURE_DIALOG");
            // The dialog's second button saves the changes.
            dialog.requireView().findViewById(R.id.dialogCancelButton).performClick();
            assertTrue(StubServer.runUntil(() -> "Family".equals(new GuideViewModel().getName()), 10000));
            // After the save there are no unsaved changes left, so leaving would not ask again.
            assertFalse(activity.shouldShowUpdateProfileDialog());
            // Saving from the dialog keeps the birth year too.
            assertEquals(Integer.valueOf(1980), serverProfiles().get(0).getYear());
        }
    }

    @Test(timeout = 90000)
    public void deletingTheProfileRemovesItAndGoesToWhosWatching() throws Exception {
        try (StubServer server = new StubServer()) {
            SettingsActivity activity = openMyProfile();
            activity.findViewById(R.id.deleteProfileButton).performClick();
            assertTrue(StubServer.runUntil(() -> activity.getSupportFragmentManager()
                    .findFragmentByTag("DELETE_PROFILE_DIALOG") != null, 5000));
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("DELETE_PROFILE_DIALOG");
            // The OK button of the delete dialog confirms the deletion.
            dialog.requireView().findViewById(R.id.dialogOkButton).performClick();
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
            assertEquals(WhosWatchingActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            List<Profile> left = serverProfiles();
            // Of the two profiles, only profile 2 is left after deleting Home.
            assertEquals(1, left.size());
            assertEquals(2L, left.get(0).getId());
        }
    }
}

/*
 * Checks that the app restarts at StartActivity only after a long stay in the background. Instead
 * of waiting, backgroundFor stops the activity and moves the saved exit time into the past before
 * bringing the activity back. A 30-minute gap must start no activity, and a 61-minute gap must
 * start StartActivity.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.uc.android.StubServer;
import com.uc.android.activity.LoginActivityNew;
import com.uc.android.activity.StartActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UcApplicationTest {

    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    /** The app reads its own clock (System.currentTimeMillis), so the stored exit time is moved back instead. */
    private static void backgroundFor(ActivityController<?> controller, long minutes) {
        controller.pause().stop();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The default of 0 applies when no exit time was saved.
        long exitTime = prefs.getLong("com.uc.android.lastexittime", 0);
        // Subtracting minutes × 60000 makes the saved exit time look that much older; for 30
        // minutes that is 1,800,000 ms.
        prefs.edit().putLong("com.uc.android.lastexittime", exitTime - minutes * 60000L).apply();
        // The activity comes back only after the shifted time is stored, so the app sees the
        // altered value when it resumes.
        controller.restart().resume();
    }

    @Test
    public void anHourInTheBackgroundRestartsTheApp() throws Exception {
        try (StubServer server = new StubServer()) {
            ActivityController<LoginActivityNew> controller = Robolectric.buildActivity(LoginActivityNew.class).setup();
            LoginActivityNew activity = controller.get();
            backgroundFor(controller, 30);
            // A 30-minute gap stays under the hour, so nothing may be started.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // A 61-minute gap passes the hour; StartActivity is expected next.
            backgroundFor(controller, 61);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

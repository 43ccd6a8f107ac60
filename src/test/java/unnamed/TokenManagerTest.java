/*
 * Checks, under Robolectric against a StubServer, what the app does once its session tokens
 * expire. Each test passes the server a JSON config that sets token lifetimes to one second, signs
 * in, and sleeps past that lifetime. It then fetches the household through loadHousehold and
 * checks both the result type and AppState. tearDown calls StubServer.resetApp after every test,
 * so a session left by one test cannot reach the next.
 */
package unnamed;

import android.content.Intent;

import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.model.user.Household;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokenManagerTest {

    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    /**
     * Requests the household and waits through StubServer.runUntil, with a limit of 10000, until
     * the callback has stored either the Household or the ApiError. The caller tells success from
     * failure by the type of the stored object.
     */
    private static AtomicReference<Object> loadHousehold() throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        UcApplication.getInstance().getEventBus().getHousehold(new ResultCallback<Household>() {
            @Override
            public void onSuccess(Household household) {
                answer.set(household);
            }

            @Override
            public void onError(ApiError error) {
                answer.set(error);
            }
        });
        StubServer.runUntil(() -> answer.get() != null, 10000);
        return answer;
    }

    @Test
    public void expiredAccessTokenIsRefreshed() throws Exception {
        try (StubServer server = new StubServer("{\"tokenLifetimeSeconds\": 1}")) {
            StubServer.signIn("user@example.com", "secret");
            String first = AppState.getSessionToken();
            // 1500 ms is past the one-second lifetime, so the next request carries an expired
            // access token.
            Thread.sleep(1500);
            assertTrue(loadHousehold().get() instanceof Household);
            // A different token after the successful load shows the session token was replaced
            // while the request ran.
            assertNotEquals(first, AppState.getSessionToken());
        }
    }

    @Test
    public void expiredRefreshTokenSignsOut() throws Exception {
        try (StubServer server = new StubServer("{\"tokenLifetimeSeconds\": 1, \"refreshTokenLifetimeSeconds\": 1}")) {
            StubServer.signIn("user@example.com", "secret");
            Thread.sleep(1500);
            // With the refresh token expired too, the request must fail, the session must be
            // dropped, and StartActivity must be the next activity launched.
            assertTrue(loadHousehold().get() instanceof ApiError);
            assertFalse(AppState.hasSession());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

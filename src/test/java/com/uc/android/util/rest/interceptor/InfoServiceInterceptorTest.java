/*
 * Checks that a server error on the household request puts ProfileStorage into passive mode, and
 * that an answer after the passive window ends it. The StubServer is configured so that
 * v1/household fails. The getHousehold callback stores either the result or the error in one
 * AtomicReference, and the test polls until it is set. While passive, a HeroPageActivity for a
 * custom catalogue must show its passive layout. The Robolectric clock is then moved past
 * PASSIVE_WINDOW_MS and a service-provider request is made, and passive mode must be off once its
 * result arrives.
 */
package com.uc.android.util.rest.interceptor;

import com.uc.android.StubServer;
import com.uc.android.activity.HeroPageActivity;
import com.uc.android.model.user.Household;
import com.uc.android.model.user.ServiceProvider;
import com.ug.eon.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiError;
import unnamed.ProfileStorage;
import unnamed.ResultCallback;
import unnamed.UcApplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoServiceInterceptorTest {

    @After
    public void tearDown() throws Exception {
        // Passive mode is process-wide: the next test starts outside it.
        ProfileStorage.exitPassiveMode();
        StubServer.resetApp();
    }

    @Test
    public void serverErrorEntersPassiveModeAndAnAnswerAfterTheWindowLeavesIt() throws Exception {
        // The JSON configuration lists v1/household under "failing", so the first request below
        // receives an error.
        try (StubServer server = new StubServer("{\"failing\": [\"v1/household\"]}")) {
            StubServer.signIn("user@example.com", "secret");
            assertFalse(ProfileStorage.isPassiveMode());
            // Typed as Object so that it can hold either a Household or an ApiError; the poll
            // waits for either outcome, and the instanceof check then tells them apart.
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
            assertTrue(StubServer.runUntil(() -> answer.get() != null, 10000));
            assertTrue(answer.get() instanceof ApiError);
            assertTrue(ProfileStorage.isPassiveMode());
            // Checked before the clock moves: right after entering passive mode, the deadline has
            // not yet passed.
            assertTrue(ProfileStorage.isWithinPassiveDeadline());
            // A catalogue opened while passive shows the passive layout.
            ActivityController<HeroPageActivity> hero = Robolectric.buildActivity(HeroPageActivity.class,
                    HeroPageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 41L, "Cartoons", null, "CUSTOM_CATALOGUE")).setup();
            assertTrue(hero.get().findViewById(R.id.passive_mode_layout_hero_page).isShown());
            // Destroyed before the clock moves, so that no screen is live when the next request is
            // made.
            hero.pause().stop().destroy();
            // After the window the next request is sent again, and an answer below 500 ends passive mode.
            ShadowSystemClock.advanceBy(Duration.ofMillis(ProfileStorage.PASSIVE_WINDOW_MS + 1));
            AtomicReference<ServiceProvider> provider = new AtomicReference<>();
            UcApplication.getInstance().getEventBus().getServiceProvider(new ResultCallback<ServiceProvider>() {
                @Override
                public void onSuccess(ServiceProvider serviceProvider) {
                    provider.set(serviceProvider);
                }

                @Override
                public void onError(ApiError error) {
                }
            });
            assertTrue(StubServer.runUntil(() -> provider.get() != null, 10000));
            assertFalse(ProfileStorage.isPassiveMode());
        }
    }
}

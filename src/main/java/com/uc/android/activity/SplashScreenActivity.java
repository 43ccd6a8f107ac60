/*
 * Runs the splash step of app start: it plays a splash video and prepares session and profile
 * data, then hands off through handleStartupState. For a user who is not logged in, onCreate
 * starts a chain of callbacks: fetchClientCredentials, then registerDevice, then fetchAccessToken,
 * then checkAuthentication, then initProfileFlow. The video listener and the profile loader both
 * set the active and pendingAction fields before calling handleStartupState. The video player
 * follows the activity lifecycle: playback starts on resume, and release waits one second after
 * pause, so a quick resume cancels it.
 */
package com.uc.android.activity;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import androidx.lifecycle.ViewModelProvider;

import com.ug.eon.android.R;
import com.uc.android.disaster.DisasterRecoveryManager;
import com.uc.android.model.authentication.ClientCredentialsResponse;
import com.uc.android.model.authentication.DeviceResponse;
import com.uc.android.model.profile.Profile;
import com.uc.android.player.radioplayer.RadioPlayerService;

import java.util.ArrayList;

import unnamed.AccessTokenCallback;
import unnamed.ApiError;
import unnamed.ApiServiceLocator;
import unnamed.AppSettings;
import unnamed.BoundaryType;
import unnamed.CastAvailability;
import unnamed.ClientAuthHelper;
import unnamed.DeviceInfo;
import unnamed.EonDataController;
import unnamed.ErrorReporter;
import unnamed.HomeDataLoader;
import unnamed.MangoVideoPlayer;
import unnamed.OtpController;
import unnamed.RadioEvent;
import unnamed.ResultCallback;
import unnamed.ServiceUtils;
import unnamed.SplashVideoPlayer;
import unnamed.StatusBarController;
import unnamed.StatusBarStyle;
import unnamed.TraceReporter;
import unnamed.TraceType;
import unnamed.UcApplication;
import unnamed.ProfileStorage;
import unnamed.GuideViewModel;
import unnamed.Logger4;

@SuppressLint("CustomSplashScreen")
public class SplashScreenActivity extends BaseNavigationActivity {

    public static final String TAG = SplashScreenActivity.class.getSimpleName();

    public SplashVideoPlayer videoPlayer;
    public OtpController viewModel4;
    public boolean isResumed = false;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static bridge that anonymous callbacks use as their common exit; it only forwards to
     * clearSessionLists.
     */
    public static void navigateNext(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.clearSessionLists();
    }

    /**
     * Static bridge that the client-credentials success callback uses to reach registerDevice.
     */
    public static void requestDevice(SplashScreenActivity splashScreenActivity) {
        splashScreenActivity.registerDevice();
    }

    /**
     * Left empty here; this screen checks connectivity through isNetworkConnected in
     * checkAuthentication and in the video listener instead.
     */
    @Override
    public void checkInternetConnection() {
    }

    /**
     * Does nothing unless the network is connected. In that case the profile flow starts, and the
     * disaster-recovery check runs only when MangoVideoPlayer reports it is not enabled.
     */
    public void checkAuthentication() {
        String str = TAG;
        Logger4.debug(str, "checkAuth");
        if (isNetworkConnected()) {
            Logger4.debug(str, "checkAuth - NetworkAvailable");
            initProfileFlow();
            if (!MangoVideoPlayer.checkEnabled()) {
                DisasterRecoveryManager.INSTANCE.startInitialCheck();
            }
        }
    }

    /**
     * Reads the SHOULD_SEND_PIN extra (false when absent) and the current profile id (null when
     * there is no current profile), then asks the OAuth service to refresh the token. Failure
     * shows the server error dialog, success re-enters checkAuthentication, and passive mode
     * branches on login state.
     */
    public void fetchAccessToken() {
        boolean booleanExtra = getIntent().getBooleanExtra("SHOULD_SEND_PIN", false);
        Logger4.debug(TAG, "getAccessToken - should send pin: " + booleanExtra);
        Profile profile = new GuideViewModel().getCurrentProfile();
        new ApiServiceLocator().getOauthService().refreshAccessTokenForProfile(true, profile != null ? Long.valueOf(profile.getId()) : null, booleanExtra, new AccessTokenCallback() {
            @Override
            public void onFailure() {
                Log.e(TAG, "getAccessToken - onFailure");
                SplashScreenActivity.this.dismissLoadingDialog();
                SplashScreenActivity.this.showServerErrorDialog();
            }

            @Override
            public void onRefreshTokenExpired() {
                // Only logs; no navigation or retry starts from this callback.
                Logger4.warn(SplashScreenActivity.TAG, "onRefreshTokenExpired");
            }

            @Override
            public void onPassiveMode() {
                Log.d(TAG, "getAccessToken - onPassiveModeResponse");
                // When not logged in, passive mode is recorded in ProfileStorage and
                // checkAuthentication runs again. When logged in, control goes straight to
                // clearSessionLists.
                if (!AppSettings.isLoggedIn()) {
                    ProfileStorage.enterPassiveMode();
                    SplashScreenActivity.this.checkAuthentication();
                    return;
                }
                SplashScreenActivity.navigateNext(SplashScreenActivity.this);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "getAccessToken - onRefresh");
                SplashScreenActivity.this.checkAuthentication();
            }
        });
    }

    /**
     * First step of the chain that onCreate starts for users who are not logged in; success
     * continues to registerDevice. On error the dialog appears only while still not logged in.
     */
    public final void fetchClientCredentials() {
        new ClientAuthHelper().fetch(new ResultCallback<ClientCredentialsResponse>() {
            @Override
            public void onSuccess(ClientCredentialsResponse clientCredentialsResponse) {
                SplashScreenActivity.requestDevice(SplashScreenActivity.this);
            }

            @Override
            public void onError(ApiError apiError) {
                if (!AppSettings.isLoggedIn()) {
                    SplashScreenActivity.this.showServerErrorDialog();
                }
            }
        });
    }

    public final void setupStatusBar() {
        StatusBarController.create(getWindow(), findViewById(R.id.topOverlay))
                .apply(StatusBarStyle.DEFAULT.getValue());
    }

    /**
     * Shared exit path for the token, video and profile callbacks. It replaces the application's
     * catalogue, category and genre lists with empty ones and runs completeSetup. It then marks
     * pendingAction true before handleStartupState reads it.
     */
    public final void clearSessionLists() {
        UcApplication.getInstance().setCatalogues(new ArrayList<>());
        UcApplication.getInstance().setCategories(new ArrayList<>());
        UcApplication.getInstance().setGenres(new ArrayList<>());
        HomeDataLoader homeDataLoader = new HomeDataLoader();
        homeDataLoader.completeSetup();
        pendingAction = true;
        handleStartupState();
    }

    public final void initVideoPlayer() {
        // active stays false while the video plays; onFailure and onEnded set it back to true.
        // When onEnded runs offline and the user is not logged in, nothing further is started from
        // that callback.
        active = false;
        SplashVideoPlayer splashVideoPlayer = new SplashVideoPlayer(isLandscape(),
                this,
                (TextureView) findViewById(R.id.textureView),
                new SplashVideoPlayer.SplashVideoPlayerListener() {

                    @Override
                    public void onFailure() {
                        SplashScreenActivity.this.active = true;
                        SplashScreenActivity.this.handleStartupState();
                    }

                    @Override
                    public void onEnded() {
                        SplashScreenActivity.this.active = true;
                        if (SplashScreenActivity.this.isNetworkConnected()) {
                            SplashScreenActivity.this.handleStartupState();
                        } else if (AppSettings.isLoggedIn()) {
                            SplashScreenActivity.navigateNext(SplashScreenActivity.this);
                        }
                    }
                });
        this.videoPlayer = splashVideoPlayer;
        // Starts playback here only if onResume has already run; otherwise onResume starts it.
        if (this.isResumed) {
            splashVideoPlayer.startPlayback();
        }
    }

    public final void initProfileFlow() {
        // pendingAction takes three values on this path: null while loading, true after success,
        // and false after a failure when not logged in. A logged-in user whose load fails goes
        // through clearSessionLists instead.
        pendingAction = null;
        HomeDataLoader homeDataLoader = new HomeDataLoader();
        homeDataLoader.setListener(new HomeDataLoader.LoadListener() {

            @Override
            public void onSuccess() {
                SplashScreenActivity.this.pendingAction = true;
                SplashScreenActivity.this.handleStartupState();
            }

            @Override
            public void onFailure() {
                if (!AppSettings.isLoggedIn()) {
                    SplashScreenActivity.this.pendingAction = false;
                    SplashScreenActivity.this.handleStartupState();
                } else {
                    SplashScreenActivity.navigateNext(SplashScreenActivity.this);
                }
            }
        });
        // IS_FROM_CREATE_PROFILE defaults to false when the extra is absent.
        homeDataLoader.loadPreferenceIf(getIntent().getBooleanExtra("IS_FROM_CREATE_PROFILE", false));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Passing 0 for both animations turns off the transition animation into this activity.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_splash_screen);

        // Must be assigned before fetchClientCredentials runs, because that call's success path
        // reaches registerDevice, which uses viewModel4.
        viewModel4 = new ViewModelProvider(this).get(OtpController.class);

        TraceReporter.INSTANCE.report(TraceType.SPLASH_SCREEN, BoundaryType.START);
        setupStatusBar();
        initVideoPlayer();
        clearCalendarPrefs();
        CastAvailability.initialize();
        // A running RadioPlayerService is stopped by posting RadioEvent.STOP on the default
        // EventBus, not by stopping the service directly.
        if (ServiceUtils.isServiceRunning(RadioPlayerService.class)) {
            EventBus.getDefault().post(RadioEvent.STOP);
        }
        ErrorReporter.getInstance().setDevice(DeviceInfo.getDeviceId());
        // Logged-in users skip the credential chain; for them the video listener moves startup on.
        if (!AppSettings.isLoggedIn()) {
            fetchClientCredentials();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending delayed release before releasing directly, so the posted task does
        // not run after destroy.
        this.handler.removeCallbacks(this.stopPlayerTask);
        SplashVideoPlayer splashVideoPlayer = this.videoPlayer;
        if (splashVideoPlayer != null) {
            splashVideoPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
        // Release waits 1000 ms. If onResume arrives within that second it removes the callback,
        // and the same player keeps going.
        this.handler.postDelayed(this.stopPlayerTask, 1000);
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        this.handler.removeCallbacks(this.stopPlayerTask);
        SplashVideoPlayer splashVideoPlayer = this.videoPlayer;
        if (splashVideoPlayer != null) {
            splashVideoPlayer.startPlayback();
        }
    }

    // Posted with a delay from onPause to release the splash video player.
    public final Runnable stopPlayerTask = () -> releasePlayer();

    /**
     * Does nothing when no player was created; the videoPlayer field is left as it is.
     */
    private void releasePlayer() {
        SplashVideoPlayer splashVideoPlayer = this.videoPlayer;
        if (splashVideoPlayer != null) {
            splashVideoPlayer.release();
        }
    }

    /**
     * Removes the two stored calendar keys from the default store, so those saved values do not
     * carry into this run.
     */
    public final void clearCalendarPrefs() {
        EonDataController.getDefaultStore().remove("com.android.uc.fragment.Calendar.SelectedPosition");
        EonDataController.getDefaultStore().remove("com.android.uc.fragment.Calendar.SelectedTime");
    }

    public final void registerDevice() {
        // Both outcomes continue to fetchAccessToken, so a failed device registration does not
        // stop startup.
        viewModel4.registerDevice(new ResultCallback<DeviceResponse>() {
            @Override
            public void onError(ApiError apiError) {
                SplashScreenActivity.this.fetchAccessToken();
            }

            @Override
            public void onSuccess(DeviceResponse deviceResponse) {
                SplashScreenActivity.this.fetchAccessToken();
            }
        });
    }
}

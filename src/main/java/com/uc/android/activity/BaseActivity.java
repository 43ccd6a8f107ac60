/*
 * Shared activity base that ties lifecycle callbacks to connectivity checks, offline-mode restarts
 * and profile switching. onCreate refreshes network state, caps the font scale at 1, registers
 * session and restart listeners, obtains the ProfileViewModel and clears two stored preference
 * flags. The offline listener and the connectivity broadcast receiver are added in onResume and
 * removed in onPause, so they only react while the activity is resumed. A tap on the profile
 * picture may first show an unsaved-changes dialog, then observes the profile list and opens a
 * popup; choosing a profile relaunches a settings intent in a cleared task.
 */
package com.uc.android.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.ug.eon.android.R;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadListener;
import unnamed.RatingAppHelper;
import unnamed.UcApplication;
import unnamed.NetworkUtil;
import unnamed.ActivityUtils;
import unnamed.AppSettings;
import unnamed.OnDialogConfirmListener;
import unnamed.PreferenceStore;
import unnamed.DialogHelper;
import unnamed.ResumeGate;
import unnamed.HomeDataLoader;
import unnamed.WhosWatchingPopup;
import unnamed.SettingsFlags;
import unnamed.TokenManager;
import unnamed.OneTrustStartupController;
import unnamed.DialogType;
import unnamed.ProfileStorage;
import unnamed.DeviceTypeChecker;
import unnamed.ViewUtils;
import unnamed.StringResources;
import unnamed.IntentFactory;
import unnamed.GuideViewModel;
import unnamed.Logger4;
import unnamed.DataRepository;
import unnamed.ProfileViewModel;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ProfileSelector;
import unnamed.AppRestartNotifier;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate only when still null; its profiles LiveData feeds openProfileSelection.
     */
    public ProfileViewModel viewModel;
    /**
     * Holds at most one dialog: showLoadingDialog dismisses the previous one before replacing it.
     */
    public Dialog loadingDialog;
    /**
     * ResumeGate singleton; its current dialog type decides which dialogs survive onPause and
     * whether a lost connection first closes a migration dialog.
     */
    public ResumeGate dialogHelper = ResumeGate.getInstance();
    public RatingAppHelper config;
    /**
     * Backs both isCastSupported and isLandscape.
     */
    public final DeviceTypeChecker castGuard = new DeviceTypeChecker();
    public ProfileCallback profileCallback;
    /**
     * Set when the no-connection dialog opens and cleared when it is dismissed or by
     * dismissDialogHelper, so repeated broadcasts don't stack a second dialog.
     */
    public boolean isNoConnectionDialogShowing;
    /**
     * Added in onResume (except in StartActivity) and removed in onPause. Start of offline mode
     * restarts the activity with its current intent; the end shows a loading dialog, runs the
     * feature fetch, and then restarts without animation or shows the server error dialog.
     */
    public final LoadListener offlineListener = new LoadListener() {
        @Override
        public void onLoadStarted() {
            Logger4.info("Offline mode started");
            restartCurrent();
        }

        @Override
        public void onLoadFinished() {
            Logger4.info("Offline mode ended");
            showLoadingDialog();
            // The loading dialog is not cancelable, so both outcomes must dismiss it before moving
            // on.
            new OneTrustStartupController(BaseActivity.this, BaseActivity.this, new HomeDataLoader.LoadListener() {
                @Override
                public void onSuccess() {
                    dismissLoadingDialog();
                    restartWithoutAnimation();
                }

                @Override
                public void onFailure() {
                    dismissLoadingDialog();
                    showServerErrorDialog();
                }
            }).startFeatureFetch();
        }
    };
    /**
     * Receives the connectivity and Wi-Fi state broadcasts listed in registerNetworkReceiver.
     */
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The connection type is updated first so the next read reflects this broadcast;
            // checkNetworkState then refreshes AppSettings.
            NetworkUtil.updateConnectionType(context);
            String status = NetworkUtil.getCurrentConnectionType();
            checkNetworkState();

            // An empty status, or a dialog already on screen, ends the handling; only the exact
            // "No Internet Connection" status goes further.
            if (!TextUtils.isEmpty(status) && !isNoConnectionDialogShowing) {
                if(status.equals("No Internet Connection")) {
                    // A migration dialog is closed before the connectivity dialog would be shown.
                    if (dialogHelper != null && dialogHelper.getDialogType() == DialogType.MIGRATION_DIALOG)
                        dismissDialogHelper();

                    // While offline mode is active or starting, no dialog is shown and the offline
                    // listener handles the change instead.
                    if (!AppSettings.isOfflineModeActive() && !AppSettings.isOfflineModeStarting())
                        showNoConnectionDialog();
                }
            }
        }

        // Confirming does nothing; the flag is only reset when the dialog is dismissed.
        public final void showNoConnectionDialog() {
            isNoConnectionDialogShowing = true;

            DialogHelper.showConnectivityDialog(BaseActivity.this, StringResources.get("message_noconnection"), new ResumeGate.ConnectivityRetryListener() {
                @Override
                public void onConfirm() {
                    // Do nothing
                }

                @Override
                public void onDismissed() {
                    isNoConnectionDialogShowing = false;
                }
            });
        }
    };

    /**
     * Static entry point that the unsaved-changes listener in handleProfileImageClick uses to
     * reach the activity.
     */
    public static void openProfileSelectionFor(BaseActivity activity, ImageView imageView) {
        activity.openProfileSelection(imageView);
    }

    public static ProfileCallback getProfileCallback(BaseActivity activity) {
        return activity.profileCallback;
    }

    /**
     * Runs from the TokenManager listener set in onCreate. StartActivity is skipped; an invalid
     * profile shows the profile-deleted dialog on the UI thread, otherwise the session is
     * refreshed.
     */
    private void verifySession() {
        if (getClass() == StartActivity.class) {
            return;
        }

        if (ActivityUtils.isProfileInvalid(this))
            runOnUiThread(this::showProfileDeletedDialog);
        else
            new ProfileSelector(this, false).refreshSession();
    }

    private void checkConnectivityDialog() {
        if (ActivityUtils.isProfileInvalid(this))
            DialogHelper.showRestartDialog(this);
    }

    /**
     * Runs from the AppRestartNotifier listener. The start, login and splash activities, in both
     * orientations, are excluded; any other activity checks the profile on the UI thread.
     */
    private void checkConnectivityOnStart() {
        Class c = getClass();
        if (c != StartActivity.class && c != LoginActivityNew.class && c != LoginActivityNewLandscape.class
                && c != SplashScreenActivity.class && c != SplashScreenActivityLandscape.class)
            runOnUiThread(this::checkConnectivityDialog);
    }

    private void onProfilePictureClick(ImageView imageView, View v) {
        handleProfileImageClick(imageView);
    }

    /**
     * Runs on each emission of the profiles LiveData. The selection state is set to true before
     * the null check, so a null list still sets it and then stops; otherwise the callback is told
     * a switch began and the popup opens.
     */
    private void onProfilesLoaded(GuideViewModel viewModel, ImageView imageView, List list) {
        viewModel.getProfileSelectionState().set(true);

        if (list == null) {
            return;
        }

        if (profileCallback != null)
            profileCallback.onProfileSwitch(true);

        WhosWatchingPopup popup = new WhosWatchingPopup(this, list, imageView);
        popup.setListener(new WhosWatchingPopup.WhosWatchingListener() {
            @Override
            public void onLoading() {
                showLoadingDialog();
            }

            @Override
            public void onError() {
                // The loading dialog is closed before the reload prompt, and confirming asks the
                // popup to reselect the profile.
                dismissLoadingDialog();

                DialogHelper.showReloadProfileDialog(BaseActivity.this, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        popup.reselectProfile();
                    }
                });
            }

            // A successful change closes the popup, starts the new task and finishes this
            // activity.
            @Override
            public void onProfileChanged() {
                dismissLoadingDialog();
                popup.dismiss();
                launchHome();
                finish();
            }

            public final void launchHome() {
                // NEW_TASK with CLEAR_TASK discards the existing back stack, and the
                // IS_PROFILE_CHANGED extra is set to true for the started activity.
                Intent intent = new IntentFactory(BaseActivity.this).createSettingsIntent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("IS_PROFILE_CHANGED", true);
                startActivity(intent);
            }
        });
        popup.show();
    }

    public final void unregisterNetworkReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // catching it keeps onPause from crashing in that case.
        try {
            unregisterReceiver(networkReceiver);
        }
        catch (IllegalArgumentException e) {
            Logger4.error(e);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * StartActivity never joins the offline listeners.
     */
    public final void registerOfflineListener() {
        if((this.getClass() != StartActivity.class))
            AppSettings.addOfflineListener(offlineListener);
    }

    /**
     * Only scales above 1 are changed. For example, 1.3 becomes 1 and scaledDensity is set equal
     * to density, so sp text renders at the same size as dp; scales of 1 or less leave the
     * configuration untouched.
     */
    public final void limitFontScale(Configuration conf) {
        float scale = conf.fontScale;
        if(scale > 1) {
            Logger4.debug("FontScale", "fontScale=" + conf.fontScale);
            conf.fontScale = 1f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            // The metrics are refreshed from the default display before scaledDensity is
            // recomputed and applied to the base context's resources.
            windowManager.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = conf.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(conf, metrics);
        }
    }

    /**
     * The new dialog is not cancelable, so only dismissLoadingDialog or onDestroy can close it.
     */
    public void showLoadingDialog() {
        View view = View.inflate(this, R.layout.loading_progress_circle, null);
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = new Dialog(this, R.style.DialogWindow);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void checkNetworkState() {
        AppSettings.refreshState();
    }

    public final void clearProfileLoading() {
        new GuideViewModel().getProfileSelectionState().set(false);
    }

    /**
     * Does nothing when the layout has no profile_picture view; otherwise clears the selection
     * state and shows the picture at 30% opacity.
     */
    public void dimProfilePicture() {
        ImageView profileImageView = (ImageView)findViewById(R.id.profile_picture);
        if (profileImageView == null)
            return;

        clearProfileLoading();
        profileImageView.setAlpha(0.3f);
    }

    /**
     * Acts only when the ResumeGate dialog exists and is showing, and also clears the
     * no-connection flag.
     */
    public void dismissDialogHelper() {
        if (dialogHelper != null && dialogHelper.getDialog() != null && dialogHelper.getDialog().isShowing()) {
            dialogHelper.dismiss();
            isNoConnectionDialogShowing = false;
        }
    }

    public RatingAppHelper getConfig() {
        return config;
    }

    public DataRepository getAccountManager() {
        return UcApplication.getInstance().getEventBus();
    }

    public boolean isCastSupported() {
        return castGuard.isLargeTablet(this);
    }

    public boolean isStateResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    public boolean isLandscape() {
        return castGuard.detectTablet(this);
    }

    /**
     * Defaults to true when the extra is absent.
     */
    public boolean isTransitionAnimationEnabled() {
        return getIntent().getBooleanExtra("transition_animation_enabled", true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        ViewUtils.hideKeyboardOnTouch(getCurrentFocus(), motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void logLifecycle(String lifecycle) {
        String log = lifecycle + ": ";
        Logger4.debug("UC_ACTIVITY", log + (getLocalClassName()));
    }

    public void restartCurrent() {
        restartWithIntent(getIntent());
    }

    /**
     * Writes the extra into this activity's own intent, so both the restarted instance and this
     * instance's overridePendingTransition calls read false.
     */
    public void restartWithoutAnimation() {
        Intent intent = getIntent();
        intent.putExtra("transition_animation_enabled", false);
        restartWithIntent(intent);
    }

    public void bindProfilePicture() {
        ImageView profileImageView = (ImageView)findViewById(R.id.profile_picture);
        // Unlike dimProfilePicture, there is no null check here, so the layout must contain
        // profile_picture.
        profileImageView.setOnClickListener(v -> onProfilePictureClick(profileImageView, v));
    }

    /**
     * A null intent is ignored; otherwise the replacement starts before this instance finishes.
     */
    public void restartWithIntent(Intent intent) {
        if (intent == null)
            return;

        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    public final void registerNetworkReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkNetworkState();
        logLifecycle("onCreate");
        Configuration conf = getResources().getConfiguration();
        // Applied in onCreate, after super.onCreate, on the current resource configuration.
        limitFontScale(conf);
        config = RatingAppHelper.getInstance();
        // Both listeners are registered with this activity on every onCreate.
        TokenManager.registerListener(() -> verifySession());
        AppRestartNotifier.setListener(() -> checkConnectivityOnStart());

        if (viewModel == null)
            viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        resetUpdateProfileFlag();
        resetDiscardDialogFlag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");
        // Closes a loading dialog that is still showing so it is not left attached to a destroyed
        // activity.
        dismissLoadingDialog();
    }
    
    /**
     * Delivered on the main thread; passive mode is entered only when both the event and the
     * stored flag agree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode e) {
        if (e.isInPassiveMode() && ProfileStorage.isPassiveFlagSet())
            ProfileStorage.enterPassiveMode(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
        AppSettings.removeOfflineListener(offlineListener);
        unregisterNetworkReceiver();
        // Device-not-supported, app-restart and PIN dialogs stay open across a pause; every other
        // ResumeGate dialog is dismissed.
        if (dialogHelper != null && dialogHelper.getDialogType() != DialogType.DEVICE_NOT_SUPPORTED_DIALOG && dialogHelper.getDialogType() != DialogType.APP_RESTART_DIALOG && dialogHelper.getDialogType() !=  DialogType.PIN_DIALOG)
            dismissDialogHelper();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
        registerOfflineListener();
        registerNetworkReceiver();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }
    
    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }
    
    @Override
    public void onUserLeaveHint() {
        // Hides the soft keyboard when the user leaves the app, for example through the home
        // button.
        super.onUserLeaveHint();
        BaseNavigationActivity.hideSoftKeyboard(this);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Passes to the platform only while the current intent's transition_animation_enabled
        // extra is true or absent.
        if (isTransitionAnimationEnabled())
            super.overridePendingTransition(enterAnim, exitAnim);
    }

    public void setProfilePictureVisible(boolean isVisible) {
        ImageView profileImageView = (ImageView)findViewById(R.id.profile_picture);
        // Shown only when the "profiles" feature is enabled and isVisible is true; otherwise it is
        // GONE.
        profileImageView.setVisibility((SettingsFlags.INSTANCE.isFeatureEnabled("profiles") && isVisible) ? View.VISIBLE : View.GONE);
    }

    public void setProfileCallback(ProfileCallback callback) {
        this.profileCallback = callback;
    }

    /**
     * Cleared on every onCreate, so the update-profile prompt is only set during an activity's
     * lifetime.
     */
    public void resetUpdateProfileFlag() {
        PreferenceStore.getInstance().putBoolean("should_show_update_profile_dialog", false);
    }

    public void resetDiscardDialogFlag() {
        PreferenceStore.getInstance().putBoolean("is_discard_dialog", false);
    }

    public boolean shouldShowUpdateProfileDialog() {
        return PreferenceStore.getInstance().getBoolean("should_show_update_profile_dialog", false);
    }

    /**
     * Confirming the error refreshes the session through ProfileSelector.
     */
    public final void showProfileDeletedDialog() {
        DialogHelper.showErrorDialog(this, StringResources.get("profile_deleted_another_device_message"), new OnDialogConfirmListener() {
            @Override
            public void onButtonClick(String str) {
                new ProfileSelector(BaseActivity.this, false).refreshSession();
            }
        });
    }

    public final void openProfileSelection(ImageView imageView) {
        GuideViewModel guideViewModel = new GuideViewModel();
        // Reset to false before observing; onProfilesLoaded sets it back to true once data
        // arrives.
        guideViewModel.getProfileSelectionState().set(false);
        viewModel.getProfiles().observe(this, list -> onProfilesLoaded(guideViewModel, imageView, list));
    }

    public void showDialogWithListener(ResumeGate.UnsavedChangesListener unsavedChangesListener) {
        DialogHelper.showUnsavedChangesDialog(this, unsavedChangesListener);
    }

    /**
     * With pending profile edits, both choices in the dialog open the selection; the callback
     * receives false on discard and true on cancel.
     */
    public void handleProfileImageClick(final ImageView imageView) {
        if (shouldShowUpdateProfileDialog()) {
            showDialogWithListener(new ResumeGate.UnsavedChangesListener() {
                @Override
                public void onDiscard() {
                    openProfileSelectionFor(BaseActivity.this, imageView);
                    if (getProfileCallback(BaseActivity.this) != null)
                        getProfileCallback(BaseActivity.this).onProfileSwitch(false);
                }

                @Override
                public void onCancel() {
                    openProfileSelectionFor(BaseActivity.this, imageView);
                    if (getProfileCallback(BaseActivity.this) != null)
                        getProfileCallback(BaseActivity.this).onProfileSwitch(true);
                }
            });
        } else {
            openProfileSelection(imageView);
        }
    }

    public void showServerErrorDialog() {
        // Skipped while ResumeGate reports a dialog already shown; exceptions from showing the
        // dialog are logged at debug level.
        if (ResumeGate.getInstance().isDialogShown())
            return;

        try {
            DialogHelper.showConnectivityDialog(this, StringResources.get("message_server_error_description"), null);
        } catch (Exception e) {
            Logger4.debug("ServerDialogMessage-1", e.getMessage());
        }
    }

    public void openWhosWatching() {
        // Picks the landscape variant when isLandscape is true, and clears the task so the chosen
        // screen becomes its root.
        Class clazz = isLandscape() ? WhosWatchingActivityLandscape.class : WhosWatchingActivity.class;
        Intent intent = new Intent(this, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Receives true when the profile popup opens or the unsaved-changes dialog is cancelled, and
     * false on discard.
     */
    public interface ProfileCallback {
        void onProfileSwitch(boolean value);
    }
}

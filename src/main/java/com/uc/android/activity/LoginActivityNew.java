/*
 * Signs a user in with username and password, or hands off to a phone-number fragment, and then
 * runs a chain of asynchronous steps before leaving the screen. onCreate binds views, texts and
 * listeners, and subscribes to the loading, username and error LiveData of the OtpController view
 * model. A successful sign-in from performSignIn's callback, the username observer or onSuccess2
 * goes to completeLogin. completeLogin loads languages, then device settings, then optional user
 * consent, and proceedAfterLogin finally chooses the next screen. Most steps move on after both
 * success and error, so a failed side request does not stop the login. A layout listener,
 * registered only between onResume and onPause, keeps the keyboard flag of the shared FormState
 * current.
 */
package com.uc.android.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.ug.eon.android.R;
import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.model.authentication.ClientCredentialsResponse;
import com.uc.android.model.features.DeviceSettings;
import com.uc.android.model.profile.Profile;
import com.uc.android.model.user.Brand;
import com.uc.android.model.user.BrandLinks;
import com.uc.android.model.user.Language;
import com.uc.android.model.userconsent.UserConsentData;
import com.uc.android.util.rest.oauth2.OtpAuthenticationManager;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.ActivityUtils;
import unnamed.EonDataController;
import unnamed.LoginHelpFragment;
import unnamed.ApiError;
import unnamed.PreferenceStore;
import unnamed.DialogHelper;
import unnamed.OtpController;
import unnamed.ResultCallback2;
import unnamed.FormState;
import unnamed.MainLayoutBinding;
import unnamed.LanguageCache;
import unnamed.SettingsFlags;
import unnamed.ThemeHelper;
import unnamed.AuthSession;
import unnamed.DeviceInfo;
import unnamed.MsisdnLoginFragment;
import unnamed.StringResources;
import unnamed.BrandingSettings;
import unnamed.ClientAuthHelper;
import unnamed.ScreenUtils;
import unnamed.GuideViewModel;
import unnamed.Logger4;
import unnamed.ProfileViewModel;
import unnamed.LayoutBinder;
import unnamed.UcApplication;
import unnamed.EnvironmentSettings;
import unnamed.AuthenticationService;

/**
 * Activity for login by username and password to account
 */
public class LoginActivityNew extends BaseNavigationActivity implements View.OnClickListener, OtpAuthenticationManager.OtpListener {
    public static final String TAG = LoginActivityNew.class.getSimpleName();
    /**
     * Converted from dp to pixels once, at class load. The layout listener treats a gap between
     * the root view and the login layout larger than this as an open soft keyboard.
     */
    public static final int keyboardThreshold = ScreenUtils.dp(200.0F); // Threshold to indicate keyboard is visible

    /**
     * Bound to the layout in onCreate. The keyboard listener writes its keyboard-hidden flag, so
     * the bound views react without this class touching them.
     */
    public final FormState loginState = new FormState();

    public UCButton signInButton;
    public UCButton smsSignInButton;
    public UCFontIconTextView backIcon;

    public TextView toolbarTitle;
    public TextView helpText;
    public TextView accountText;

    public UcInputLayout emailInput;
    public UcInputLayout passwordInput;

    public ViewGroup loginLayout;
    public View phoneNumberBackground;
    public View otpBackground;

    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Read once in onCreate from the session. A null brand leaves both link flags false and the
     * brand part of the toolbar title empty.
     */
    public Brand brand;

    public ProfileViewModel profilesViewModel;
    public OtpController loginViewModel;

    /**
     * Set only when the brand has non-empty links. bindViews uses these flags for visibility, so
     * they must be set before bindViews runs.
     */
    public boolean signUpLinkVisible;
    public boolean helpLinkVisible;
    /**
     * When true, the help text stays visible and help opens the in-app fragment even if a help
     * link exists.
     */
    public boolean friendlyIdEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cache-enabled builds lock to landscape and others to portrait. openSplashScreen picks
        // the matching splash variant by the same check.
        setRequestedOrientation(UcApplication.getInstance().isCacheEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        MainLayoutBinding binding = (MainLayoutBinding) LayoutBinder.setContentView(this, R.layout.login_new);
        binding.setTheme(ThemeHelper.INSTANCE.getDefaultTheme());
        binding.setLoginState(loginState);
        // The work hops back to the UI thread, and initProfiles runs only if the activity is still
        // alive by then.
        ClientAuthHelper.runAsync(() ->
                runOnUiThread(() -> {
                    if (ActivityUtils.isActivityAlive(this)) {
                        initProfiles();
                    }
                })
        );
        // Brand and link flags must be ready before bindViews and bindTexts, which read them for
        // visibility and for the toolbar title.
        brand = AuthSession.getSelectedBrand();
        BrandLinks brandLinks = getBrandLinks();
        if (brandLinks != null) {
            signUpLinkVisible = !TextUtils.isEmpty(brandLinks.getSignUp());
            helpLinkVisible = !TextUtils.isEmpty(brandLinks.getHelp());
        }
        friendlyIdEnabled = SettingsFlags.INSTANCE.isFeatureEnabled("friendlyId");
        // Order matters here: bindViews fills the fields that bindTexts, the keyboard listener,
        // the input listeners and the click listeners all use.
        configureSoftInputMode();
        bindViews();
        bindTexts();
        createLayoutListener();
        setupInputListeners();
        // The sign-in button is not in this list. It gets this activity as listener only while
        // both inputs have text, through createInputWatcher.
        setClickListeners(backIcon, toolbarTitle, accountText, helpText, smsSignInButton);
        // The manager follows this activity's lifecycle and calls back through the OtpListener
        // methods, but only when the friendlyId feature is on.
        if (friendlyIdEnabled) {
            getLifecycle().addObserver(OtpAuthenticationManager.INSTANCE);
            OtpAuthenticationManager.INSTANCE.setListener(this);
        }
        // Both view models are scoped to this activity, so they outlive configuration changes. The
        // observers below need them to exist first.
        profilesViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(OtpController.class);

        observeLoading();
        observeToken();
        observeSignInResult();

    }

    public final void observeLoading() {
        loginViewModel.getLoadingState().observe(this, isLoading -> {
            if (isLoading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
    }

    public final void observeSignInResult() {
        // Every emitted value, including null, goes through handleSignInResult, and a null value
        // ends in the wrong-credentials dialog.
        loginViewModel.getSignInError().observe(this, error -> handleSignInResult(error));
    }

    public final void observeToken() {
        loginViewModel.getUsername().observe(this, username -> {
            // Null or empty values are skipped, so only a real username from the view model starts
            // completeLogin.
            if (!TextUtils.isEmpty(username)) {
                completeLogin(username);
            }
        });
    }

    @Override
    public void onSuccess2(){
        Log.d(TAG, "OAuth success");
        Analytics.instance.trackLogin();
        completeLogin(DeviceInfo.getSavedUsername());
    }

    /**
     * A server error is checked before a device-management error. Any other error, and also a null
     * one, is shown as a wrong username or password.
     */
    public final void handleSignInResult(ApiError error) {
        if (error != null && error.isServerError()) {
            showServerErrorDialog();
        } else if (error != null && error.isDeviceManagementError()) {
            showDeviceManagementMessage();
        } else {
            showLoginError(StringResources.getString("login_error_wrong_usernameorpass"));
        }
    }


    @Override
    public void onFailure2(){
    }


    /**
     * Stores the username and allows CDN login, then starts the chain: languages, then
     * onLanguageSelected, then device settings, then onSettingsLoaded, and finally
     * proceedAfterLogin.
     */
    public final void completeLogin(String username) {
        AuthSession.saveUsername(username);
        AuthSession.setCanLoginToCdn(true);
        BrandingSettings.loadBranding();
        loadLanguages();
    }

    /**
     * The external link is used only when friendlyId is off and the brand has a help link.
     * Otherwise the help fragment opens, even when no link exists.
     */
    public final void onHelpClick() {
        if (!friendlyIdEnabled && helpLinkVisible) {
            openHelpLink();
        } else {
            showHelpFragment();
        }
    }

    /**
     * Does nothing when the brand, its links or the sign-up URL is missing or empty.
     */
    public final void onSignUpClick() {
        BrandLinks brandLinks = getBrandLinks();
        if (brandLinks != null) {
            String signUpLink = brandLinks.getSignUp();
            if (signUpLink != null && !TextUtils.isEmpty(signUpLink)) {
                openUrl(signUpLink);
            }
        }
    }

    public final void showHelpFragment() {
        // The fragment is added over the login layout and put on the back stack, so Back removes
        // it through super.onBackPressed.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.helpFragmentFrameLayout, LoginHelpFragment.newInstance(), "LOGIN_HELP_FRAGMENT")
                .addToBackStack("LOGIN_HELP_FRAGMENT").commit();
    }

    public final void showPhoneNumberFragment() {
        // The dimmed background is shown first. closeTopFragment hides it again when Back pops
        // this fragment.
        showPhoneNumberBackground();

        getSupportFragmentManager().beginTransaction().add(R.id.phoneNumberFragmentFrameLayout, MsisdnLoginFragment.create(), "LOGIN_WITH_PHONE_NUMBER_FRAGMENT")
                .addToBackStack("LOGIN_WITH_PHONE_NUMBER_FRAGMENT").commit();
    }

    public final void openHelpLink() {
        BrandLinks brandLinks = getBrandLinks();
        if (brandLinks != null) {
            String help = brandLinks.getHelp();
            if (help != null && !TextUtils.isEmpty(help)) {
                openUrl(help);
            }
        }
    }

    /**
     * Turns the profiles feature off, clears the stored profiles and refreshes data. It runs at
     * start and again when login proceeds without profiles.
     */
    public final void initProfiles() {
        SettingsFlags.INSTANCE.disableFeature("profiles");
        new GuideViewModel().clearProfiles();
        EonDataController.refresh();
    }

    /**
     * Reached whether the language list loaded or failed. It moves the post-login chain on to
     * device settings.
     */
    public void onLanguageSelected() {
        Logger4.log("Selected language code: " + LanguageCache.getLanguageCode());
        loadDeviceSettings();
    }

    public final void updateAccountTextVisibility() {
        accountText.setVisibility(signUpLinkVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides only the background of the topmost overlay, checking the OTP frame before the
     * phone-number frame. The fragment itself is popped afterwards by super.onBackPressed. Returns
     * false when neither overlay is open.
     */
    public boolean closeTopFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment otpFrag = fragmentManager.findFragmentById(R.id.otpFragmentFrameLayout);
        Fragment phoneNumberFrag = fragmentManager.findFragmentById(R.id.phoneNumberFragmentFrameLayout);
        if (otpFrag != null) {
            otpBackground.setVisibility(View.GONE);
            return true;
        } else if (phoneNumberFrag != null) {
            phoneNumberBackground.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    public void showOtpBackground() {
        otpBackground.setVisibility(View.VISIBLE);
    }

    public final void showPhoneNumberBackground() {
        phoneNumberBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Read before super.onBackPressed pops the back stack, while the overlay frames still hold
        // their fragments.
        boolean removed = closeTopFragment();

        super.onBackPressed();

        // Feature flags are reset only when Back leaves this screen, not when it merely closes an
        // overlay.
        if (!removed) {
            SettingsFlags.INSTANCE.resetFlags();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // The back icon and the toolbar title behave exactly like the system Back key.
            case R.id.back_icon:
            case R.id.toolbar_title:
                onBackPressed();
                break;
            case R.id.buttonSignIn:
                performSignIn();
                break;
            case R.id.accountText:
                onSignUpClick();
                break;
            case R.id.helpText:
                onHelpClick();
                break;
            case R.id.buttonSMSSignIn:
                showPhoneNumberFragment();
                break;
            default:
                break;
        }

    }

    public final void updateHelpTextVisibility() {
        // Help is made invisible, keeping its space, only when friendlyId is off and there is no
        // help link. This matches the branch chosen in onHelpClick.
        helpText.setVisibility(!friendlyIdEnabled && !helpLinkVisible ? View.INVISIBLE : View.VISIBLE);
    }

    public final void configureSoftInputMode() {
        // Pan is used only for cache-enabled builds without cast support. Otherwise the window
        // resizes for the keyboard.
        getWindow().setSoftInputMode(
                UcApplication.getInstance().isCacheEnabled() && !isCastSupported()
                        ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public final void bindViews() {
        backIcon = findViewById(R.id.back_icon);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loginLayout = findViewById(R.id.loginLayout);
        View eonLogo = findViewById(R.id.eonToolbarLogo);
        eonLogo.setVisibility(View.GONE);
        phoneNumberBackground = findViewById(R.id.backgroundPhoneNumberFragment);
        otpBackground = findViewById(R.id.backgroundOtpFragment);

        ConstraintLayout loginWithUsernameLayout = findViewById(R.id.loginWithUsername);
        emailInput = loginWithUsernameLayout.findViewById(R.id.editTextMailLayout);
        passwordInput = loginWithUsernameLayout.findViewById(R.id.editTextPasswordLayout);

        accountText = loginWithUsernameLayout.findViewById(R.id.accountText);

        helpText = loginWithUsernameLayout.findViewById(R.id.helpText);

        signInButton = loginWithUsernameLayout.findViewById(R.id.buttonSignIn);
        // Starts disabled. The input watchers enable it once both fields have text.
        signInButton.setEnabled(false);
        smsSignInButton = loginWithUsernameLayout.findViewById(R.id.buttonSMSSignIn);
        // Shown only with the msisdnLogin feature. Its background is drawn at about half of the
        // full 255 alpha.
        smsSignInButton.setVisibility(SettingsFlags.INSTANCE.isFeatureEnabled("msisdnLogin") ? View.VISIBLE : View.GONE);
        smsSignInButton.getBackground().setAlpha(127);
        updateHelpTextVisibility();
        updateAccountTextVisibility();
    }

    public final void bindTexts() {
        // With brand X and language English the title reads "X - English". Without a brand name it
        // starts with " - ".
        String brandName = "";
        if (brand != null && !TextUtils.isEmpty(brand.getName())) {
            brandName = brand.getName();
        }
        String languageName = LanguageCache.getLanguageName();
        final String loginText = StringResources.getString("login_createprofile_signin");
        final String smsLoginText = StringResources.getString("login_sms_button");
        toolbarTitle.setText(String.format("%s - %s", brandName, languageName));
        signInButton.setText(loginText);
        smsSignInButton.setText(smsLoginText);
    }

    public final void setClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public final void createLayoutListener() {
        // Runs on every global layout pass, but the flag is written only when it changes. Example:
        // a root of 2000 px and a layout of 1300 px give a gap of 700 px. If that is above the
        // threshold, the keyboard counts as shown.
        keyboardLayoutListener = () -> {
            final int heightDiff = loginLayout.getRootView().getHeight() - loginLayout.getHeight();
            if (heightDiff > keyboardThreshold) {
                if (loginState.isKeyboardHidden()) {
                    loginState.setKeyboardHidden(false);
                }
            } else {
                if (!loginState.isKeyboardHidden()) {
                    loginState.setKeyboardHidden(true);
                }
            }
        };
    }

    public final void setupInputListeners() {
        emailInput.addTextWatcher(createInputWatcher(true));
        passwordInput.addTextWatcher(createInputWatcher(false));
        // Done in the password field signs in only while the button is enabled, so nothing happens
        // with an empty field.
        passwordInput.setOnEditorDoneListener(v -> {
            if (signInButton.isEnabled()) {
                performSignIn();
            }
        });
    }

    // The watcher enables sign in only when the other input is filled as well
    public final TextWatcher createInputWatcher(boolean checkPassword) {
        // Example: typing into email while the password is empty changes nothing. Once the
        // password has text, clearing email to zero dims the button to 0.4, disables it and
        // removes its click listener.
        final UcInputLayout inputLayout = checkPassword ? passwordInput : emailInput;
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputLayout.getText().length() > 0) {
                    boolean loginEnabled = s.length() > 0;
                    signInButton.setAlpha(loginEnabled ? 1f : 0.4f);
                    signInButton.setEnabled(loginEnabled);
                    signInButton.setOnClickListener(loginEnabled ? LoginActivityNew.this : null);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }};
    }

    /**
     * The username sent may be lowercased under the usernameLowerCase feature, while completeLogin
     * receives it as typed.
     */
    public final void performSignIn() {
        showLoadingDialog();
        String username = emailInput.getText();
        String password = passwordInput.getText();
        String deviceId = DeviceInfo.getDeviceId();
        new AuthenticationService().signIn(
                SettingsFlags.INSTANCE.isFeatureEnabled("usernameLowerCase") ? username.toLowerCase(Locale.getDefault()) : username,
                password, deviceId, new ResultCallback2<ClientCredentialsResponse>() {
            @Override
            public void onError(ApiError error) {
                Log.e(TAG, error != null ? "signInClick - Error: " + error.getMessage() : "signInClick - Error is null");
                // The dialog is dismissed only on error. On success it stays up during the
                // post-login chain until onPause dismisses it.
                dismissLoadingDialog();
                handleSignInResult(error);
            }

            @Override
            public void onSuccess(ClientCredentialsResponse response) {
                Log.d(TAG, "signInClick - OAuth success");
                Analytics.instance.trackLogin();
                completeLogin(username);
            }
        });
    }

    public final void showDeviceManagementMessage() {
        DialogHelper.showInformationDialog(this, StringResources.getString("message_devicemanagement"));
    }

    public final void showLoginError(String message) {
        DialogHelper.showDefaultDialog(this, StringResources.getString("stb_login_activation_errormessage_title"), message);
    }

    public final void showBenefitScreen() {
        startActivity(new Intent(this, BenefitScreenActivity.class));
    }

    /**
     * Replaces each {lang} placeholder with the current language code, so "a/{lang}/help" with
     * "de" becomes "a/de/help". The intent starts only if some app can handle it.
     */
    public final void openUrl(String url) {
        String localizedUrl = url.replace("{lang}", LanguageCache.getLanguageCode());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(localizedUrl));
        if (ActivityUtils.canHandleIntent(intent)) {
            startActivity(intent);
        }
    }

    /**
     * With profiles on, the decision waits for the profile list. A non-empty list that lacks the
     * active profile shows the benefit screen if it has exactly one profile and that screen was
     * never shown. Otherwise it opens who's-watching. An empty list, or one that holds the active
     * profile, goes to splash.
     */
    public final void proceedAfterLogin() {
        if (SettingsFlags.INSTANCE.isFeatureEnabled("profiles")) {
            GuideViewModel profileManager = new GuideViewModel();
            Profile activeProfile = profileManager.getActiveProfile();
            // The observer stays tied to this activity's lifecycle, so every new emission of the
            // list repeats the decision.
            profilesViewModel.getProfiles().observe(this, profiles -> {
                if (profiles != null && !profiles.isEmpty() && !profileManager.isProfileInList(activeProfile, profiles)) {
                    if (!PreferenceStore.get().getBoolean("benefit_screen_showed", false) && profiles.size() == 1) {
                        profileManager.setActiveProfile(profiles.get(0));
                        showBenefitScreen();
                    } else {
                        openWhosWatching();
                    }
                } else {
                    openSplashScreen();
                }
            });
        } else {
            initProfiles();
            openSplashScreen();
        }
    }

    public final void openSplashScreen() {
        Intent intent = new Intent(this, UcApplication.getInstance().isCacheEnabled() ? SplashScreenActivityLandscape.class : SplashScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task first, so Back cannot return to the
        // login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final void openWhosWatching() {
        // Unlike the splash screen, which uses the cache flag, the who's-watching variant follows
        // isLandscape.
        Class<?> activityClass = isLandscape() ? WhosWatchingActivityLandscape.class : WhosWatchingActivity.class;
        startActivity(new Intent(this, activityClass));
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
        // The listener is removed here and added again in onResume, so it is active only while
        // this screen is in the foreground.
        loginLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
    }
    @Override
    public void onResume() {
        super.onResume();
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }
    public final BrandLinks getBrandLinks() {
        return brand != null ? brand.getUrls() : null;
    }
    /**
     * The returned settings are not used here. Both outcomes go on to onSettingsLoaded, so login
     * does not stop on a device settings failure.
     */
    public final void loadDeviceSettings() {
        UcApplication.getInstance().getEventBus().getDeviceSettings(new ResultCallback2<DeviceSettings>() {
            @Override
            public void onError(ApiError error) {
                Logger4.log("getDevicesSettings - onError");
                onSettingsLoaded();
            }
            @Override
            public void onSuccess(DeviceSettings settings) {
                Logger4.log("getDevicesSettings - onSuccess");
                onSettingsLoaded();
            }});
    }

    public final void onSettingsLoaded() {
        // When the manager from getDownloadManager is disabled, its data is cleared and the
        // consent steps are skipped.
        if (UcApplication.getInstance().getDownloadManager().isEnabled()) {
            loadUserConsent();
        } else {
            UcApplication.getInstance().getDownloadManager().clear();
            proceedAfterLogin();
        }
    }

    /**
     * A fetch error skips consent and proceeds. On success, consent is initialized with the
     * fetched data.
     */
    public final void loadUserConsent() {
        UcApplication.getInstance().getEventBus().fetchUserConsent(new ResultCallback2<UserConsentData>() {
            @Override
            public void onError(ApiError error) {
                proceedAfterLogin();
            }

            @Override
            public void onSuccess(UserConsentData data) {
                initConsent(data);
            }
        });
    }

    public final void initConsent(UserConsentData data) {
        // The boolean passed is true only for the broker_qa environment. A failed initialization
        // proceeds without a banner, and success shows the banner.
        UcApplication.getInstance().getDownloadManager().initialize(data,
                new EnvironmentSettings().getEnvironment().equals("broker_qa"), new OTCallback() {
            @Override
            public void onFailure(OTResponse response) {
                proceedAfterLogin();
            }

            @Override
            public void onSuccess(OTResponse response) {
                showConsentBanner();
            }
        });
    }

    public final void showConsentBanner() {
        // proceedAfterLogin runs from the callback passed to requestConsent.
        UcApplication.getInstance().getDownloadManager().requestConsent(this, () -> proceedAfterLogin());
    }

    /**
     * Both outcomes continue to onLanguageSelected. On success the list is cached first.
     */
    public final void loadLanguages() {
        UcApplication.getInstance().getEventBus().getLanguages(new ResultCallback2<ArrayList<Language>>() {
            @Override
            public void onSuccess(ArrayList<Language> languageL) {
                LanguageCache.saveLanguageList(languageL);
                onLanguageSelected();
            }

            @Override
            public void onError(ApiError error) {
                Logger4.d(TAG, "getLanguages - error");
                onLanguageSelected();
            }
        });
    }

    public FormState getLoginState() {
        return loginState;
    }

    public OtpController getLoginViewModel() {
        return loginViewModel;
    }

}

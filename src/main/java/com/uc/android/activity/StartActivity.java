/*
 * Drives the first screen of app start as a chain of asynchronous server calls, where each
 * callback starts the next step. The chain ends by opening the splash, language, benefit or
 * who's-watching screen. From onResume the order is: feature flags, optional broker header, forced
 * update (not logged in only), CDN features, kids themes, themes, theme apply and sport widget,
 * auth/CDN check (with client auth and CDN load when needed), device settings, user consent or
 * OneTrust, profiles, routing. Fields such as cdnList, themesData and kidsThemesData are written
 * by earlier callbacks and read by later steps. The static helpers are bridges that anonymous
 * callbacks use to reach instance methods.
 */
package com.uc.android.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import com.ug.eon.android.R;
import com.uc.android.model.api.SportWidget;
import com.uc.android.model.authentication.ClientCredentialsResponse;
import com.uc.android.model.cdn.Cdn;
import com.uc.android.model.features.CdnFeature;
import com.uc.android.model.features.DeviceSettings;
import com.uc.android.model.profile.Profile;
import com.uc.android.model.theme.ThemesData;
import com.uc.android.model.update.ForcedUpdate;
import com.uc.android.model.userconsent.UserConsentData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.BrokerEnvironment;
import unnamed.EnvironmentSettings;
import unnamed.AuthSession;
import unnamed.ClientAuthHelper;
import unnamed.DeepLink;
import unnamed.DeepLinkHandler;
import unnamed.DeviceInfo;
import unnamed.EmptyState;
import unnamed.EonDataController;
import unnamed.ForcedUpdateDialog;
import unnamed.GuideViewModel;
import unnamed.Logger4;
import unnamed.PackageInfoHelper;
import unnamed.PreferenceStore;
import unnamed.ProfileStorage;
import unnamed.ProfileViewModel;
import unnamed.ResultCallback;
import unnamed.SettingsFlags;
import unnamed.ThemeHelper;
import unnamed.ThemeStore;
import unnamed.UcApplication;
import unnamed.ItemParser;

public class StartActivity extends BaseNavigationActivity {

  public static final String TAG = StartActivity.class.getSimpleName();

  /**
   * Filled only by loadCdns, so getDefaultCdn is reached only after the
   * authenticateClient/loadCdns path has run.
   */
  public List<Cdn> cdnList;
  public ProfileViewModel profileViewModel;
  public GuideViewModel profileManager;
  /**
   * handleIntent runs in onCreate unless the start came from a deep link; handleProfiles later
   * reads getDeepLink from it.
   */
  public final DeepLinkHandler navigationHistory = new DeepLinkHandler();

  public boolean isCdnReady;

  public ThemesData themesData;
  /**
   * Set by loadKidsThemes, from the server or from the ThemeStore fallback, before loadThemes
   * runs; openDefaultScreen reads it for kids profiles.
   */
  public ThemesData kidsThemesData;

  public static void loadThemesStep(StartActivity startActivity) {
    startActivity.loadThemes();
  }

  public static ThemesData getThemesData(StartActivity startActivity) {
    return startActivity.themesData;
  }

  public static ThemesData setThemesData(StartActivity startActivity, ThemesData themesData) {
    startActivity.themesData = themesData;
    return themesData;
  }

  private void onProfilesLoaded(List<Profile> list) {
    // A null or empty profile list goes to the splash screen without routing by profile.
    if (list == null || list.isEmpty()) {
      navigateToSplash();
    } else {
      handleProfiles(list);
    }
  }

  private void verifySession() {
    if (!isAuthenticated()) {
      // Runs from the background task started in onCreate; the reset is posted back with
      // runOnUiThread.
      runOnUiThread(() -> resetProfileState());
    }
  }

  public static void checkBrokerHeaderStep(StartActivity startActivity) {
    startActivity.checkBrokerHeader();
  }

  public static String getTag() {
    return TAG;
  }

  public static void openDefaultScreenStep(StartActivity startActivity) {
    startActivity.openDefaultScreen();
  }

  public static void loadSportWidgetStep(StartActivity startActivity) {
    startActivity.loadSportWidget();
  }

  public static void loadDeviceSettingsStep(StartActivity startActivity) {
    startActivity.checkUserConsent();
  }

  public static void onConsentInitialized(StartActivity startActivity) {
    startActivity.initOneTrust();
  }

  public static void loadProfilesStep(StartActivity startActivity) {
    startActivity.loadProfiles();
  }

  public static void onConsentData(StartActivity startActivity,
      UserConsentData userConsentData) {
    startActivity.initOneTrustSdk(userConsentData);
  }

  public static void loadCdnsStep(StartActivity startActivity) {
    startActivity.loadCdns();
  }

  public static List setCdnList(StartActivity startActivity, List list) {
    startActivity.cdnList = list;
    return list;
  }

  public static void onCdnsLoaded(StartActivity startActivity) {
    startActivity.onCdnsLoadedAndAuthed();
  }

  public static void onAuthChecked(StartActivity startActivity) {
    startActivity.checkCdnAndAuth();
  }

  public static void checkForcedUpdateStep(StartActivity startActivity) {
    startActivity.checkForcedUpdate();
  }

  public static void loadCdnFeaturesStep(StartActivity startActivity) {
    startActivity.loadCdnFeatures();
  }

  public static void loadKidsThemesStep(StartActivity startActivity) {
    startActivity.loadKidsThemes();
  }

  public static ThemesData getKidsThemesData(StartActivity startActivity) {
    return startActivity.kidsThemesData;
  }

  public static ThemesData setKidsThemesData(StartActivity startActivity,
      ThemesData themesData) {
    startActivity.kidsThemesData = themesData;
    return themesData;
  }

  public static void applyThemesStep(StartActivity startActivity,
      ThemesData themesData, ProfileStorage.StorageFile storageFile) {
    startActivity.applyThemesData(themesData, storageFile);
  }

  /**
   * Finishes this activity after starting the next one, so it is not left in the back stack.
   */
  public final void startScreen(Class<?> cls) {
    startActivity(new Intent(this, cls));
    finish();
  }

  /**
   * Reached only after the CDN list arrives. With a session, the default CDN is chosen and device
   * settings load; without one, the language screen opens, with the landscape variant chosen by
   * orientation.
   */
  public final void onCdnsLoadedAndAuthed() {
    if (isAuthenticated()) {
      setupCdn();
      Logger4.debug(TAG, "authenticated (CDN size > 1)");
      loadDeviceSettings();
      return;
    }
    Logger4.debug(TAG, "NOT authenticated (CDN size > 1)");
    if (isLandscape()) {
      startScreen(LanguageAndSPActivityLandscape.class);
    } else {
      startScreen(LanguageAndSPActivity.class);
    }
  }

	public final void loadFeatureFlags() {
		// Runs on every onResume. The flags are cached and reset before checkBrokerHeader reads
		// brokerTestHeader; an error shows the dialog and stops the chain.
		getAccountManager().getFeatureFlags(new ResultCallback<HashMap<String, Boolean>>() {
			@Override
			public void onSuccess(HashMap<String, Boolean> hashMap) {
				SettingsFlags.INSTANCE.setCachedFlags(hashMap);
				SettingsFlags.INSTANCE.resetFlags();
				checkNetworkState();
				StartActivity.checkBrokerHeaderStep(StartActivity.this);
			}

			@Override
			public void onError(ApiError apiError) {
				Logger4.error(StartActivity.getTag(), apiError.getMessage());
				showServerErrorDialog();
			}
		});
	}

	/**
	 * Empty override; this screen does not use the inherited connectivity check.
	 */
	@Override
	public void checkInternetConnection() {
	}

	public final void checkBrokerHeader() {
		// The broker path runs only when brokerTestHeader is enabled and the user is not logged
		// in. Otherwise a user who is not logged in goes to the forced-update check, and a
		// logged-in one skips it and goes to CDN features. Example: flag on and logged in makes
		// the condition true, so loadCdnFeatures runs.
		if (!SettingsFlags.INSTANCE.isFeatureEnabled("brokerTestHeader") || AppSettings.isLoggedIn()) {
			if (!AppSettings.isLoggedIn()) {
				checkForcedUpdate();
			} else {
				loadCdnFeatures();
			}
		} else {
			// The header is captured in a final local before the stored copy is cleared, so the
			// later callback can still send it.
			final String brokerHeader = DeviceInfo.getBrokerHeader();
			DeviceInfo.clearBrokerHeader();
			new ClientAuthHelper().fetch(new ResultCallback<ClientCredentialsResponse>() {
				@Override
				public void onError(ApiError apiError) {
					showServerErrorDialog();
				}

				@Override
				public void onSuccess(ClientCredentialsResponse clientCredentialsResponse) {
					// Either outcome of addDeviceHeader continues to the forced-update check; only
					// a client-credentials failure stops the chain.
					getAccountManager().addDeviceHeader(brokerHeader, new ResultCallback<Boolean>() {

						@Override
						public void onSuccess(Boolean bool) {
							Logger4.log("ADD DEVICE HEADER: " + bool);
							DeviceInfo.storeBrokerHeaderResult(bool);
							StartActivity.checkForcedUpdateStep(StartActivity.this);
						}

						@Override
						public void onError(ApiError apiError) {
							Logger4.error("DEVICE HEADER request failed, error: ", apiError.getMessage());
							StartActivity.checkForcedUpdateStep(StartActivity.this);
						}
					});
				}
			});
		}
	}

	public final void loadCdnFeatures() {
		// The returned features are not used here; success only continues to kids themes.
		getAccountManager().getCdnFeatures(new ResultCallback<ArrayList<CdnFeature>>() {
			@Override
			public void onError(ApiError apiError) {
				Logger4.error(StartActivity.getTag(), apiError.getMessage());
				showServerErrorDialog();
			}

			@Override
			public void onSuccess(ArrayList<CdnFeature> arrayList) {
				StartActivity.loadKidsThemesStep(StartActivity.this);
			}
		});
	}

	public final void loadCdns() {
		getAccountManager().getCdns(new ResultCallback<List<Cdn>>() {
			@Override
			public void onError(ApiError apiError) {
				showServerErrorDialog();
			}

			@Override
			public void onSuccess(List<Cdn> list) {
				StartActivity.setCdnList(StartActivity.this, list);
				StartActivity.onCdnsLoaded(StartActivity.this);
			}
		});
	}

	/**
	 * Returns the first CDN marked default, or else the first entry. Example: [A, B(default)]
	 * gives B, and [A, B] with neither marked default gives A. An empty list throws
	 * IndexOutOfBoundsException at get(0).
	 */
	public final Cdn getDefaultCdn() {
		for (Cdn cdn : this.cdnList) {
			if (cdn.isDefault()) {
				return cdn;
			}
		}
		return this.cdnList.get(0);
	}

	public final void loadThemes() {
		// Server themes are stored and written through applyThemesStep. On error the mobile themes
		// from ThemeStore are used and are not written back.
		getAccountManager().getThemes(new ResultCallback<ThemesData>() {
			@Override
			public void onError(ApiError apiError) {
				Logger4.error(StartActivity.getTag(), "Themes data error: " + apiError.getMessage());
				ThemesData themes = new ThemeStore().loadMobileThemes();
				StartActivity.setThemesData(StartActivity.this, themes);
				completeThemesLoading();
			}

			@Override
			public void onSuccess(ThemesData themesData) {
				Logger4.info("Themes data success");
				StartActivity.setThemesData(StartActivity.this, themesData);
				StartActivity.applyThemesStep(StartActivity.this, StartActivity.getThemesData(StartActivity.this), ProfileStorage.StorageFile.THEMES);
				completeThemesLoading();
			}

			// Shared by both outcomes: applies the theme for the current profile type, then
			// continues to the sport widget.
			public final void completeThemesLoading() {
				openDefaultScreenStep(StartActivity.this);
				loadSportWidgetStep(StartActivity.this);
			}
		});
	}

	public final void loadDeviceSettings() {
		// The response is not used; both outcomes continue to checkUserConsent through
		// loadDeviceSettingsStep.
		getAccountManager().getDeviceSettings(new ResultCallback<DeviceSettings>() {
			@Override
			public void onError(ApiError apiError) {
				loadDeviceSettingsStep(StartActivity.this);
			}

			@Override
			public void onSuccess(DeviceSettings deviceSettings) {
				loadDeviceSettingsStep(StartActivity.this);
			}
		});
	}

	public final void loadKidsThemes() {
		// Kids themes are loaded before regular themes, so kidsThemesData is set by the time
		// openDefaultScreen runs.
		getAccountManager().getKidsThemes(new ResultCallback<ThemesData>() {
			@Override
			public void onError(ApiError apiError) {
				Logger4.error(StartActivity.getTag(), "Kids themes data error: " + apiError.getMessage());
				ThemesData kidsThemes = new ThemeStore().loadKidsThemes();
				setKidsThemesData(StartActivity.this, kidsThemes);
				loadThemesStep(StartActivity.this);
			}

			@Override
			public void onSuccess(ThemesData themesData) {
				Logger4.info("Kids themes data success");
				setKidsThemesData(StartActivity.this, themesData);
				StartActivity.applyThemesStep(StartActivity.this, StartActivity.getKidsThemesData(StartActivity.this), ProfileStorage.StorageFile.THEMES_KIDS);
				loadThemesStep(StartActivity.this);
			}
		});
	}

	public final void loadSportWidget() {
		// The widget result is not used; both outcomes go on to checkCdnAndAuth.
		getAccountManager().getSportWidget(new ResultCallback<SportWidget>() {
			@Override
			public void onError(ApiError apiError) {
				Logger4.error(StartActivity.getTag(), apiError.getMessage());
				StartActivity.onAuthChecked(StartActivity.this);
			}

			@Override
			public void onSuccess(SportWidget sportWidget) {
				StartActivity.onAuthChecked(StartActivity.this);
			}
		});
	}

	public final void authenticateClient() {
		// Client credentials must succeed before the CDN list is requested; failure stops with the
		// dialog.
		new ClientAuthHelper().fetch(new ResultCallback<ClientCredentialsResponse>() {
			@Override
			public void onError(ApiError apiError) {
				showServerErrorDialog();
			}

			@Override
			public void onSuccess(ClientCredentialsResponse clientCredentialsResponse) {
				loadCdnsStep(StartActivity.this);
			}
		});
	}

	public final void loadUserConsent() {
		// On error the OneTrust setup is skipped and profiles load directly.
		UcApplication.getInstance().getEventBus().fetchUserConsent(new ResultCallback<UserConsentData>() {
			@Override
			public void onError(ApiError apiError) {
				loadProfilesStep(StartActivity.this);
			}

			@Override
			public void onSuccess(UserConsentData userConsentData) {
				StartActivity.onConsentData(StartActivity.this, userConsentData);
			}
		});
	}

	public final void checkUserConsent() {
		// Without consent, images are prefetched and the flow goes straight to profiles.
		if (UcApplication.getInstance().getDownloadManager().hasConsent()) {
			loadUserConsent();
		} else {
			UcApplication.getInstance().prefetchImages();
			loadProfiles();
		}
	}

	public final void initOneTrustSdk(UserConsentData userConsentData) {
		// The second argument is true only when the environment string equals "broker_qa". On
		// failure OneTrust is skipped and profiles load.
		UcApplication.getInstance().getDownloadManager().initialize(userConsentData, new EnvironmentSettings().getEnvironment().equals("broker_qa"), new OTCallback() {

			@Override
			public void onSuccess(OTResponse oTResponse) {
				Logger4.info("Initialized OneTrustSDK");
				onConsentInitialized(StartActivity.this);
			}

			@Override
			public void onFailure(OTResponse oTResponse) {
				Logger4.log("Error initializing OneTrustSDK" + oTResponse);
				loadProfilesStep(StartActivity.this);
			}
		});
	}

	public final boolean isAuthenticated() {
		return AppState.hasSession();
	}

	/**
	 * Turns off the profiles feature, clears the profile manager and refreshes EonDataController;
	 * loadProfiles and verifySession both use it.
	 */
	public final void resetProfileState() {
		SettingsFlags.INSTANCE.disableFeature("profiles");
		this.profileManager.reset();
		EonDataController.refresh();
	}

	public final void loadProfiles() {
		// The after-error marker is consumed here by setting it false, so only the next load after
		// an error start disables profiles and goes to splash.
		if (SettingsFlags.INSTANCE.isAppStartedAfterError()) {
			SettingsFlags.INSTANCE.setAppStartedAfterError(false);
			SettingsFlags.INSTANCE.disableFeature("profiles");
			navigateToSplash();
			return;
		}
		if (!SettingsFlags.INSTANCE.isFeatureEnabled("profiles")) {
			resetProfileState();
			navigateToSplash();
			return;
		}
		// Observes LiveData tied to this activity, so onProfilesLoaded can run again whenever a
		// new list is delivered.
		this.profileViewModel.getProfiles().observe(this, list -> onProfilesLoaded((List) list));
	}


	public final void setupCdn() {
		Cdn cdn = getDefaultCdn();
		// The broker environment instance is cleared before the new CDN is saved; the logs then
		// show the saved CDN and the API URL.
		BrokerEnvironment.clearInstance();
		AuthSession.saveCdn(cdn);
		Logger4.debug(TAG, "selected CDN: " + AuthSession.getSelectedCdn());
		Logger4.debug(TAG, "environment: " + BrokerEnvironment.getApiUrl());
	}

	/**
	 * Saves the list, deletes storage folders for profiles not in it, then routes. A selectable,
	 * non-default current profile goes to splash. A single profile with the benefit screen not yet
	 * shown opens BenefitScreenActivity. Example: two profiles, default current, benefit shown,
	 * deep link not EmptyState leads to splash.
	 */
	public final void handleProfiles(List<Profile> list) {
		this.profileManager.saveProfiles(list);
		ProfileStorage.deleteStaleProfileDirs(list);
		Profile profile = this.profileManager.getCurrentProfile();
		boolean isProfileSelectable = this.profileManager.isProfileSelectable(profile, list);
		if (isProfileSelectable && profile != null && !profile.isDefault()) {
			navigateToSplash();
		} else if (!PreferenceStore.getPreferences().getBoolean("benefit_screen_showed", false) && list.size() == 1) {
			this.profileManager.setCurrentProfile(list.get(0));
			startScreen(BenefitScreenActivity.class);
		} else {
			DeepLink lastRecord = this.navigationHistory.getDeepLink();
			// An unselectable profile, or an EmptyState as the last deep link, resets the profile
			// manager and opens who's-watching; otherwise splash.
			if (!isProfileSelectable || (lastRecord instanceof EmptyState)) {
				this.profileManager.reset();
				startScreen(isLandscape() ? WhosWatchingActivityLandscape.class : WhosWatchingActivity.class);
			} else {
				navigateToSplash();
			}
		}
	}

	public final void checkCdnAndAuth() {
		this.isCdnReady = AuthSession.isCdnReady();
		// A logged-in user, or one with a session and a ready CDN, skips client auth and the CDN
		// fetch; anyone else goes through authenticateClient and loadCdns.
		if ((isAuthenticated() && AuthSession.isCdnReady()) || AppSettings.isLoggedIn()) {
			Logger4.debug(TAG, "authenticated and has CDN info");
			loadDeviceSettings();
		} else {
			authenticateClient();
		}
	}

	public final void applyThemesData(ThemesData themesData, ProfileStorage.StorageFile storageFile) {
		// Serialises with ItemParser and writes to the given storage file, either THEMES or
		// THEMES_KIDS.
		ProfileStorage.writeString(storageFile, new ItemParser().serialize(themesData));
	}

	public final void openDefaultScreen() {
		if (this.profileManager.isKidsProfile()) {
			// Picks the kids or regular theme set by profile type; both are applied with false as
			// the second argument.
			ThemeHelper.INSTANCE.applyThemesData(this.kidsThemesData, false);
		} else {
			ThemeHelper.INSTANCE.applyThemesData(this.themesData, false);
		}
	}

	public final void initOneTrust() {
		// Kids profiles skip the consent request and load profiles directly.
		if (this.profileManager.isKidsProfile()) {
			loadProfiles();
		} else {
			UcApplication.getInstance().getDownloadManager().requestConsent(this, () -> loadProfiles());
		}
	}

	public final void checkForcedUpdate() {
		// Compares the installed version code with the server's minimum and current versions.
		// Example with min 100 and current 120: installed 90 shows the blocking dialog and the
		// chain stops here, 110 shows the optional dialog and continues through its callback, and
		// 120 continues directly.
		ForcedUpdateDialog forcedUpdateDialog = new ForcedUpdateDialog();
		getAccountManager().getForcedUpdate(new ResultCallback<ForcedUpdate>() {
			public static void continueAfterUpdate(StartActivity startActivity) {
				StartActivity.loadCdnFeaturesStep(startActivity);
			}

			@Override
			public void onError(ApiError apiError) {
				Logger4.error(StartActivity.getTag(), "Forced update dialog error");
				showServerErrorDialog();
			}

			@Override
			public void onSuccess(ForcedUpdate forcedUpdate) {
				int minVersion = forcedUpdate.getMinVersion();
				int currentVersion = forcedUpdate.getCurrentVersion();
				try {
					PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					int versionCode = (int) PackageInfoHelper.getVersionCode(packageInfo);
					if (versionCode < minVersion) {
						forcedUpdateDialog.showBlocking(StartActivity.this);
					} else if (versionCode < currentVersion) {
						forcedUpdateDialog.showOptional(StartActivity.this, () ->
								continueAfterUpdate(StartActivity.this));
					} else {
						Logger4.debug(StartActivity.getTag(), "Forced update check passed");
						StartActivity.loadCdnFeaturesStep(StartActivity.this);
					}
				} catch (PackageManager.NameNotFoundException e) {
					Logger4.logThrowable(e);
					Logger4.error(StartActivity.getTag(), "Package info - name not found");
					StartActivity.loadCdnFeaturesStep(StartActivity.this);
				}
			}
		});
	}


	/**
	 * When should_try_deep_link_on_adult is set, ActivityHelper opens the deep link instead of the
	 * splash screen, and this branch does not call finish. Otherwise the splash variant matching
	 * the orientation opens.
	 */
	public final void navigateToSplash() {
		if (getIntent().getBooleanExtra("should_try_deep_link_on_adult", false)) {
			new ActivityHelper(this).openDeepLink(true);
		} else if (isLandscape()) {
			startScreen(SplashScreenActivityLandscape.class);
		} else {
			startScreen(SplashScreenActivity.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		if (!getIntent().getBooleanExtra("is_from_deep_link", false)) {
			this.navigationHistory.handleIntent();
		}
		// The session check runs off the UI thread and posts its reset back; profileManager is
		// assigned on the lines after this call.
		ClientAuthHelper.runAsync(() -> verifySession());
		this.profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
		this.profileManager = new GuideViewModel();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadFeatureFlags();
	}
}

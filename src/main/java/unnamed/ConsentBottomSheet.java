/*
 * Shows a consent flow in a bottom-sheet dialog whose one fragment container holds a banner, a
 * preference center or a vendor list, each under its own tag. screenState records which of them is
 * showing and decides what closing does. Button codes from the child fragments arrive through the
 * three listener interfaces. Choices go to saveAndClose, which saves consent on a new thread,
 * sends tracking events and calls e3. onCreate reads initialScreen, so setInitialScreen must come
 * first, as newInstance arranges.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class ConsentBottomSheet extends BottomSheetDialogFragment implements PreferenceCenterFragment.PreferenceCenterListener, BannerFragment.BannerListener, VendorListFragment.VendorListListener {

    public BottomSheetBehavior behavior;
    public BottomSheetDialog dialog;
    public Context context;
    public int screenState; // 0 = banner, 1 = preference center, 3 = vendor list from banner, 4 = vendor list from preference center
    public ConsentConfig consentConfig;
    public FrameLayout bottomSheet;
    public OTPublishersHeadlessSDK headlessSdk;
    /**
     * Set only by showBanner; setFocusedButton writes into this fragment's bundle and does nothing
     * while it is null.
     */
    public Fragment bannerFragment;
    public EventTracker eventTracker;
    public int initialScreen;

    /**
     * Runs from the show listener set in onCreateDialog. applyFullHeight first looks up the sheet
     * under BannerIds.sheetFrame. The lookup under DialogIds.sheetFrame then replaces bottomSheet
     * and behavior if it finds a frame, so one of the two lookups must set behavior before its
     * methods are called.
     */
    private void setupDialog(DialogInterface dialogInterface) {
        this.dialog = (BottomSheetDialog) dialogInterface;
        applyFullHeight(this.dialog);
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(DialogIds.sheetFrame);
        this.bottomSheet = frameLayout;
        if (frameLayout != null) {
            this.behavior = BottomSheetBehavior.from(frameLayout);
        }
        // With cancel and outside touch turned off, back reaches onCloseClicked only through the
        // key listener below.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.behavior.O0(true);
        this.behavior.H0(false);
        this.behavior.K0(getScreenHeight());
        this.dialog.setOnKeyListener((keyDialog, keyCode, event) -> this.handleBackKey(keyDialog, keyCode, event));
    }

    private boolean handleBackKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so each press closes once, on
        // release; returning false leaves the event unconsumed.
        if (i == 4 && keyEvent.getAction() == 1) {
            onCloseClicked();
        }
        return false;
    }

    /**
     * Runs on the thread started by saveAndClose and passes the event name, such as Banner - Allow
     * All, to the SDK.
     */
    private void saveConsent(String str) {
        OTLogger.m("OneTrust", "Saving Consent on BG thread");
        this.headlessSdk.saveConsent(str);
    }

    public void setConsentConfig(ConsentConfig consentConfig) {
        this.consentConfig = consentConfig;
    }

    /**
     * Stretches the sheet frame to the display height from getScreenHeight, for example 1920
     * pixels on a 1920-pixel-tall display. If no frame is found, nothing changes.
     */
    public final void applyFullHeight(BottomSheetDialog sheetDialog) {
        this.bottomSheet = (FrameLayout) sheetDialog.findViewById(BannerIds.sheetFrame);
        if (this.bottomSheet != null) {
            this.behavior = BottomSheetBehavior.from(this.bottomSheet);
            ViewGroup.LayoutParams layoutParams = this.bottomSheet.getLayoutParams();
            int screenHeight = getScreenHeight();
            if (layoutParams != null) {
                layoutParams.height = screenHeight;
            }
            this.bottomSheet.setLayoutParams(layoutParams);
            this.behavior.P0(3);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = q0();
        ConfigInitializer.getInstance().initialize(this.context);
        OtSettings otSettings = OtSettings.getInstance();
        otSettings.initialize(this.context);
        SdkInitializer.getInstance().initialize(this.context);
        this.eventTracker = new EventTracker();
        Context context = this.context;
        // The SDK object is made only when a context exists and no SDK object was made before.
        if (!(context == null || this.headlessSdk != null)) {
            this.headlessSdk = new OTPublishersHeadlessSDK(context);
        }
        try {
            if (false) {
                throw (JSONException) null;
            }
            // Both vendor list singletons get their data from a separate getVendorListData call on
            // otSettings.
            if (this.context != null) {
                VendorListManager.getInstance().setData(otSettings.getVendorListData(this.context));
                VendorListManager.getInstance().initialize(this.context);
                VendorDataStore.getInstance().setData(otSettings.getVendorListData(this.context));
            }
        } catch (JSONException e) {
            OTLogger.l("OneTrust", "error while initializing VL data, err = " + e.getMessage());
        }
        if (this.initialScreen == 0) {
            showBanner();
        } else {
            showPreferenceCenter();
        }
    }

    /**
     * Starts the save on a new thread, apart from the calling thread. It then sends two tracking
     * events, one typed by i and one of type 17 carrying the name str, and then calls e3.
     */
    public final void saveAndClose(String str, int i) {
        new Thread(() -> saveConsent(str)).start();
        this.eventTracker.sendEvent(new TrackingEvent2(i), this.consentConfig);
        trackEvent(str);
        e3();
    }

    /**
     * Sends event 12 and puts a vendor list into the shared container. map and z come from
     * onVendorListRequested as the map and true, or from the banner path as null and false.
     */
    public final void showVendorList(Map<String, String> map, boolean z) {
        this.eventTracker.sendEvent(new TrackingEvent2(12), this.consentConfig);
        VendorListFragment vendorListFragment = VendorListFragment.newInstance("OT_VENDOR_LIST", this.consentConfig, this, this.headlessSdk, map, z);
        v0().q().s(BannerIds.fragmentContainer, vendorListFragment).h("OT_VENDOR_LIST").j();
    }

    /**
     * Reads the default display's pixel height through the Activity's window manager. The context
     * from w0 must be a non-null Activity: null throws NullPointerException and any other type
     * fails the cast.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Context context = w0();
        Objects.requireNonNull(context);
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return new EventTracker().inflateView(this.context, layoutInflater, viewGroup, LayoutIds.consentLayout);
    }

    /**
     * The checks run one after another, not as else-if, so their ascending order matters. State 4
     * becomes 1 only after the state-1 test has passed, and states 1 and 3 become 0 after the
     * state-0 test. From the banner (state 0), only event 2 is sent. From any other state,
     * v0().e1() is called, and when v0().r0() is at most 1 the name is tracked and e3 is called.
     * The name stays Preference Center - Close even for the vendor list states.
     */
    public final void onCloseClicked() {
        String eventName = "Preference Center - Close";
        if (this.screenState == 0) {
            this.eventTracker.sendEvent(new TrackingEvent2(2), this.consentConfig);
            eventName = "Banner - Close";
        }
        if (this.screenState == 1) {
            this.eventTracker.sendEvent(new TrackingEvent2(6), this.consentConfig);
            setScreenState(0);
        }
        if (this.screenState == 3) {
            this.eventTracker.sendEvent(new TrackingEvent2(13), this.consentConfig);
            setScreenState(0);
        }
        if (this.screenState == 4) {
            this.eventTracker.sendEvent(new TrackingEvent2(13), this.consentConfig);
            setScreenState(1);
        }
        if (!eventName.equals("Banner - Close")) {
            v0().e1();
        }
        if (v0().r0() <= 1 && !eventName.equals("Banner - Close")) {
            trackEvent(eventName);
            e3();
        }
    }

    public final void setScreenState(int i) {
        this.screenState = i;
    }

    /**
     * Focus is set to 0 on the fragment just created, before its transaction runs.
     */
    public final void showBanner() {
        setScreenState(0);
        this.bannerFragment = BannerFragment.newInstance("OT_BANNER", this);
        FragmentTransaction transaction = v0().q();
        setFocusedButton(0);
        transaction.s(BannerIds.fragmentContainer, this.bannerFragment).h("OT_BANNER").j();
    }

    public final void setInitialScreen(int i) {
        this.initialScreen = i;
    }

    public final void showPreferenceCenter() {
        setScreenState(1);
        PreferenceCenterFragment fragment = PreferenceCenterFragment.newInstance("OT_PC", this.consentConfig, this, this.headlessSdk);
        v0().q().s(BannerIds.fragmentContainer, fragment).h("OT_PC").j();
    }

    /**
     * Stores i under OT_TV_FOCUSED_BTN in the banner fragment's u0 bundle. The value is 0 for the
     * banner, 1 when moving to the preference center or its vendor list, and 2 for the vendor list
     * from the banner.
     */
    public final void setFocusedButton(int i) {
        Fragment fragment = this.bannerFragment;
        if (!(fragment == null || fragment.u0() == null)) {
            this.bannerFragment.u0().putInt("OT_TV_FOCUSED_BTN", i);
        }
    }

    @Override
    public void onPreferenceCenterOpened() {
        this.eventTracker.sendEvent(new TrackingEvent2(5), this.consentConfig);
        showPreferenceCenter();
        setFocusedButton(1);
    }

    @Override
    public void onButtonClicked(int i) {
        // Each code is checked separately and matches one action. Codes 11 to 13 come from the
        // banner, 14, 21 and 22 from the preference center, and 31 to 33 from the vendor list;
        // each saves and closes with its own tracking type. Code 15 opens the vendor list from the
        // banner, 23 acts as close, and any other code does nothing.
        if (i == 14) {
            saveAndClose("Preference Center - Confirm", 10);
        }
        if (i == 11) {
            saveAndClose("Banner - Allow All", 3);
        }
        if (i == 12) {
            saveAndClose("Banner - Reject All", 4);
        }
        if (i == 21) {
            saveAndClose("Preference Center - Allow All", 8);
        }
        if (i == 22) {
            saveAndClose("Preference Center - Reject All", 9);
        }
        if (i == 13) {
            saveAndClose("Banner - Close", 2);
        }
        if (i == 15) {
            setScreenState(3);
            setFocusedButton(2);
            showVendorList(null, false);
        }
        if (i == 32) {
            saveAndClose("VendorList - Reject All", 20);
        }
        if (i == 31) {
            saveAndClose("VendorList - Allow All", 19);
        }
        if (i == 33) {
            saveAndClose("VendorList - Confirm", 14);
        }
        if (i == 23) {
            onCloseClicked();
        }
    }

    @Override
    public void onVendorListRequested(Map<String, String> map) {
        // State 4 marks a vendor list opened from the preference center, so closing it returns to
        // state 1.
        setScreenState(4);
        setFocusedButton(1);
        showVendorList(map, true);
    }

    public final void trackEvent(String str) {
        TrackingEvent2 trackingEvent2 = new TrackingEvent2(17);
        trackingEvent2.setEventName(str);
        this.eventTracker.sendEvent(trackingEvent2, this.consentConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.setOnShowListener(dialogInterface -> setupDialog(dialogInterface));
        return onCreateDialog;
    }

    /**
     * str goes into the argument bundle under FRAGMENT_TAG through M2, while consentConfig and the
     * initial screen are kept only in fields.
     */
    public static ConsentBottomSheet newInstance(String str, ConsentConfig consentConfig, int i) {
        ConsentBottomSheet consentBottomSheet = new ConsentBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", str);
        consentBottomSheet.M2(bundle);
        consentBottomSheet.setConsentConfig(consentConfig);
        consentBottomSheet.setInitialScreen(i);
        return consentBottomSheet;
    }
}

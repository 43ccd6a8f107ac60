/*
 * Bottom-sheet dialog fragment that lists preference-center groups as filters and lets the user
 * apply or cancel a selection. newInstance stores the tag, filter map and configuration; sdk and
 * filterListener must be set through setters before the view is created. onCreateView binds views,
 * loads the preference-center data and the adapter, applies default colours, then overrides them
 * from the UI config. When the dialog is shown, setupDialog sizes the sheet and makes it
 * non-cancellable, and the back key is routed to e3. Apply passes the adapter's selection to
 * filterListener; cancel and back only call e3.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceCenterFragment2 extends BottomSheetDialogFragment implements PurposeListAdapter.FilterChangeListener, View.OnClickListener, EventCallback {
    public RecyclerView groupsRecyclerView;
    public BottomSheetDialog bottomSheetDialog;
    public int themeResId;
    public TextView cancelFiltersText;
    public BottomSheetBehavior bottomSheetBehavior;
    public Button applyFiltersButton;
    public View dividerView;
    public FilterListener filterListener;
    /**
     * Without an sdk, E1 calls e3 and onCreateView returns null, so nothing is built.
     */
    public OTPublishersHeadlessSDK sdk;
    public RelativeLayout footerLayout;
    public TextView titleText;
    public FrameLayout bottomSheetLayout;
    public RelativeLayout headerLayout;
    /**
     * Handed to the adapter as its starting selection; onFiltersSelected replaces this field
     * later.
     */
    public Map<String, String> selectedFilters;
    public PurposeListAdapter adapter;
    public Context context;
    public OTConfiguration otConfiguration;
    /**
     * Stays null when the UI config fails to parse, which makes applyVendorListStyles fall back to
     * preference-center colours.
     */
    public UiConfig uiProperties;
    /**
     * Source of the fallback colours and texts, read by key; it stays null until
     * loadPreferenceCenterData succeeds.
     */
    public JSONObject preferenceCenterData;

    /**
     * Runs when the dialog is shown, after its content views exist.
     */
    private void setupDialog(DialogInterface di) {
        this.bottomSheetDialog = (BottomSheetDialog) di;
        this.configureBottomSheet(this.bottomSheetDialog);
        // A second lookup under a different id; if it finds a view, that view and its behaviour
        // replace what configureBottomSheet just stored.
        this.bottomSheetLayout = (FrameLayout) this.bottomSheetDialog.findViewById(DialogIds.designBottomSheet);
        if (this.bottomSheetLayout != null) {
            this.bottomSheetBehavior = BottomSheetBehavior.k0(this.bottomSheetLayout);
        }
        // With cancelling off, back presses and outside touches no longer close the sheet by
        // themselves; the key listener decides instead.
        this.bottomSheetDialog.setCancelable(false);
        this.bottomSheetDialog.setCanceledOnTouchOutside(false);
        this.bottomSheetDialog.setOnKeyListener((dialog, keyCode, event) -> this.onDialogKey(dialog, keyCode, event));
    }

    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back key released
        if (keyCode == 4 && event.getAction() == 1) {
            this.e3();
        }
        // Returning false leaves the key event unconsumed, but because the dialog is not
        // cancelable, its default back handling does not close it.
        return false;
    }

    /**
     * consentConfig is accepted but not stored.
     */
    public static PreferenceCenterFragment2 newInstance(String tag, ConsentConfig consentConfig, Map<String, String> filterMap, OTConfiguration otConfiguration) {
        PreferenceCenterFragment2 fragment = new PreferenceCenterFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", tag);
        // sdk and filterListener are not set here, so callers must still call setSdk and
        // setFilterListener.
        fragment.M2(bundle);
        fragment.setFilterMap(filterMap);
        fragment.setConfiguration(otConfiguration);
        return fragment;
    }

    /**
     * Must run before setClickListeners and the styling methods, which all dereference these
     * fields without null checks.
     */
    public final void bindViews(View layout) {
        (this.groupsRecyclerView = (RecyclerView) layout.findViewById(BannerIds.filterList)).setHasFixedSize(true);
        this.groupsRecyclerView.setLayoutManager(new LinearLayoutManager(this.q0()));
        this.cancelFiltersText = (TextView) layout.findViewById(BannerIds.cancelFilter);
        this.footerLayout = (RelativeLayout) layout.findViewById(BannerIds.footerLayout);
        this.titleText = (TextView) layout.findViewById(BannerIds.filterTitle);
        this.applyFiltersButton = (Button) layout.findViewById(BannerIds.applyFilterButton);
        this.footerLayout = (RelativeLayout) layout.findViewById(BannerIds.footerLayout);
        this.headerLayout = (RelativeLayout) layout.findViewById(BannerIds.headerLayout);
        this.dividerView = layout.findViewById(BannerIds.divider);
    }

    /**
     * Font and size come from the button property. Text and background colour come from the
     * property when set, otherwise from "PcButtonTextColor" and "PcButtonColor" in the
     * preference-center data. A missing fallback key throws JSONException to the caller. Font size
     * is parsed as a float, so "14" gives setTextSize(14f).
     */
    public final void applyButtonStyle(Button button, ButtonProperty buttonProperty) throws JSONException {
        FontProperty textProperty = buttonProperty.getFontProperty();
        new EventTracker().applyButtonFont(button, textProperty, this.otConfiguration);
        if (!ConsentChecker.isEmpty(textProperty.getFontSize())) {
            button.setTextSize(Float.parseFloat(textProperty.getFontSize()));
        }
        if (!ConsentChecker.isEmpty(buttonProperty.getTextColor())) {
            button.setTextColor(Color.parseColor(buttonProperty.getTextColor()));
        } else {
            button.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcButtonTextColor")));
        }
        String buttonColor = !ConsentChecker.isEmpty(buttonProperty.getBackgroundColor()) ? buttonProperty.getBackgroundColor() : this.preferenceCenterData.getString("PcButtonColor");
        EventTracker.applyButtonBackground(this.context, button, buttonProperty, buttonColor, buttonProperty.getCornerRadius());
    }

    /**
     * Follows the same fallback pattern as applyButtonStyle, but catches a missing "PcTextColor"
     * itself. Alignment must be an integer string such as "4", passed unchanged to
     * setTextAlignment; a non-numeric value throws NumberFormatException.
     */
    public final void applyTextStyle(TextView textView, TextProperty property) {
        FontProperty textProperty = property.getFontProperty();
        new EventTracker().applyTextFont(textView, textProperty, this.otConfiguration);
        if (!ConsentChecker.isEmpty(textProperty.getFontSize())) {
            textView.setTextSize(Float.parseFloat(textProperty.getFontSize()));
        }
        if (!ConsentChecker.isEmpty(property.getTextColor())) {
            textView.setTextColor(Color.parseColor(property.getTextColor()));
        } else {
            try {
                textView.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcTextColor")));
            } catch (JSONException e) {
                OTLogger.l("OneTrust", "error while parsing " + e.getMessage());
            }
        }
        if (!ConsentChecker.isEmpty(property.getTextAlignment())) {
            textView.setTextAlignment(Integer.parseInt(property.getTextAlignment()));
        }
    }

    @Override
    public void E1(Bundle savedInstanceState) {
        super.E1(savedInstanceState);
        this.T2(true);
        // Calls e3 at once if no sdk was supplied, matching the null return in onCreateView.
        if (this.sdk == null) {
            this.e3();
        }
    }

    /**
     * Multiplying before dividing keeps precision. A 1001 px screen gives 2002 / 3 = 667, where
     * dividing first would give 666. This also runs from onConfigurationChanged, so the sheet is
     * resized for the new screen height.
     */
    public final void configureBottomSheet(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(BannerIds.bottomSheetContainer);
        if (this.bottomSheetLayout != null) {
            this.bottomSheetBehavior = BottomSheetBehavior.k0(this.bottomSheetLayout);
            ViewGroup.LayoutParams params = this.bottomSheetLayout.getLayoutParams();
            int height = this.getScreenHeight();
            // The sheet takes two thirds of the screen height
            if (params != null) {
                params.height = height * 2 / 3;
            }
            // setLayoutParams is reached even when params is null; only the height change depends
            // on it.
            this.bottomSheetLayout.setLayoutParams(params);
            if (this.bottomSheetBehavior != null) {
                this.bottomSheetBehavior.P0(3);
                this.bottomSheetBehavior.K0(this.bottomSheetLayout.getMeasuredHeight());
            }
        }
    }

    public void setConfiguration(OTConfiguration otConfiguration) {
        this.otConfiguration = otConfiguration;
    }

    public void setSdk(OTPublishersHeadlessSDK sdk) {
        this.sdk = sdk;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is captured before the sdk check, so it is set even when no view is built.
        this.context = this.w0();
        if (this.sdk == null) {
            return null;
        }
        EventTracker eventTracker = new EventTracker();
        // The order of the calls below matters. themeResId must exist before
        // loadPreferenceCenterData reads it. Views must be bound before the adapter is attached to
        // groupsRecyclerView. Default styles are applied first, so the UI-config styles override
        // them.
        View vendorListLayout = eventTracker.inflateLayout(this.context, inflater, container, LayoutIds.filterListFragment);
        this.themeResId = EventTracker.resolveTheme(this.context, this.otConfiguration);
        this.bindViews(vendorListLayout);
        this.setClickListeners();
        this.loadPreferenceCenterData();
        this.applyDefaultStyles();
        this.applyVendorListStyles();
        return vendorListLayout;
    }

    /**
     * The host context must be an Activity; any other context fails the cast.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Context hostContext = this.w0();
        Objects.requireNonNull(hostContext);
        ((Activity) hostContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public final void setFilterMap(Map<String, String> filterMap) {
        this.selectedFilters = filterMap;
    }

    /**
     * Two separate try blocks mean a bad UI config does not stop the data and adapter from
     * loading; in that case the adapter gets a null item text colour. The adapter is built from
     * the parsed "Groups" array, the default text colour and the current selectedFilters, and this
     * fragment is its change listener.
     */
    public void loadPreferenceCenterData() {
        try {
            this.uiProperties = new UiConfigParser(this.context).loadConfig(this.themeResId);
        } catch (JSONException e) {
            OTLogger.l("OTPurposeListFragment", "Error in ui property object, error message = " + e.getMessage());
        }
        try {
            this.preferenceCenterData = this.sdk.getPreferenceCenterData();
            this.adapter = new PurposeListAdapter(new EventTracker().parseGroups(this.preferenceCenterData.getJSONArray("Groups")), this.preferenceCenterData.getString("PcTextColor"), this.selectedFilters, this.uiProperties, this.uiProperties != null ? this.uiProperties.getItemTextProperty().getTextColor() : null, this.otConfiguration, this);
            this.groupsRecyclerView.setAdapter(this.adapter);
        } catch (JSONException e) {
            OTLogger.l("OTPurposeListFragment", "Error in PC data initialization. Error msg = " + e.getMessage());
        }
    }

    public final void setClickListeners() {
        this.applyFiltersButton.setOnClickListener(this);
        this.cancelFiltersText.setOnClickListener(this);
    }

    /**
     * Header and footer backgrounds and the divider colour change only when the UI config gives a
     * non-empty value; otherwise the defaults from applyDefaultStyles stay. Title and cancel text
     * both take the same getTextProperty style.
     */
    public final void applyVendorListStyles() {
        if (this.uiProperties != null) {
            if (!ConsentChecker.isEmpty(this.uiProperties.getBackgroundColor())) {
                this.applyHeaderBackground();
            }
            TextProperty vendorPrimaryTextProperty = this.uiProperties.getTextProperty();
            this.applyTextStyle(this.titleText, vendorPrimaryTextProperty);
            TextProperty vendorSecondaryTextProperty = this.uiProperties.getTextProperty();
            this.applyTextStyle(this.cancelFiltersText, vendorSecondaryTextProperty);
            ButtonProperty applyButtonProperty = this.uiProperties.getApplyButtonProperty();
            if (!ConsentChecker.isEmpty(this.uiProperties.getDividerColor())) {
                this.dividerView.setBackgroundColor(Color.parseColor(this.uiProperties.getDividerColor()));
            }
            try {
                this.applyButtonStyle(this.applyFiltersButton, applyButtonProperty);
            } catch (JSONException e) {
                OTLogger.l("OneTrust", "error while customising vendor list UI, err : " + e.getMessage());
            }
        } else {
            // Without a UI config, this repeats the preference-center colours and texts already
            // set by applyDefaultStyles.
            try {
                this.titleText.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcTextColor")));
                this.cancelFiltersText.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcTextColor")));
                this.footerLayout.setBackgroundColor(Color.parseColor(this.preferenceCenterData.getString("PcBackgroundColor")));
                this.headerLayout.setBackgroundColor(Color.parseColor(this.preferenceCenterData.getString("PcBackgroundColor")));
                this.applyFiltersButton.setBackgroundColor(Color.parseColor(this.preferenceCenterData.getString("PcButtonColor")));
                this.applyFiltersButton.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcButtonTextColor")));
                this.applyFiltersButton.setText(this.preferenceCenterData.getString("PCenterApplyFiltersText"));
                this.cancelFiltersText.setText(this.preferenceCenterData.getString("PCenterCancelFiltersText"));
            } catch (JSONException e) {
                OTLogger.l("OneTrust", "error while setting default vendor list UI configurations, err : " + e.getMessage());
            }
        }
    }

    public final void applyDefaultStyles() {
        try {
            this.titleText.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcTextColor")));
            this.cancelFiltersText.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcTextColor")));
            this.footerLayout.setBackgroundColor(Color.parseColor(this.preferenceCenterData.getString("PcBackgroundColor")));
            this.headerLayout.setBackgroundColor(Color.parseColor(this.preferenceCenterData.getString("PcBackgroundColor")));
            this.applyFiltersButton.setBackgroundColor(Color.parseColor(this.preferenceCenterData.getString("PcButtonColor")));
            this.applyFiltersButton.setTextColor(Color.parseColor(this.preferenceCenterData.getString("PcButtonTextColor")));
            this.applyFiltersButton.setText(this.preferenceCenterData.getString("PCenterApplyFiltersText"));
            this.cancelFiltersText.setText(this.preferenceCenterData.getString("PCenterCancelFiltersText"));
        } catch (JSONException e) {
            OTLogger.l("OneTrust", "error while configuring vendor list UI, err : " + e.getMessage());
        }
    }

    /**
     * Callers check that the background colour is non-empty; the same colour goes to both header
     * and footer.
     */
    public final void applyHeaderBackground() {
        this.headerLayout.setBackgroundColor(Color.parseColor(this.uiProperties.getBackgroundColor()));
        this.footerLayout.setBackgroundColor(Color.parseColor(this.uiProperties.getBackgroundColor()));
    }

    /**
     * Requires filterListener to be set. Reports the adapter's current selection when the adapter
     * is set, then calls e3.
     */
    public void onApplyFilters() {
        if (this.adapter != null) {
            this.filterListener.onFiltersApplied(this.adapter.getSelectedFilters());
        }
        this.e3();
    }

    /**
     * Only the value 1 triggers applying the filters; every other value is ignored.
     */
    @Override
    public void onFilterTypeChanged(int i) {
        if (i == 1) {
            this.onApplyFilters();
        }
    }

    /**
     * Only this field changes; onApplyFilters reads the selection from the adapter, not from
     * selectedFilters.
     */
    @Override
    public void onFiltersSelected(Map<String, String> map) {
        this.setFilterMap(map);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sheet setup waits until the dialog is shown, so the sheet views can be looked up by id.
        dialog.setOnShowListener(di -> this.setupDialog(di));
        return dialog;
    }

    /**
     * Dispatches on view id: the apply button reports the selection first, the cancel text only
     * calls e3.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == BannerIds.applyFilterButton) {
            this.onApplyFilters();
        } else if (view.getId() == BannerIds.cancelFilter) {
            this.e3();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.configureBottomSheet(this.bottomSheetDialog);
    }

    /**
     * Receives the adapter's selected filters when the user applies them.
     */
    public interface FilterListener {
        void onFiltersApplied(Map<String, String> filters);
    }
}

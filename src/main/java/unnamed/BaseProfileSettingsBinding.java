package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.profile.AgeGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_create_profile.xml: the create-profile screen; the theme colours the page, the hints follow their flags.
 */
public class BaseProfileSettingsBinding extends SimpleViewBinding {
    public final UcTextView pinHint;
    public final UcTextView kidsHint;
    protected ThemeHolder theme;
    protected boolean kidsProfile;
    protected boolean accessRestricted;
    protected boolean pinHintVisible;
    protected boolean kidsHintVisible;
    protected AgeGroup ageGroup;

    public BaseProfileSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.pinHint = root.findViewById(R.id.pinHint);
        this.kidsHint = root.findViewById(R.id.kidsHint);
    }

    public static BaseProfileSettingsBinding bind(View view) {
        return new BaseProfileSettingsBinding(null, view);
    }

    public static BaseProfileSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_create_profile, parent, attachToParent));
    }

    public static BaseProfileSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setKidsProfile(boolean kidsProfile) {
        this.kidsProfile = kidsProfile;
        rebind();
    }

    public boolean getKidsProfile() {
        return kidsProfile;
    }

    public void setAccessRestricted(boolean accessRestricted) {
        this.accessRestricted = accessRestricted;
        rebind();
    }

    public boolean getAccessRestricted() {
        return accessRestricted;
    }

    public void setPinHintVisible(boolean pinHintVisible) {
        this.pinHintVisible = pinHintVisible;
        rebind();
    }

    public boolean getPinHintVisible() {
        return pinHintVisible;
    }

    public void setKidsHintVisible(boolean kidsHintVisible) {
        this.kidsHintVisible = kidsHintVisible;
        rebind();
    }

    public boolean getKidsHintVisible() {
        return kidsHintVisible;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
        rebind();
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    @Override
    protected void applyBindings() {
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
        pinHint.setVisibility(pinHintVisible ? View.VISIBLE : View.GONE);
        kidsHint.setVisibility(kidsHintVisible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Wraps the create-profile layout; each setter stores one variable and calls rebind, and
 * applyBindings turns the stored state into view changes. It colours the root when a theme is set
 * and shows or hides the PIN and kids hints. It labels the light, dark and automatic appearance
 * items with their theme identifiers and titles. When an age group is set, it shows each available
 * kids, teen or adult row and tags its buttons with the group ids. The kids-profile and
 * restricted-access flags are kept for their getters and are not read by applyBindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.uc.android.customcontrolls.AgeGroupTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.profile.AgeGroup;
import com.ug.eon.android.R;

import java.util.List;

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

    /**
     * Inflates with no parent and without attaching, so the caller adds the root to a hierarchy
     * itself.
     */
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
        // GONE rather than INVISIBLE, so a hidden hint gives its space to the views after it.
        pinHint.setVisibility(pinHintVisible ? View.VISIBLE : View.GONE);
        kidsHint.setVisibility(kidsHintVisible ? View.VISIBLE : View.GONE);
        // Appearance items: the content description is the theme identifier the item selects.
        bindAppearance(R.id.lightCheckboxItem, ThemeHelper.INSTANCE.getLightIdentifier(), "settings_light_mode_title");
        bindAppearance(R.id.darkCheckboxItem, ThemeHelper.INSTANCE.getDarkIdentifier(), "settings_dark_mode_title");
        bindAppearance(R.id.autoCheckboxItem, ThemeHelper.INSTANCE.getAutoModeId(), "settings_web_automatic_mode");
        // Age group buttons: the content description is the age group id the button selects.
        if (ageGroup != null) {
            bindAgeGroup(R.id.profileAgeGroupKids, ageGroup.getKids(), ageGroup.getIsKidsAvailable(), "settings_profile_creation_age_group_kid");
            bindAgeGroup(R.id.profileAgeGroupTeen, ageGroup.getTeen(), ageGroup.getIsTeenAvailable(), "settings_profile_creation_age_group_teenager");
            bindAgeGroup(R.id.profileAgeGroupAdult, ageGroup.getAdult(), ageGroup.getIsAdultAvailable(), "settings_profile_creation_age_group_adult");
        }
    }

    private void bindAppearance(int itemId, String identifier, String titleKey) {
        // A missing item, or a missing textItem inside it, skips that entry with no error.
        View item = getRoot().findViewById(itemId);
        TextView text = item == null ? null : item.findViewById(R.id.textItem);
        if (text != null) {
            text.setContentDescription(identifier);
            text.setText(StringResources.getTextFor(titleKey));
        }
    }

    private void bindAgeGroup(int layoutId, List<String> ids, boolean available, String titleKey) {
        View layout = getRoot().findViewById(layoutId);
        if (layout == null) {
            return;
        }
        // An unavailable group hides its whole row and returns before any child views are touched.
        layout.setVisibility(available ? View.VISIBLE : View.GONE);
        if (!available) {
            return;
        }
        // The row is expected to contain the name and lower button; only the outer layout and the
        // upper button are checked for null.
        TextView name = layout.findViewById(R.id.ageGroupName);
        name.setText(StringResources.getTextFor(titleKey));
        AgeGroupTextView lower = layout.findViewById(R.id.buttonLowerAgeGroup);
        // The first id goes to the lower button, so an available group needs at least one id; an
        // empty list throws IndexOutOfBoundsException here.
        lower.setAgeGroupContentDesc(ids.get(0));
        AgeGroupTextView upper = layout.findViewById(R.id.buttonUpperAgeGroup);
        if (upper != null) {
            // With ids such as [a, b] the upper button shows and carries b; with just [a] it is
            // hidden and its description is set to null.
            upper.setVisibility(ids.size() > 1 ? View.VISIBLE : View.GONE);
            upper.setAgeGroupContentDesc(ids.size() > 1 ? ids.get(1) : null);
        }
    }
}

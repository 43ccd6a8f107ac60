/*
 * Data binding for a theme-variation settings layout: a root ConstraintLayout with three dividers,
 * a description layout, an included profile header and three included checkbox rows. Each setter
 * stores its value, sets one bit in dirtyFlags under the object lock, notifies a property id and
 * requests a rebind. Changes in the included bindings set bits through onFieldChange.
 * executeBindings takes and clears the flags, recomputes only the values whose bits are set,
 * applies them to the views and then runs the included bindings.
 */
package unnamed;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ug.eon.android.R;

public class ThemeVariationBinding extends ThemeBindingBase {

    /**
     * Include table for nine bound objects. Slot 0 includes the profile header at index 5 and
     * checkbox rows at 6 and 7. Slot 3 includes one more checkbox row at index 8, so that row sits
     * inside the layout at index 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Pending-work bits, guarded by synchronized(this): 1, 2 and 4 for the three checkbox-row
     * fields, 8 for the header, 16 bottomDividerHidden, 32 isCompact, 64 editMode, 128
     * automaticMode, 256 themeModel, and 512 for a full pass.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final View topDivider;
    public final View bottomDivider;
    public final View middleDivider;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"profile_header", "checkbox_item", "checkbox_item"}, new int[]{5, 6, 7}, new int[]{R.layout.profile_header, R.layout.checkbox_item, R.layout.checkbox_item});
        INCLUDES.setIncludes(3, new String[]{"checkbox_item"}, new int[]{8}, new int[]{R.layout.checkbox_item});
        VIEWS_WITH_IDS = null;
    }

    public ThemeVariationBinding(DataBindingComponent component, View view) {
        // mapBindings collects the nine objects described by INCLUDES from the inflated view; the
        // three-argument constructor then picks them out by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    public ThemeVariationBinding(DataBindingComponent component, View view, Object[] objects) {
        // 4 is the number of observed local fields, matching the four cases in onFieldChange. The
        // array indices follow INCLUDES: 5 is the header, 6 to 8 are the checkbox rows and 3 is
        // the description layout.
        super(component, view, 4, (ProfileHeaderBinding)objects[5], (ConstraintLayout)objects[3], (CheckboxItemBinding)objects[8], (CheckboxItemBinding)objects[7], (CheckboxItemBinding)objects[6]);
        // Starts with every bit set; invalidateAll at the end replaces this with 512 and requests
        // the first rebind.
        this.dirtyFlags = -1L;
        // Each included binding is registered as contained before any binding pass runs.
        this.setContainedBinding(this.profileHeader);
        this.descriptionLayout.setTag(null);
        this.setContainedBinding(this.automaticModeCheckbox);
        this.setContainedBinding(this.darkModeCheckbox);
        this.setContainedBinding(this.lightModeCheckbox);
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag(null);
        (this.topDivider = (View)objects[1]).setTag(null);
        (this.bottomDivider = (View)objects[2]).setTag(null);
        (this.middleDivider = (View)objects[4]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock, then each included binding is asked,
        // so pending work anywhere in the tree counts.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.profileHeader.hasPendingBindings()) {
            return true;
        }
        if (this.lightModeCheckbox.hasPendingBindings()) {
            return true;
        }
        if (this.darkModeCheckbox.hasPendingBindings()) {
            return true;
        }
        if (this.automaticModeCheckbox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone forces a full pass, because it is part of every mask that executeBindings
            // tests. The included bindings are invalidated as well.
            this.dirtyFlags = 512L;
        }
        this.profileHeader.invalidateAll();
        this.lightModeCheckbox.invalidateAll();
        this.darkModeCheckbox.invalidateAll();
        this.automaticModeCheckbox.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies the changed object: 0 to 2 are the checkbox rows and 3 is the
        // header. Any other id is not handled and returns false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeCheckboxFirst((CheckboxItemBinding)object, fieldId);
            }
            case 1: {
                return this.onChangeCheckboxSecond((CheckboxItemBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeCheckboxThird((CheckboxItemBinding)object, fieldId);
            }
            case 3: {
                return this.onChangeProfileHeader((ProfileHeaderBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setBottomDividerHidden(boolean bottomDividerHidden) {
        // Every setter follows this pattern: store the field, set its bit under the lock (16
        // here), notify the property id and request a rebind. The bit decides which branch of
        // executeBindings reruns.
        this.bottomDividerHidden = bottomDividerHidden;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setIsCompact(boolean isCompact) {
        this.isCompact = isCompact;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setAutomaticMode(boolean automaticMode) {
        this.automaticMode = automaticMode;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setThemeModel(ThemeColors themeModel) {
        this.themeModel = themeModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        this.notifyPropertyChanged(68);
        super.requestRebind();
    }

    public final boolean onChangeProfileHeader(ProfileHeaderBinding profileHeader, int n) {
        // Only fieldId 0 sets the header bit (8) and returns true; other field ids are ignored.
        // Bits 1 to 8 belong to none of executeBindings' masks, so they only mark the binding as
        // pending. The included bindings are executed at the end of every pass anyway.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckboxFirst(CheckboxItemBinding checkboxItemBinding, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckboxSecond(CheckboxItemBinding checkboxItemBinding, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckboxThird(CheckboxItemBinding checkboxItemBinding, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        int visibility = 0;
        int visibility2 = 0;
        int visibility3 = 0;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a setter called during this
            // pass sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean bottomDividerHidden = this.bottomDividerHidden;
        boolean isCompact = this.isCompact;
        boolean editMode = this.editMode;
        boolean automaticMode = this.automaticMode;
        String autoModeId = null;
        ThemeColors themeModel = this.themeModel;
        String lightIdentifier = null;
        String darkIdentifier = null;
        float n2 = 0.0f;
        // Mask 0x210 is bit 16 or bit 512. A hidden bottom divider gives visibility 8 (View.GONE);
        // otherwise visibility stays 0 (View.VISIBLE). The bits ORed into the local copy lie above
        // every mask tested later, so they do not change which branches run.
        if ((dirtyFlags & 0x210L) != 0x0L) {
            if ((dirtyFlags & 0x210L) != 0x0L) {
                if (bottomDividerHidden) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (bottomDividerHidden) {
                visibility2 = 8;
            }
        }
        if ((dirtyFlags & 0x220L) != 0x0L) {
            if ((dirtyFlags & 0x220L) != 0x0L) {
                if (isCompact) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 131072L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 65536L;
                }
            }
            // When compact, the top divider margins use dimen_0 and the middle divider is hidden.
            // For example, setIsCompact(false) sets bit 32, so this branch reruns and loads
            // settingsLayoutStartMargin instead.
            final Resources resources = this.topDivider.getResources();
            if (isCompact) {
                n2 = resources.getDimension(R.dimen.dimen_0);
            }
            else {
                n2 = resources.getDimension(R.dimen.settingsLayoutStartMargin);
            }
            if (isCompact) {
                visibility3 = 8;
            }
        }
        float n3 = 0.0f;
        if ((dirtyFlags & 0x240L) != 0x0L) {
            if ((dirtyFlags & 0x240L) != 0x0L) {
                if (editMode) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // The same margin choice applies to the bottom divider, driven by editMode (bit 64).
            final Resources resources2 = this.bottomDivider.getResources();
            if (editMode) {
                n3 = resources2.getDimension(R.dimen.dimen_0);
            }
            else {
                n3 = resources2.getDimension(R.dimen.settingsLayoutStartMargin);
            }
        }
        String d2 = null;
        if ((dirtyFlags & 0x280L) != 0x0L) {
            if ((dirtyFlags & 0x280L) != 0x0L) {
                if (automaticMode) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 524288L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 262144L;
                }
            }
            // automaticMode picks which description key the header receives and keeps the
            // description layout visible; otherwise the layout's visibility becomes 8.
            if (automaticMode) {
                d2 = "settings_web_automatic_mode_description";
            }
            else {
                d2 = "settings_theme_title_profile_creation_description";
            }
            if (automaticMode) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
        }
        int darkColor = 0;
        int lightColor = 0;
        int color = 0;
        // With a null themeModel the identifiers stay null and the colors stay 0, and these
        // defaults are still applied below whenever bit 256 or 512 is set. Each divider color is
        // resolved from the elementDivider string.
        if ((dirtyFlags & 0x300L) != 0x0L && themeModel != null) {
            autoModeId = themeModel.getAutoModeId();
            color = themeModel.resolveColor(this.bottomDivider.getResources().getString(R.string.elementDivider));
            lightIdentifier = themeModel.getLightIdentifier();
            darkIdentifier = themeModel.getDarkIdentifier();
            darkColor = themeModel.resolveColor(this.middleDivider.getResources().getString(R.string.elementDivider));
            lightColor = themeModel.resolveColor(this.topDivider.getResources().getString(R.string.elementDivider));
        }
        if ((dirtyFlags & 0x280L) != 0x0L) {
            this.profileHeader.setDescription(d2);
            this.descriptionLayout.setVisibility(visibility);
        }
        // Static titles and header padding are set only on a full pass (bit 512).
        if ((dirtyFlags & 0x200L) != 0x0L) {
            this.profileHeader.setHorizontalPadding(this.getRoot().getResources().getDimension(R.dimen.createProfileItemPaddingStartEnd));
            this.profileHeader.setTitle("settings_theme_variation_title");
            this.automaticModeCheckbox.setTitle("settings_web_automatic_mode");
            this.darkModeCheckbox.setTitle("settings_dark_mode_title");
            this.lightModeCheckbox.setTitle("settings_light_mode_title");
        }
        if ((dirtyFlags & 0x220L) != 0x0L) {
            this.profileHeader.setIsCompact(isCompact);
            ViewUtils.setMarginStart(this.topDivider, n2);
            ViewUtils.setMarginEnd(this.topDivider, n2);
            this.middleDivider.setVisibility(visibility3);
        }
        if ((dirtyFlags & 0x300L) != 0x0L) {
            this.profileHeader.setThemeModel(themeModel);
            this.automaticModeCheckbox.setIdentifier(autoModeId);
            this.darkModeCheckbox.setIdentifier(darkIdentifier);
            this.lightModeCheckbox.setIdentifier(lightIdentifier);
            ViewBackgroundUtils.setBackground(this.topDivider, ColorStateHelper.fromColor(lightColor));
            ViewBackgroundUtils.setBackground(this.bottomDivider, ColorStateHelper.fromColor(color));
            ViewBackgroundUtils.setBackground(this.middleDivider, ColorStateHelper.fromColor(darkColor));
        }
        if ((dirtyFlags & 0x240L) != 0x0L) {
            ViewUtils.setMarginStart(this.bottomDivider, n3);
            ViewUtils.setMarginEnd(this.bottomDivider, n3);
        }
        if ((dirtyFlags & 0x210L) != 0x0L) {
            this.bottomDivider.setVisibility(visibility2);
        }
        // The included bindings run last, after this pass has set their inputs.
        ViewDataBinding.executeBindingsOn(this.profileHeader);
        ViewDataBinding.executeBindingsOn(this.lightModeCheckbox);
        ViewDataBinding.executeBindingsOn(this.darkModeCheckbox);
        ViewDataBinding.executeBindingsOn(this.automaticModeCheckbox);
    }
}

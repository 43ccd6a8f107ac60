/*
 * Binds a profile settings screen made of seven included sub-layouts. Six setters store a value,
 * raise its dirty bit under the object lock, notify observers and request a rebind;
 * executeBindings later takes and clears the bits and pushes only the changed values into the
 * included bindings. Bits 1 to 64 mark changes reported by the seven included bindings through
 * onFieldChange, bits 128 to 4096 mark the six setters, and bit 8192 is the full-refresh bit set
 * by invalidateAll, which every check in executeBindings includes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ug.eon.android.R;
import com.uc.android.customcontrolls.NonFocusingScrollView;
import com.uc.android.model.profile.AgeGroup;

public class ProfileSettingsBinding extends BaseProfileSettingsBinding {
    /**
     * Eleven binding slots in all; the seven included layouts sit under the view in slot 1 and
     * fill slots 2 to 8, in the order of the layout names and resource ids.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Lets mapBindings find the two guidelines by id and put them in slots 9 and 10.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; the constructor overwrites this with the full-refresh bit through
     * invalidateAll before any pass runs.
     */
    public long dirtyFlags = -1L;
    /**
     * The view in slot 1, parent of the included layouts; executeBindings paints its background.
     */
    public final ConstraintLayout rootLayout;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES = includes;
        includes.setIncludes(1, new String[]{"include_application_toolbar", "profile_name", "profile_age", "profile_avatar", "profile_appearance", "profile_protection", "profile_create_button"}, new int[]{2, 3, 4, 5, 6, 7, 8}, new int[]{R.layout.include_application_toolbar, R.layout.profile_name, R.layout.profile_age, R.layout.profile_avatar, R.layout.profile_appearance, R.layout.profile_protection, R.layout.profile_create_button});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.guidelineStart, 9);
        sparseIntArray.put(R.id.guidelineEnd, 10);
    }

    /**
     * mapBindings walks the inflated tree and returns the eleven views and included bindings as an
     * array indexed by slot, which the main constructor unpacks.
     */
    public ProfileSettingsBinding(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, mapBindings(DataBindingComponent, view, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 6 match the seven local fields given to the base constructor; any other id
        // returns false, so the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((ApplicationToolbarBinding) object, fieldId);
            case 1:
                return onChangeNameBinding((ProfileNameBinding) object, fieldId);
            case 2:
                return onChangeAgeBinding((ProfileAgeBinding) object, fieldId);
            case 3:
                return onChangeAvatarBinding((ProfileAvatarBinding) object, fieldId);
            case 4:
                return onChangeAppearanceBinding((ProfileAppearanceBinding) object, fieldId);
            case 5:
                return onChangeProtectionBinding((ProfileProtectionBinding) object, fieldId);
            case 6:
                return onChangeCreateButtonBinding((ProfileCreateButtonBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setAgeGroup(AgeGroup ageGroup) {
        // The value is stored before its bit is raised, so the pass that clears bit 4096 reads
        // this value; that bit is tested by the 12288 mask (4096 plus 8192).
        this.ageGroup = ageGroup;
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSettingsEnabled(boolean enabled) {
        this.settingsEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setCreateEnabled(boolean createEnabled) {
        this.createEnabled = createEnabled;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean editable) {
        // Bit 512 feeds the 8704 mask, which passes the flag to six included bindings; the toolbar
        // gets no editable value.
        this.editable = editable;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setAvatarEnabled(boolean enabled) {
        this.avatarEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setAppearance(ThemeHelper appearance) {
        this.appearance = appearance;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public final boolean onChangeProtectionBinding(ProfileProtectionBinding protectionBinding, int fieldId) {
        // Only fieldId 0 raises a bit and reports the change as handled; the six handlers below
        // follow the same rule with bits 8, 64, 1, 16, 4 and 2. executeBindings tests none of
        // these seven bits, so they only keep hasPendingBindings true until the next pass clears
        // them.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAvatarBinding(ProfileAvatarBinding avatarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCreateButtonBinding(ProfileCreateButtonBinding createButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeToolbarBinding(ApplicationToolbarBinding applicationToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAppearanceBinding(ProfileAppearanceBinding appearanceBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAgeBinding(ProfileAgeBinding ageBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNameBinding(ProfileNameBinding nameBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // raises its bit again, so its change is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean avatarEnabled = this.avatarEnabled;
        boolean settingsEnabled = this.settingsEnabled;
        boolean editable = this.editable;
        boolean createEnabled = this.createEnabled;
        ThemeHelper appearance = this.appearance;
        AgeGroup ageGroup = this.ageGroup;
        int appearanceBackgroundColor = 0;
        // 10240 is 2048 (appearance) plus 8192; with a null appearance the colour stays 0 and is
        // still passed on as the background.
        if ((dirtyFlags & 10240) != 0 && appearance != null) {
            appearanceBackgroundColor = appearance.resolveColor(this.rootLayout.getResources().getString(R.string.backgroundPlain));
        }
        if ((dirtyFlags & 10240) != 0) {
            ViewBackgroundUtils.setBackground(this.rootLayout, ColorStateHelper.toDrawable(appearanceBackgroundColor));
            this.profileAge.setAppearance(appearance);
            this.profileAppearance.setAppearance(appearance);
            this.profileAvatar.setAppearance(appearance);
            this.profileCreateButton.setAppearance(appearance);
            this.profileName.setAppearance(appearance);
            this.profileProtection.setAppearance(appearance);
            this.toolbar.setAppearance(appearance);
        }
        // Example: after setEditable alone the flags are 512, so only the 8704 check passes and no
        // other value is pushed again; after invalidateAll the flags are 8192 and every check
        // passes.
        if ((dirtyFlags & 12288) != 0) {
            this.profileAge.setAgeGroup(ageGroup);
        }
        if ((dirtyFlags & 8704) != 0) {
            this.profileAge.setEditable(editable);
            this.profileAppearance.setEditable(editable);
            this.profileAvatar.setEditable(editable);
            this.profileCreateButton.setEditable(editable);
            this.profileName.setEditable(editable);
            this.profileProtection.setEditable(editable);
        }
        // 8320, 8448 and 9216 each pair one setter bit (128, 256, 1024) with 8192; these three
        // values go only to the appearance section.
        if ((dirtyFlags & 8320) != 0) {
            this.profileAppearance.setAvatarEnabled(avatarEnabled);
        }
        if ((dirtyFlags & 8448) != 0) {
            this.profileAppearance.setSettingsEnabled(settingsEnabled);
        }
        if ((dirtyFlags & 9216) != 0) {
            this.profileAppearance.setCreateEnabled(createEnabled);
        }
        // These fixed values are set only on a full refresh, because no other bit is tested here;
        // the titles are passed as literal keys.
        if ((dirtyFlags & 8192) != 0) {
            this.profileAvatar.setSelectionTitle("settings_profile_creation_avatar_selection_title");
            this.profileAvatar.setTitle("settings_profile_creation_avatar_title");
            this.profileProtection.setHorizontalPadding(getRoot().getResources().getDimension(R.dimen.createProfileItemPaddingStartEnd));
            this.toolbar.setNavigationEnabled(true);
        }
        // Each included binding runs its own pending work on every pass, whatever bits were set
        // here.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.profileName);
        executeBindingsOn(this.profileAge);
        executeBindingsOn(this.profileAvatar);
        executeBindingsOn(this.profileAppearance);
        executeBindingsOn(this.profileProtection);
        executeBindingsOn(this.profileCreateButton);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any own bit is set, including the bits raised by included
        // bindings, or if any included binding is pending; the checks stop at the first true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.profileName.hasPendingBindings()) {
            return true;
        }
        if (this.profileAge.hasPendingBindings()) {
            return true;
        }
        if (this.profileAvatar.hasPendingBindings()) {
            return true;
        }
        if (this.profileAppearance.hasPendingBindings()) {
            return true;
        }
        if (this.profileProtection.hasPendingBindings()) {
            return true;
        }
        if (this.profileCreateButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-refresh bit rather than OR-ing it in; every check in
            // executeBindings includes 8192, so no other bit is needed.
            this.dirtyFlags = 8192;
        }
        this.toolbar.invalidateAll();
        this.profileName.invalidateAll();
        this.profileAge.invalidateAll();
        this.profileAvatar.invalidateAll();
        this.profileAppearance.invalidateAll();
        this.profileProtection.invalidateAll();
        this.profileCreateButton.invalidateAll();
        requestRebind();
    }

    public ProfileSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 7 is the count of local field ids that onFieldChange handles; slot 0 is the
        // NonFocusingScrollView root and slots 2 to 8 are the included bindings in INCLUDES order.
        super(dataBindingComponent, view, 7, (Guideline) bindings[10], (Guideline) bindings[9], (ProfileProtectionBinding) bindings[7], (ProfileAvatarBinding) bindings[5], (ProfileCreateButtonBinding) bindings[8], (ApplicationToolbarBinding) bindings[2], (ProfileAppearanceBinding) bindings[6], (ProfileAgeBinding) bindings[4], (NonFocusingScrollView) bindings[0], (ProfileNameBinding) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Makes this binding the parent of each included binding.
        setContainedBinding(this.profileAge);
        setContainedBinding(this.profileAppearance);
        setContainedBinding(this.profileAvatar);
        setContainedBinding(this.profileCreateButton);
        setContainedBinding(this.profileName);
        setContainedBinding(this.profileProtection);
        this.guidedSceneLauncherIcon.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        // Called last, once every slot and included binding is linked, so the first pass sees the
        // full-refresh bit and binds everything.
        invalidateAll();
    }
}

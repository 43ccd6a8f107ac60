/*
 * Data binding for the profile age-group settings screen: it owns five included child bindings and
 * pushes five inherited variables into them and into a profile image view. Each setter records a
 * dirty bit under the object lock and requests a rebind; executeBindings later snapshots and
 * clears the bits, recomputes only the values whose bits are set, applies them, then runs each
 * child binding. invalidateAll sets the full-rebind bit, and the constructor calls it, so the
 * first pass computes everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.profile.AgeGroup;

import java.util.List;

public class ProfileAgeGroupBinding extends BaseProfileSettingsBinding {
    /**
     * Root slot 0 carries five includes placed in binding slots 2 through 6; slots 3 and 4 both
     * use the age-group layout, yielding two separate item bindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits 1, 2, 4, 8 and 16 mark include changes for local field ids 0 to 4; 32 is expanded, 64
     * buttonsState, 128 protectionState, 256 teenAvailable, 512 ageGroup and 1024 a full rebind.
     * Bits from 2048 upward are set only inside executeBindings to record which branch a value
     * took, and some are tested later in the same pass.
     */
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES = includes;
        includes.setIncludes(0, new String[]{"profile_name_and_image_settings", "profile_age_group", "profile_age_group", "profile_protection", "profile_settings_buttons"}, new int[]{2, 3, 4, 5, 6}, new int[]{com.ug.eon.android.R.layout.profile_name_and_image_settings, com.ug.eon.android.R.layout.profile_age_group, com.ug.eon.android.R.layout.profile_age_group, com.ug.eon.android.R.layout.profile_protection, com.ug.eon.android.R.layout.profile_settings_buttons});
        // Maps plain view ids to slots 7 through 11 so mapBindings stores those views in the
        // 12-slot array read by the three-argument constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(com.ug.eon.android.R.id.startGuideline, 7);
        sparseIntArray.put(com.ug.eon.android.R.id.endGuideline, 8);
        sparseIntArray.put(com.ug.eon.android.R.id.profileAndNameStartAnchor, 9);
        sparseIntArray.put(com.ug.eon.android.R.id.ageTitle, 10);
        sparseIntArray.put(com.ug.eon.android.R.id.inputYear, 11);
    }

    public ProfileAgeGroupBinding(BindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES, VIEW_IDS));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return bindNameSettings((ProtectionBinding) object, fieldId);
            case 1:
                return bindTeenInput((AgeGroupItemBinding) object, fieldId);
            case 2:
                return bindProtection((SettingsButtonsBinding) object, fieldId);
            case 3:
                return bindButtons((NameAndImageBinding) object, fieldId);
            case 4:
                return bindKidsInput((AgeGroupItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setButtonsState(ButtonsState buttonsState) {
        this.buttonsState = buttonsState;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setProtectionState(ProtectionState protectionState) {
        this.protectionState = protectionState;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setTeenAvailable(boolean teenAvailable) {
        this.teenAvailable = teenAvailable;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * These bits make hasPendingBindings report true, but executeBindings reads no value from
     * them, since every include is rebound at the end of each pass anyway.
     */
    public final boolean bindButtons(NameAndImageBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean bindKidsInput(AgeGroupItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean bindNameSettings(ProtectionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean bindProtection(SettingsButtonsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean bindTeenInput(AgeGroupItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a setter running during this pass sets its bit for
        // the next pass instead of having it wiped; a setter writes its field before its bit, so a
        // value missed here still leaves a bit behind.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean expanded = this.expanded;
        ButtonsState buttonsState = this.buttonsState;
        ProtectionState protectionState = this.protectionState;
        boolean teenAvailable = this.teenAvailable;
        AgeGroup ageGroup = this.ageGroup;
        // Mask 1056 is 1024 | 32. Collapsed gives image visibility 8 (View.GONE) and a protection
        // offset of UiUtils.scaled(0.05f); expanded gives 0 and 0.
        long expandedDirty = dirty & 1056;
        int imageVisibility;
        float protectionOffset;
        if (expandedDirty != 0) {
            if (expandedDirty != 0) {
                dirty = expanded ? dirty | 16384 | 262144 : dirty | 8192 | 131072;
            }
            imageVisibility = expanded ? 0 : 8;
            protectionOffset = expanded ? 0.0f : UiUtils.scaled(0.05f);
        } else {
            imageVisibility = 0;
            protectionOffset = 0.0f;
        }
        int buttonColor;
        // Mask 1088 is 1024 | 64; the colour is looked up by the elementButton string resource and
        // falls back to 0 when buttonsState is null.
        if ((dirty & 1088) == 0 || buttonsState == null) {
            buttonColor = 0;
        } else {
            buttonColor = buttonsState.valueFor(getRoot().getResources().getString(com.ug.eon.android.R.string.elementButton));
        }
        // Mask 1152 is 1024 | 128; a null protectionState hides the protection include and clears
        // the image URL.
        long protectionDirty = dirty & 1152;
        int protectionVisibility;
        String imageUrl;
        if (protectionDirty != 0) {
            boolean visible;
            if (protectionState != null) {
                visible = protectionState.isVisible();
                imageUrl = protectionState.getImageUrl();
            } else {
                visible = false;
                imageUrl = null;
            }
            if (protectionDirty != 0) {
                dirty |= visible ? 4096L : 2048L;
            }
            protectionVisibility = visible ? 0 : 8;
        } else {
            imageUrl = null;
            protectionVisibility = 0;
        }
        // Mask 1536 is 1024 | 512. A null ageGroup reads as nothing available: the teenager title
        // key, the adult item hidden and no adult value.
        long ageGroupDirty = dirty & 1536;
        boolean isKidsAvailable;
        String adultValue;
        String youngTitle;
        int adultVisibility;
        if (ageGroupDirty != 0) {
            boolean isAdultAvailable;
            List<String> adult;
            if (ageGroup != null) {
                isKidsAvailable = ageGroup.getIsKidsAvailable();
                adult = ageGroup.getAdult();
                isAdultAvailable = ageGroup.getIsAdultAvailable();
            } else {
                adult = null;
                isKidsAvailable = false;
                isAdultAvailable = false;
            }
            if (ageGroupDirty != 0) {
                // Kids available sets 1048576 and 16777216, which later select the two kids
                // values; otherwise 524288, 8388608 and 2097152 select the two teen values and the
                // teen availability read.
                dirty = isKidsAvailable ? dirty | 65536L | 1048576L | 4194304L | 16777216L : dirty | 32768L | 524288L | 2097152L | 8388608L;
            }
            if ((dirty & 1536) != 0) {
                dirty |= isAdultAvailable ? 67108864L : 33554432L;
            }
            youngTitle = isKidsAvailable ? "settings_profile_creation_age_group_kid" : "settings_profile_creation_age_group_teenager";
            adultVisibility = isAdultAvailable ? 0 : 8;
            // A non-null adult list must hold at least one entry, or get(0) throws
            // IndexOutOfBoundsException.
            adultValue = adult != null ? adult.get(0) : null;
        } else {
            youngTitle = null;
            adultValue = null;
            adultVisibility = 0;
            isKidsAvailable = false;
        }
        // Teen availability is read only when kids are unavailable; when kids are available, the
        // young-group block forces it to true.
        boolean isTeenAvailable = ((dirty & 2097152L) == 0 || ageGroup == null) ? false : ageGroup.getIsTeenAvailable();
        String firstValue;
        String secondValue;
        // 17825792 is 1048576 | 16777216, so the kids list is read only when kids are available,
        // and it must then hold at least two entries.
        if ((dirty & 17825792L) != 0) {
            List<String> kids = ageGroup != null ? ageGroup.getKids() : null;
            firstValue = ((dirty & 1048576L) != 0 && kids != null) ? kids.get(0) : null;
            secondValue = ((dirty & 16777216L) != 0 && kids != null) ? kids.get(1) : null;
        } else {
            firstValue = null;
            secondValue = null;
        }
        String teenFirstValue;
        String teenSecondValue;
        // 8912896 is 524288 | 8388608, so the teen list is read only when kids are unavailable,
        // and it must then hold at least two entries.
        if ((dirty & 8912896L) != 0) {
            List<String> teen = ageGroup != null ? ageGroup.getTeen() : null;
            teenSecondValue = ((dirty & 8388608L) != 0 && teen != null) ? teen.get(1) : null;
            teenFirstValue = ((dirty & 524288L) != 0 && teen != null) ? teen.get(0) : null;
        } else {
            teenFirstValue = null;
            teenSecondValue = null;
        }
        // Example: kids unavailable, teen available, teen list [a, b] gives the teenager title,
        // first value a, second value b and visibility 0. When kids are available, the item is
        // always visible, whatever teen availability says.
        long youngDirty = dirty & 1536;
        int youngVisibility;
        if (youngDirty != 0) {
            // The kid and teen groups share one include; teen values apply when kids are not available.
            if (!isKidsAvailable) {
                firstValue = teenFirstValue;
            }
            if (isKidsAvailable) {
                isTeenAvailable = true;
            }
            if (!isKidsAvailable) {
                secondValue = teenSecondValue;
            }
            if (youngDirty != 0) {
                dirty |= isTeenAvailable ? 268435456L : 134217728L;
            }
            youngVisibility = isTeenAvailable ? 0 : 8;
        } else {
            youngVisibility = 0;
            firstValue = null;
            secondValue = null;
        }
        // Apply phase: each block reruns only when its mask matches, so views whose inputs did not
        // change keep their last values.
        if ((dirty & 1056) != 0) {
            this.profileImage.setVisibility(imageVisibility);
            this.adultAgeGroup.setExpanded(expanded);
            this.youngAgeGroup.setExpanded(expanded);
            this.nameAndImage.setExpanded(expanded);
            this.protection.setExpanded(expanded);
            this.protection.setOffset(protectionOffset);
        }
        if ((dirty & 1152) != 0) {
            ViewUtils.loadImageUri(this.profileImage, imageUrl);
            this.nameAndImage.setProtectionState(protectionState);
            this.protection.getRoot().setVisibility(protectionVisibility);
        }
        if ((dirty & 1536) != 0) {
            this.adultAgeGroup.getRoot().setVisibility(adultVisibility);
            this.adultAgeGroup.setFirstValue(adultValue);
            this.youngAgeGroup.getRoot().setVisibility(youngVisibility);
            this.youngAgeGroup.setTitle(youngTitle);
            this.youngAgeGroup.setFirstValue(firstValue);
            this.youngAgeGroup.setSecondValue(secondValue);
        }
        // Runs only on a full rebind: the adult title key is constant, and nameAndImage and
        // settingsButtons are set inactive.
        if ((1024 & dirty) != 0) {
            this.adultAgeGroup.setTitle("settings_profile_creation_age_group_adult");
            this.nameAndImage.setActive(false);
            this.settingsButtons.setActive(false);
        }
        if ((dirty & 1088) != 0) {
            this.adultAgeGroup.setButtonColor(buttonColor);
            this.youngAgeGroup.setButtonColor(buttonColor);
            this.protection.setButtonsState(buttonsState);
            this.settingsButtons.setButtonsState(buttonsState);
        }
        // Mask 1280 is 1024 | 256.
        if ((dirty & 1280) != 0) {
            this.protection.setTeenAvailable(teenAvailable);
        }
        // Children are run on every pass, after their inputs were pushed above, so the pushed
        // values and the children's own pending changes apply together.
        ViewDataBinding.executeBindingsOn(this.nameAndImage);
        ViewDataBinding.executeBindingsOn(this.youngAgeGroup);
        ViewDataBinding.executeBindingsOn(this.adultAgeGroup);
        ViewDataBinding.executeBindingsOn(this.protection);
        ViewDataBinding.executeBindingsOn(this.settingsButtons);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.nameAndImage.hasPendingBindings() || this.youngAgeGroup.hasPendingBindings() || this.adultAgeGroup.hasPendingBindings() || this.protection.hasPendingBindings() || this.settingsButtons.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024L;
        }
        this.nameAndImage.invalidateAll();
        this.youngAgeGroup.invalidateAll();
        this.adultAgeGroup.invalidateAll();
        this.protection.invalidateAll();
        this.settingsButtons.invalidateAll();
        requestRebind();
    }

    public ProfileAgeGroupBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot indices follow the include and view-id tables; 5 is the count of observed local
        // fields, matching onFieldChange ids 0 to 4. The -1 flags set next are replaced by
        // invalidateAll's 1024 at the end, which schedules the first full pass.
        super(bindingComponent, view, 5, (UcTextView) bindings[10], (ImageView) bindings[1], (Guideline) bindings[8], (UcInputLayout) bindings[11], (AgeGroupItemBinding) bindings[4], (AgeGroupItemBinding) bindings[3], (View) bindings[9], (NameAndImageBinding) bindings[2], (ProtectionBinding) bindings[5], (SettingsButtonsBinding) bindings[6], (ConstraintLayout) bindings[0], (Guideline) bindings[7]);
        this.dirtyFlags = -1L;
        this.profileImage.setTag(null);
        setContainedBinding(this.adultAgeGroup);
        setContainedBinding(this.youngAgeGroup);
        setContainedBinding(this.nameAndImage);
        setContainedBinding(this.protection);
        setContainedBinding(this.settingsButtons);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

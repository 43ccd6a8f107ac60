/*
 * Data binding for the on-demand screen layout, which pushes offline state, an access policy and
 * theme colors into the root layout and two included child bindings (toolbar and no-content).
 * Setters and view-model change callbacks only record what changed as bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings later takes and clears those bits in one
 * step and runs only the branches whose masks they hit. Bit 32 is part of every mask, so the full
 * rebind set by invalidateAll, which the constructor calls, applies every value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

public class OnDemandLayoutBinding extends BaseLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Eleven mapped slots; the layout at slot 0 includes the two child layouts, which land in
        // slots 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, new String[]{"include_on_demand_toolbar", "no_content_layout"}, new int[]{2, 3}, new int[]{R.layout.include_on_demand_toolbar, R.layout.no_content_layout});
        // Maps each view id to its slot in the array that mapBindings fills and the second
        // constructor reads.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.clProgressBar, 1);
        VIEW_IDS.put(R.id.fragmentsPercentGroup, 4);
        VIEW_IDS.put(R.id.fragment_container_on_demand_titles_list, 5);
        VIEW_IDS.put(R.id.fragment_container_global_search, 6);
        VIEW_IDS.put(R.id.vod_transparent_background, 7);
        VIEW_IDS.put(R.id.fragment_container_calendar, 8);
        VIEW_IDS.put(R.id.promoFragmentPlaceholder, 9);
        VIEW_IDS.put(R.id.menuBottom, 10);
    }

    public final ConstraintLayout rootLayout;
    // Dirty bits: 1 no-content binding, 2 toolbar binding, 4 offline, 8 theme colors, 16 info model, 32 full rebind.
    public long mDirtyFlags;

    public OnDemandLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }

    public OnDemandLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot indices here must match INCLUDES and VIEW_IDS; casting a slot to the wrong view
        // type fails at construction.
        super(bindingComponent, root, 2, (TitlesViewModel) objects[2], objects[1] != null ? BindingUtils.bind((View) objects[1]) : null, null, (FrameLayout) objects[8], null, (FrameLayout) objects[6], null, (FrameLayout) objects[5], (Group) objects[4], null, (BottomMenuNavigation) objects[10], (NavigationViewModel) objects[3], (FrameLayout) objects[9], null, null, null, (ImageView) objects[7]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // The children are registered as contained bindings before invalidateAll, so invalidateAll
        // can reach them.
        this.setContainedBinding(this.toolbarBinding);
        this.setContainedBinding(this.noContentLayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeNavigationViewModel((NavigationViewModel) object, fieldId);
            case 1:
                return this.onChangeTitlesViewModel((TitlesViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setOffline(boolean x) {
        this.offline = x;
        // The bit is set under the same lock that executeBindings holds while reading and clearing
        // the mask, so a change made during a pass is kept for the next one.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setInfoModel(AccessPolicy x) {
        this.infoModel = x;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setThemeColors(ThemeColors x) {
        this.themeColors = x;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * Only field id 0 marks a change; the bits set here and below are not in any executeBindings
     * mask, but they keep hasPendingBindings true until the next pass clears them.
     */
    public final boolean onChangeTitlesViewModel(TitlesViewModel x, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeNavigationViewModel(NavigationViewModel x, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // The mask is copied and zeroed in one step so each pass works on a fixed snapshot.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean offline = this.offline;
        ThemeColors themeColors = this.themeColors;
        AccessPolicy watchfullAccessPolicy = this.infoModel;
        String iconText = null;
        String description = null;
        String passiveDescription = null;
        int backgroundColor;
        int rootBackgroundColor;
        int textColor;
        // Mask 52 = 4|16|32: offline state, policy or full rebind. For example, after
        // setOffline(false) alone the mask is 4: the icon branch (36 = 4|32) picks the passive
        // icon, and since offline is false bit 1024 is added, which makes the block below build
        // the passive description.
        if ((mDirtyFlags & 52) != 0) {
            if ((mDirtyFlags & 36) != 0) {
                if (offline) {
                    mDirtyFlags |= 128;
                } else {
                    mDirtyFlags |= 64;
                }
            }
            if ((mDirtyFlags & 52) != 0) {
                if (offline) {
                    mDirtyFlags |= 2048;
                } else {
                    mDirtyFlags |= 1024;
                }
            }
            if ((mDirtyFlags & 36) != 0) {
                if (offline) {
                    iconText = this.getRoot().getResources().getString(R.string.iconOffline);
                } else {
                    iconText = this.getRoot().getResources().getString(R.string.iconTrailerAndVodPassive);
                }
            }
        }
        // Mask 40 = 8|32. A null ThemeColors yields 0 for all three colors, and those zeros are
        // still applied because the same mask guards the setters below.
        if ((mDirtyFlags & 40) != 0) {
            if (themeColors != null) {
                backgroundColor = themeColors.resolveColor(this.getRoot().getResources().getString(R.string.backgroundPlain));
                rootBackgroundColor = themeColors.resolveColor(this.rootLayout.getResources().getString(R.string.backgroundPlain));
                textColor = themeColors.resolveColor(this.getRoot().getResources().getString(R.string.text));
            } else {
                backgroundColor = 0;
                rootBackgroundColor = 0;
                textColor = 0;
            }
        } else {
            backgroundColor = 0;
            rootBackgroundColor = 0;
            textColor = 0;
        }
        // Bit 1024 is added only when offline is false, so the passive description is built only
        // then; a null policy counts as not kids mode and picks the general passive text.
        if ((mDirtyFlags & 1024) != 0) {
            boolean passive = false;
            if (watchfullAccessPolicy != null) {
                passive = watchfullAccessPolicy.isKidsMode();
            }
            if ((mDirtyFlags & 1024) != 0) {
                if (passive) {
                    mDirtyFlags |= 512;
                } else {
                    mDirtyFlags |= 256;
                }
            }
            passiveDescription = StringResources.get(passive ? "infoservice_passive_mode_kids_description" : "infoservice_passive_mode_description");
        }
        if ((mDirtyFlags & 52) != 0) {
            // When offline, the no-internet text wins and passiveDescription is left null and
            // unused.
            description = offline ? StringResources.get("message_no_internet_connection_description_mob") : passiveDescription;
        }
        // Mask 48 = 16|32: the policy reaches the toolbar only when it changed or on a full
        // rebind.
        if ((mDirtyFlags & 48) != 0) {
            this.toolbarBinding.setInfoModel(watchfullAccessPolicy);
        }
        if ((mDirtyFlags & 40) != 0) {
            this.toolbarBinding.setThemeColors(themeColors);
            ViewBackgroundUtils.setBackgroundTint(this.rootLayout, ColorStateHelper.fromColor(rootBackgroundColor));
            this.noContentLayout.setBackgroundColor(backgroundColor);
            this.noContentLayout.setTextColor(textColor);
        }
        if ((mDirtyFlags & 36) != 0) {
            this.noContentLayout.setIconText(iconText);
        }
        if ((mDirtyFlags & 52) != 0) {
            this.noContentLayout.setDescription(description);
        }
        // The fixed title and text styles are set only on a full rebind, since no setter changes
        // them.
        if ((mDirtyFlags & 32) != 0) {
            this.noContentLayout.setTitle(StringResources.get("general_information_title"));
            this.noContentLayout.setTitleRegular(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentLayout.setSubtitleRegular(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentLayout.setBodyText(this.getRoot().getResources().getString(R.string.bodyMW0));
            this.noContentLayout.setTitleText(this.getRoot().getResources().getString(R.string.titleMW0_titleLW0));
        }
        // Runs on every pass, after the new values have been pushed into the children, so they
        // bind them right away.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.noContentLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarBinding.hasPendingBindings() || this.noContentLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any other pending bits are dropped, which loses nothing because
            // bit 32 alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 32;
        }
        this.toolbarBinding.invalidateAll();
        this.noContentLayout.invalidateAll();
        this.requestRebind();
    }

}

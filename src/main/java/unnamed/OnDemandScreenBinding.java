/*
 * Binds a screen layout of 17 mapped views, including a toolbar child binding and a no-content
 * child binding, to three inputs: passive mode, theme colors and info service state. Each setter
 * stores its value, sets a dirty bit under the object lock, notifies the property and requests a
 * rebind. executeBindings later reads and clears those bits, pushes only the affected values into
 * the views and the two children, then runs the children's own bindings. Changes reported by the
 * children arrive through onFieldChange and set their own bits.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.uc.android.navigation.BottomMenuNavigation;

public class OnDemandScreenBinding extends BaseLayoutBinding {
    /**
     * Slot 0, the root, includes the toolbar layout into slot 5 and the no-content layout into
     * slot 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the 17-entry array that the constructor unpacks.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: 0x1 no-content child changed, 0x2 toolbar child changed, 0x4 passive
     * mode, 0x8 theme colors, 0x10 info service state, 0x20 full rebind. Higher bits are set only
     * on the local copy in executeBindings, to record which branch a value took.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mRoot;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"include_on_demand_toolbar", "no_content_layout"}, new int[]{5, 6}, new int[]{
                com.ug.eon.android.R.layout.include_on_demand_toolbar,
                com.ug.eon.android.R.layout.no_content_layout});
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewsWithIds = sparseIntArray).put(com.ug.eon.android.R.id.clProgressBar, 4);
        sparseIntArray.put(com.ug.eon.android.R.id.fragmentsPercentGroup, 7);
        sparseIntArray.put(com.ug.eon.android.R.id.fragment_container_on_demand_titles_list, 8);
        sparseIntArray.put(com.ug.eon.android.R.id.flLeftCollection, 9);
        sparseIntArray.put(com.ug.eon.android.R.id.fragment_container_on_demand_single_title_details, 10);
        sparseIntArray.put(com.ug.eon.android.R.id.vod_transparent_background, 11);
        sparseIntArray.put(com.ug.eon.android.R.id.fragment_container_global_search, 12);
        sparseIntArray.put(com.ug.eon.android.R.id.fragment_container_event_details, 13);
        sparseIntArray.put(com.ug.eon.android.R.id.promoFragmentPlaceholder, 14);
        sparseIntArray.put(com.ug.eon.android.R.id.menuBottom, 15);
        sparseIntArray.put(com.ug.eon.android.R.id.guidLineEventDetailsTop, 16);
    }

    public OnDemandScreenBinding(final BindingComponent bindingComponent, final View view) {
        // mapBindings fills a 17-slot array using sIncludes and sViewsWithIds, and the next
        // constructor reads the views from it by slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    public OnDemandScreenBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        final OnDemandToolbarBinding toolbar = (OnDemandToolbarBinding) array[5];
        final View view2 = (View) array[4];
        // Slot 4 goes through BindingUtils.getView only when present and is passed as null
        // otherwise. The other slots are cast to their view or binding types in the order the base
        // constructor takes them.
        super(bindingComponent, view, 2, toolbar, (view2 != null) ? BindingUtils.getView(view2) : null, (FrameLayout) array[9], null,
                (FrameLayout) array[13], (FrameLayout) array[12], (FrameLayout) array[10], (FrameLayout) array[8],
                (Group) array[7], (Guideline) array[16], (BottomMenuNavigation) array[15],
                (NoContentLayoutBinding) array[6], (FrameLayout) array[14], (ImageView) array[3], (View) array[2],
                (View) array[1], (ImageView) array[11]);
        // All bits are set here until invalidateAll below replaces them with 0x20.
        this.mDirtyFlags = -1L;
        // Registers both included bindings as children and clears the tags of the root and the
        // three styled views before tagging the root and invalidating.
        this.setContainedBinding(this.toolbarBinding);
        (this.mRoot = (ConstraintLayout) array[0]).setTag((Object) null);
        this.setContainedBinding(this.noContentBinding);
        this.backgroundDim.setTag((Object) null);
        this.dividerLeft.setTag((Object) null);
        this.dividerRight.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field 0 is the no-content child and field 1 the toolbar; any other field id returns
        // false.
        if (n == 0) {
            return this.onChangeNoContentModel((NoContentLayoutBinding) o, n2);
        }
        return n == 1 && this.onChangeTitlesModel((OnDemandToolbarBinding) o, n2);
    }

    @Override
    public void setPassiveMode(final boolean passiveMode) {
        // Stores the value, marks bit 0x4 under the same lock executeBindings uses, then notifies
        // and schedules a rebind. The other two setters follow this pattern with bits 0x10 and
        // 0x8.
        this.passiveMode = passiveMode;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setInfoServiceState(final InfoServiceState infoServiceState) {
        this.infoServiceState = infoServiceState;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setThemeColors(final ThemeColors themeColors) {
        this.themeColors = themeColors;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, and the children are asked only when none are set.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.noContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by the single full-rebind
            // bit. The masks 0x34, 0x24, 0x28, 0x30 and 0x20 in executeBindings all include that
            // bit.
            this.mDirtyFlags = 32L;
        }
        this.toolbarBinding.invalidateAll();
        this.noContentBinding.invalidateAll();
        this.requestRebind();
    }

    public final boolean onChangeNoContentModel(final NoContentLayoutBinding binding, final int n) {
        // Only change id 0 from the child marks bit 0x1 and reports the change as handled; other
        // ids return false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitlesModel(final OnDemandToolbarBinding binding, final int n) {
        // Same rule as the no-content handler, but marks bit 0x2 for the toolbar child.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Snapshots and clears the bits under the lock, so a setter called while this runs sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean passiveMode = this.passiveMode;
        final ThemeColors themeColors = this.themeColors;
        final InfoServiceState infoServiceState = this.infoServiceState;
        String s = null;
        // 0x34 covers passive mode, info service state and full rebind, which together decide the
        // message. Bit 0x80 or 0x40 then records passive mode true or false, and only 0x40 leads
        // to the kids check below.
        long passiveModeDirty = mDirtyFlags & 0x34L;
        String iconTrailerAndVodPassive;
        if (passiveModeDirty != 0L) {
            if (passiveModeDirty != 0L) {
                if (passiveMode) {
                    mDirtyFlags |= 0x80L;
                } else {
                    mDirtyFlags |= 0x40L;
                }
            }
            // The icon text depends only on passive mode or full rebind (0x24): iconOffline when
            // passive, iconTrailerAndVodPassive otherwise.
            if ((mDirtyFlags & 0x24L) != 0L) {
                mDirtyFlags |= passiveMode ? 512L : 256L;
            }
            if ((mDirtyFlags & 0x24L) != 0L) {
                iconTrailerAndVodPassive = this.getRoot().getResources()
                        .getString(passiveMode ? com.ug.eon.android.R.string.iconOffline
                        : com.ug.eon.android.R.string.iconTrailerAndVodPassive);
            } else {
                iconTrailerAndVodPassive = null;
            }
        } else {
            iconTrailerAndVodPassive = null;
        }
        int backgroundDimColor;
        int dividerRightColor;
        int dividerLeftColor;
        int noContentBackgroundColor;
        int rootBackgroundColor;
        int textColor;
        // When theme colors or full rebind are dirty but themeColors is null, every color stays 0
        // and is still applied below.
        if ((mDirtyFlags & 0x28L) != 0L && themeColors != null) {
            backgroundDimColor = themeColors.getColor(this.backgroundDim.getResources()
                    .getString(com.ug.eon.android.R.string.backgroundDimAlternate));
            dividerRightColor = themeColors.getColor(this.dividerRight.getResources()
                    .getString(com.ug.eon.android.R.string.elementDivider));
            dividerLeftColor = themeColors.getColor(this.dividerLeft.getResources()
                    .getString(com.ug.eon.android.R.string.elementDivider));
            noContentBackgroundColor = themeColors.getColor(this.getRoot().getResources()
                    .getString(com.ug.eon.android.R.string.backgroundPlain));
            rootBackgroundColor = themeColors.getColor(this.mRoot.getResources()
                    .getString(com.ug.eon.android.R.string.backgroundPlain));
            textColor = themeColors.getColor(this.getRoot().getResources()
                    .getString(com.ug.eon.android.R.string.text));
        } else {
            rootBackgroundColor = 0;
            textColor = 0;
            dividerLeftColor = 0;
            noContentBackgroundColor = 0;
            backgroundDimColor = 0;
            dividerRightColor = 0;
        }
        // Reached only when passive mode is false. A null infoServiceState counts as not a kids
        // profile, which selects the general passive-mode description.
        long kidsDirty = 0x40L & mDirtyFlags;
        String passiveModeMessage;
        if (kidsDirty != 0L) {
            boolean kids;
            if (infoServiceState != null) {
                kids = infoServiceState.isKidsProfile();
            } else {
                kids = false;
            }
            if (kidsDirty != 0L) {
                mDirtyFlags |= kids ? 2048L : 1024L;
            }
            passiveModeMessage = StringResources.get(kids ? "infoservice_passive_mode_kids_description"
                    : "infoservice_passive_mode_description");
        } else {
            passiveModeMessage = null;
        }
        long messageDirty = mDirtyFlags & 0x34L;
        // Example: setPassiveMode(true) after a bind sets 0x4, which adds 0x80 and 512. The icon
        // becomes iconOffline, the kids branch is skipped, and the message is the no-internet
        // text; theme colors and the toolbar's info state are not touched.
        String message = messageDirty != 0L
                ? passiveMode ? StringResources.get("message_no_internet_connection_description_mob") : passiveModeMessage
                : s;
        // The toolbar receives the info service state on 0x10 or full rebind, and the theme colors
        // on 0x8 or full rebind.
        if ((mDirtyFlags & 0x30L) != 0L) {
            this.toolbarBinding.setInfoServiceState(infoServiceState);
        }
        if ((mDirtyFlags & 0x28L) != 0L) {
            this.toolbarBinding.setThemeColors(themeColors);
            ViewBackgroundUtils.setBackground(this.mRoot, ColorStateHelper.toColorDrawable(rootBackgroundColor));
            this.noContentBinding.setBackgroundColor(noContentBackgroundColor);
            this.noContentBinding.setTextColor(textColor);
            ViewBackgroundUtils.setBackground(this.backgroundDim, ColorStateHelper.toColorDrawable(backgroundDimColor));
            ViewBackgroundUtils.setBackground(this.dividerLeft, ColorStateHelper.toColorDrawable(dividerLeftColor));
            ViewBackgroundUtils.setBackground(this.dividerRight, ColorStateHelper.toColorDrawable(dividerRightColor));
        }
        if ((mDirtyFlags & 0x24L) != 0L) {
            this.noContentBinding.setIconText(iconTrailerAndVodPassive);
        }
        if (messageDirty != 0L) {
            this.noContentBinding.setMessage(message);
        }
        // Fixed titles and text styles go to the no-content child only on a full rebind, because
        // no input changes them.
        if ((mDirtyFlags & 0x20L) != 0L) {
            this.noContentBinding.setTitle(StringResources.get("general_information_title"));
            this.noContentBinding.setSubtitle(this.getRoot().getResources().getString(com.ug.eon.android.R.string.textRegular));
            this.noContentBinding.setLabel(this.getRoot().getResources().getString(com.ug.eon.android.R.string.textRegular));
            this.noContentBinding.setDescription(this.getRoot().getResources().getString(com.ug.eon.android.R.string.bodyMW0));
            this.noContentBinding.setHeading(this.getRoot().getResources().getString(com.ug.eon.android.R.string.titleMW0_titleLW0));
        }
        // The children run after the setters above, so they apply the values just pushed into
        // them.
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.noContentBinding);
    }
}

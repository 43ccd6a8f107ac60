/*
 * Data-binding class that ties a no-content layout, a dim background and the root layout to a
 * fragment-visible flag, a ThemeHelper and a GuideViewModel. Each setter stores its value, ORs one
 * bit into dirtyFlags under the object lock and requests a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose bits are set. The bits are 0x1 for an
 * included-layout change, 0x2 for visibility, 0x4 for the theme, 0x8 for the view model and 0x10
 * for full invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.uc.android.customcontrolls.EonToolbar;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

public class ContentLayoutBinding extends ContentLayoutBindingBase {
    /**
     * Eleven binding slots; slot 3 gets the included no_content_layout binding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Maps each view id to its slot in the array that mapBindings fills and the second constructor
     * reads by index.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-change bits; outside the constructor they are only read or written while holding
     * this object's lock.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    
    static {
        (INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(11)).setIncludes(0, new String[] { "no_content_layout" }, new int[] { 3 }, new int[] { R.layout.no_content_layout });
        (VIEW_IDS = new SparseIntArray()).put(R.id.clProgressBar, 2);
        ContentLayoutBinding.VIEW_IDS.put(R.id.eonToolbar, 4);
        ContentLayoutBinding.VIEW_IDS.put(R.id.vodNavHostFragment, 5);
        ContentLayoutBinding.VIEW_IDS.put(R.id.ivTransparentBackground, 6);
        ContentLayoutBinding.VIEW_IDS.put(R.id.fragment_container_global_search, 7);
        ContentLayoutBinding.VIEW_IDS.put(R.id.fragment_container_event_details, 8);
        ContentLayoutBinding.VIEW_IDS.put(R.id.guidLineEventDetailsTop, 9);
        ContentLayoutBinding.VIEW_IDS.put(R.id.menuBottom, 10);
    }
    
    public ContentLayoutBinding(final BindingComponent component, final View view) {
        // mapBindings walks the view tree once and fills the 11-slot array handed to the other
        // constructor.
        this(component, view, mapBindings(component, view, 11, ContentLayoutBinding.INCLUDED_LAYOUTS, ContentLayoutBinding.VIEW_IDS));
    }
    
    public ContentLayoutBinding(final BindingComponent component, final View view, final Object[] array) {
        // Slot 2 may be null, and then no progress-bar binding is made; the 1 passed up is the
        // count of observed fields, which is why onFieldChange only knows field 0.
        super(component, view, 1, (NoContentViewModel)array[3], (array[2] != null) ? BindingHelper.bind((View)array[2]) : null, (EonToolbar)array[4], (FrameLayout)array[8], (FrameLayout)array[7], (Guideline)array[9], (ImageView)array[6], (BottomMenuNavigation)array[10], (ImageView)array[1], (FragmentContainerView)array[5]);
        // The -1 is overwritten by invalidateAll below, which leaves only bit 0x10 set and
        // schedules the first full pass.
        this.dirtyFlags = -1L;
        this.setContainedBinding(super.noContentLayout);
        this.rootLayout = (ConstraintLayout)array[0];
        // mapBindings found the root and dim-background views by their tags; the tags are cleared
        // now that the views are held in fields.
        this.rootLayout.setTag((Object)null);
        this.ivDimBackground.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * Returning true tells the base class the change matters, so it schedules a rebind; unknown
     * field ids are ignored.
     */
    @Override
    public boolean onFieldChange(final int fieldId, final Object o, final int propertyId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onNoContentChanged((NoContentViewModel)o, propertyId);
            }
        }
    }
    
    /**
     * The field is assigned before bit 0x2 is set, so the pass that sees the bit reads the new
     * value; this bit drives the icon and the description.
     */
    @Override
    public void setFragmentVisible(final boolean visible) {
        this.fragmentVisible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }
    
    /**
     * Bit 0x8 only reaches the description, through the kids-mode check.
     */
    @Override
    public void setViewModel(final GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }
    
    /**
     * Bit 0x4 only reaches the four theme colors.
     */
    @Override
    public void setEvent(final ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }
    
    /**
     * Only property id 0 counts. It sets bit 0x1, which none of executeBindings' masks include, so
     * the pass it triggers only re-runs the included layout's bindings.
     */
    public final boolean onNoContentChanged(final NoContentViewModel noContentViewModel, final int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a setter called during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean fragmentVisible = this.fragmentVisible;
        final ThemeHelper themeHelper = this.themeHelper;
        final GuideViewModel viewModel = this.viewModel;
        String iconText;
        // 0x1A covers visibility, view model and full invalidation, the inputs of the description;
        // 0x12 leaves out the view model, because the icon depends only on visibility.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            if ((dirtyFlags & 0x12L) != 0x0L) {
                long visibleFlag;
                if (fragmentVisible) {
                    visibleFlag = 64L;
                }
                else {
                    visibleFlag = 32L;
                }
                dirtyFlags |= visibleFlag;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                long descriptionFlag;
                if (fragmentVisible) {
                    descriptionFlag = 1024L;
                }
                else {
                    descriptionFlag = 512L;
                }
                // 512, set when the fragment is not visible, is the bit that later selects the
                // passive-mode description.
                dirtyFlags |= descriptionFlag;
            }
            if ((dirtyFlags & 0x12L) != 0x0L) {
                if (fragmentVisible) {
                    iconText = this.getRoot().getResources().getString(R.string.iconOffline);
                }
                else {
                    iconText = this.getRoot().getResources().getString(R.string.iconTrailerAndVodPassive);
                }
            }
            else {
                iconText = null;
            }
        }
        else {
            iconText = null;
        }
        int backgroundColor;
        int dimColor;
        int rootBackgroundColor;
        int textColor;
        // Colors need both a theme-related bit and a non-null themeHelper; with 0x10 set but no
        // themeHelper, the zeros below are still applied to the views.
        if ((dirtyFlags & 0x14L) != 0x0L && themeHelper != null) {
            backgroundColor = themeHelper.getColor(this.getRoot().getResources().getString(R.string.backgroundPlain));
            dimColor = themeHelper.getColor(this.ivDimBackground.getResources().getString(R.string.backgroundDimSpinner));
            rootBackgroundColor = themeHelper.getColor(this.rootLayout.getResources().getString(R.string.backgroundPlain));
            textColor = themeHelper.getColor(this.getRoot().getResources().getString(R.string.text));
        }
        else {
            textColor = 0;
            dimColor = 0;
            rootBackgroundColor = 0;
            backgroundColor = 0;
        }
        // Example: only setViewModel was called with the fragment hidden, so the flags are 0x8.
        // 0x8 & 0x1A is nonzero and the fragment is not visible, so 512 is added. The kids check
        // then picks the passive text, the icon and colors are left alone, and only the
        // description is set. A null viewModel counts as not kids mode.
        final long passiveFlags = dirtyFlags & 0x200L;
        String passiveDescription;
        if (passiveFlags != 0L) {
            boolean kidsMode = false;
            if (viewModel != null) {
                kidsMode = viewModel.isKidsMode();
            }
            if (passiveFlags != 0L) {
                long kidsFlag;
                if (kidsMode) {
                    kidsFlag = 256L;
                }
                else {
                    kidsFlag = 128L;
                }
                dirtyFlags |= kidsFlag;
            }
            if (kidsMode) {
                passiveDescription = StringResources.get("infoservice_passive_mode_kids_description");
            }
            else {
                passiveDescription = StringResources.get("infoservice_passive_mode_description");
            }
        }
        else {
            passiveDescription = null;
        }
        final long descriptionFlags = dirtyFlags & 0x1AL;
        String description = null;
        if (descriptionFlags != 0L) {
            // A visible fragment always gets the no-internet text, whatever the view model says.
            if (fragmentVisible) {
                description = StringResources.get("message_no_internet_connection_description_mob");
            }
            else {
                description = passiveDescription;
            }
        }
        // The included layout takes the background and text colors, while the root and dim views
        // get drawables made from their colors.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.noContentLayout.setBackgroundColor(backgroundColor);
            this.noContentLayout.setTextColor(textColor);
            ViewTintHelper.setBackground((View)this.rootLayout, ColorHelper.toDrawable(rootBackgroundColor));
            ViewTintHelper.setBackground((View)this.ivDimBackground, ColorHelper.toDrawable(dimColor));
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            this.noContentLayout.setIcon(iconText);
        }
        if (descriptionFlags != 0L) {
            this.noContentLayout.setDescription(description);
        }
        // Title, fonts and styles never change with the inputs, so they are only set on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.noContentLayout.setTitle(StringResources.get("general_information_title"));
            this.noContentLayout.setTitleFont(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentLayout.setDescriptionFont(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentLayout.setDescriptionStyle(this.getRoot().getResources().getString(R.string.bodyMW0));
            this.noContentLayout.setTitleStyle(this.getRoot().getResources().getString(R.string.titleMW0_titleLW0));
        }
        // The included layout's own bindings run in this same pass, so its new values show up
        // together with this layout's.
        ViewDataBinding.executeBindingsOn(this.noContentLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Also pending when only the included layout has changes of its own.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return super.noContentLayout.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, since 0x10 is part of every mask
            // executeBindings tests before updating a view.
            this.dirtyFlags = 16L;
        }
        super.noContentLayout.invalidateAll();
        this.requestRebind();
    }
}

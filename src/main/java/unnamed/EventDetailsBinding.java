/*
 * Binds the event details screen: it keeps a bit mask of which inputs changed (the offline flag,
 * the theme, the info view model and the two nested bindings). On rebind it turns those bits into
 * an icon, description text and theme colors. It pushes these into the root layout, the background
 * views and the nested toolbar and no-content bindings. Setters record a bit under the object's
 * lock and request a rebind; executeBindings takes and clears the mask, then recomputes only the
 * groups whose bits are set. The static tables tell mapBindings which slots of the 17-entry view
 * array hold included layouts and which hold views found by id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.uc.android.customcontrolls.UcTabLayout;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.view.BackActionTitledToolbar;
import com.uc.android.view.UcSimpleActionToolbar;
import com.ug.eon.android.R;

public class EventDetailsBinding extends BaseBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 1 no-content binding, 2 toolbar binding, 4 offline, 8 theme, 16 info
     * view model, 64 full invalidation; bits 128 and above are only ever set on the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // The no_content_layout include goes into slot 6 under the root in slot 0, and
        // include_application_toolbar into slot 5 under the frame in slot 1.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"no_content_layout"}, new int[]{6}, new int[]{R.layout.no_content_layout});
        includes.setIncludes(1, new String[]{"include_application_toolbar"}, new int[]{5}, new int[]{R.layout.include_application_toolbar});
        // Maps view ids to slots 7 to 16 of the binding array, which the three-argument
        // constructor then casts into typed fields.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbarDeleteItems, 7);
        sViewsWithIds.put(R.id.toolbarSeriesItems, 8);
        sViewsWithIds.put(R.id.view_pager_2, 9);
        sViewsWithIds.put(R.id.transparent_background, 10);
        sViewsWithIds.put(R.id.transparent_background_purchase, 11);
        sViewsWithIds.put(R.id.fragment_container_details_titles, 12);
        sViewsWithIds.put(R.id.fragment_container_event_search, 13);
        sViewsWithIds.put(R.id.fragment_container_event_details, 14);
        sViewsWithIds.put(R.id.menuBottom, 15);
        sViewsWithIds.put(R.id.guidLineEventDetailsTop, 16);
    }

    public EventDetailsBinding(BindingComponent bindingComponent, View view) {
        // Resolves all 17 views (slots 0 to 16) from the inflated layout before handing the array
        // to the main constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is routed to the no-content handler and 1 to the toolbar handler; any
        // other id reports no change.
        if (localFieldId == 0) {
            return onChangeNoContentBinding((NoContentViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeToolbarBinding((ProfileNameBinding) object, fieldId);
    }

    @Override
    public void setOffline(boolean offline) {
        // Bit 4 feeds both the icon group (mask 68) and the description group (mask 84) on the
        // next pass.
        this.offline = offline;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLocalizer(StringResources stringResources) {
        // Only stores the localizer; it sets no bit and requests no rebind.
        this.localizer = stringResources;
    }

    @Override
    public void setInfoViewModel(GuideViewModel guideViewModel) {
        // Bit 16 makes the next pass forward the model to the toolbar (mask 80) and recompute the
        // description (mask 84).
        this.infoViewModel = guideViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setTheme(ThemeHelper themeHelper) {
        // Bit 8 selects the color group (mask 72), which also hands the theme on to the toolbar.
        this.theme = themeHelper;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public final boolean onChangeToolbarBinding(ProfileNameBinding profileNameBinding, int fieldId) {
        // Only field id 0 counts as a change; the bit it sets keeps hasPendingBindings true until
        // executeBindings clears the mask.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeNoContentBinding(NoContentViewModel noContentViewModel, int fieldId) {
        // Same rule as the toolbar handler, but it sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int rootBackgroundColor;
        int noContentBackgroundColor;
        int spinnerDimColor;
        int dividerColor;
        int pageBackgroundColor;
        int textColor;
        String icon;
        String infoDescription;
        long infoViewModelMask;
        String description;
        // The mask is copied and cleared under the lock, so a setter running meanwhile sets bits
        // for the next pass instead of losing them; the rest works on the local copy.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean offline = this.offline;
        ThemeHelper themeHelper = this.theme;
        GuideViewModel guideViewModel = this.infoViewModel;
        boolean kidsMode = false;
        String noDescription = null;
        // Mask 84 means offline, info view model or full invalidation. The offline branch tags the
        // local mask with 1024 and the online branch with 512, and only 512 is read later, to
        // build the passive-mode description.
        if ((dirtyFlags & 84) != 0) {
            if ((dirtyFlags & 68) != 0) {
                if (offline) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 84) != 0) {
                if (offline) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 68) != 0) {
                // Offline shows the offline icon, otherwise the passive library icon.
                icon = getRoot().getResources().getString(offline ? R.string.iconOffline : R.string.iconMyLibraryPassive);
            } else {
                icon = null;
            }
        } else {
            icon = null;
        }
        // Mask 72 (theme or full invalidation) resolves six colors by passing a key string from
        // resources to the theme; with no theme every color stays 0.
        if ((dirtyFlags & 72) != 0) {
            if (themeHelper != null) {
                dividerColor = themeHelper.getColor(this.divider.getResources().getString(R.string.elementDivider));
            } else {
                dividerColor = 0;
            }
            if (themeHelper != null) {
                spinnerDimColor = themeHelper.getColor(this.spinnerDim.getResources().getString(R.string.backgroundDimSpinner));
            } else {
                spinnerDimColor = 0;
            }
            if (themeHelper != null) {
                noContentBackgroundColor = themeHelper.getColor(getRoot().getResources().getString(R.string.backgroundPlain));
            } else {
                noContentBackgroundColor = 0;
            }
            if (themeHelper != null) {
                rootBackgroundColor = themeHelper.getColor(this.rootLayout.getResources().getString(R.string.backgroundPlain));
            } else {
                rootBackgroundColor = 0;
            }
            if (themeHelper != null) {
                pageBackgroundColor = themeHelper.getColor(this.pageBackground.getResources().getString(R.string.backgroundPage));
            } else {
                pageBackgroundColor = 0;
            }
            if (themeHelper != null) {
                textColor = themeHelper.getColor(getRoot().getResources().getString(R.string.text));
            } else {
                textColor = 0;
            }
        } else {
            textColor = 0;
            pageBackgroundColor = 0;
            dividerColor = 0;
            spinnerDimColor = 0;
            noContentBackgroundColor = 0;
            rootBackgroundColor = 0;
        }
        // Reached only when online; kidsMode stays false when the view model is null, which picks
        // the general description over the kids one.
        if ((dirtyFlags & 512) != 0) {
            if (guideViewModel != null) {
                kidsMode = guideViewModel.isKidsMode();
            }
            if ((512 & dirtyFlags) != 0) {
                if (kidsMode) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            infoDescription = StringResources.localize(kidsMode ? "infoservice_passive_mode_kids_description" : "infoservice_passive_mode_description");
        } else {
            infoDescription = null;
        }
        // For example, offline true with mask 4 leaves 512 unset, so infoDescription is null and
        // the no-connection text replaces it. Offline false with mask 16 and a kids-mode model
        // gives the kids passive description.
        if ((84 & dirtyFlags) != 0) {
            if (offline) {
                infoDescription = StringResources.localize("message_no_internet_connection_description_mob");
            }
            infoViewModelMask = 80;
            description = infoDescription;
        } else {
            infoViewModelMask = 80;
            description = noDescription;
        }
        // Mask 80 (info view model or full invalidation) decides whether the toolbar receives the
        // model.
        if ((dirtyFlags & infoViewModelMask) != 0) {
            this.toolbarBinding.setInfoViewModel(guideViewModel);
        }
        // Colors are applied only when their group was recomputed, so the zeros from the else
        // branch above are never pushed.
        if ((dirtyFlags & 72) != 0) {
            this.toolbarBinding.setTheme(themeHelper);
            ViewTintHelper.setBackground(this.rootLayout, ColorHelper.toColorDrawable(rootBackgroundColor));
            this.noContentBinding.setBackgroundColor(noContentBackgroundColor);
            this.noContentBinding.setTextColor(textColor);
            ViewTintHelper.setBackground(this.divider, ColorHelper.toColorDrawable(dividerColor));
            ViewTintHelper.setBackground(this.pageBackground, ColorHelper.toColorDrawable(pageBackgroundColor));
            ViewTintHelper.setBackground(this.spinnerDim, ColorHelper.toColorDrawable(spinnerDimColor));
        }
        if ((dirtyFlags & 68) != 0) {
            this.noContentBinding.setIcon(icon);
        }
        if ((dirtyFlags & 84) != 0) {
            this.noContentBinding.setDescription(description);
        }
        // Tests bit 64 alone, so the title, fonts and text styles are set only after
        // invalidateAll, not on later single-input changes.
        if ((dirtyFlags & 64) != 0) {
            this.noContentBinding.setTitle(StringResources.localize("general_information_title"));
            this.noContentBinding.setTitleFont(getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setDescriptionFont(getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setDescriptionTextStyle(getRoot().getResources().getString(R.string.bodyMW0));
            this.noContentBinding.setTitleTextStyle(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
        }
        // Nested bindings run after their setters so they render this pass's values; they run even
        // when the mask was empty.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.noContentBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks its own bits first, then each nested binding, so a pending child keeps the whole
        // screen pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return this.noContentBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 64 is part of every mask tested in executeBindings, so the next pass recomputes
            // every group; the nested bindings are invalidated as well.
            this.mDirtyFlags = 64;
        }
        this.toolbarBinding.invalidateAll();
        this.noContentBinding.invalidateAll();
        requestRebind();
    }

    public EventDetailsBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Array slots are cast into the base class's view fields, and null fills a field that has
        // no view in this layout; the 2 matches the two local field ids handled in onFieldChange.
        super(bindingComponent, view, 2, (ProfileNameBinding) bindings[5], (FrameLayout) bindings[12], (FrameLayout) bindings[14], (FrameLayout) bindings[13], (Guideline) bindings[16], (BottomMenuNavigation) bindings[15], (NoContentViewModel) bindings[6], null, (View) bindings[3], (UcTabLayout) bindings[2], (FrameLayout) bindings[1], (UcSimpleActionToolbar) bindings[7], (BackActionTitledToolbar) bindings[8], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[11], (ViewPager2) bindings[9]);
        // Starts fully dirty; the invalidateAll call at the end then narrows the mask to 64.
        this.mDirtyFlags = -1L;
        // Registers the nested bindings as children of this one.
        setContainedBinding(this.toolbarBinding);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the tags that mapBindings used to find these views.
        constraintLayout.setTag(null);
        setContainedBinding(this.noContentBinding);
        this.divider.setTag(null);
        this.pageBackground.setTag(null);
        this.dimOverlay.setTag(null);
        this.spinnerDim.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

/*
 * Binds the guide screen's inflated layout. It maps the view tree into typed fields and records
 * which inputs changed as bits in dirtyFlags. On executeBindings it pushes view model and theme
 * values into its own views and its four included bindings. The view model and theme setters set
 * their bits and request a rebind, while changes in the included toolbar and no-content bindings
 * arrive through onFieldChange. invalidateAll marks the full-rebind bit, so the first pass also
 * binds the static no-content texts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ug.eon.android.R;
import com.uc.android.navigation.BottomMenuNavigation;

public class GuideLayoutBinding extends MainLayoutBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    public final ConstraintLayout rootLayout;
    public final SideMenuBinding sideMenuBinding;
    public final CategoryTipsBinding categoryTipsBinding;
    public long dirtyFlags;

    static {
        // Nineteen bound-view slots. Slot 0 is the root, and the four included layouts take slots
        // 4 to 7.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(19);
        includes = layouts;
        layouts.setIncludes(0, new String[]{"include_guide_toolbar", "no_content_layout", "side_menu", "category_tips_and_tricks_notification"}, new int[]{4, 5, 6, 7}, new int[]{R.layout.include_guide_toolbar, R.layout.no_content_layout, R.layout.side_menu, R.layout.category_tips_and_tricks_notification});
        // Views with ids take slots 8 to 18. Slots 1 to 3 are views found by their binding tags.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container_channel_list, 8);
        sparseIntArray.put(R.id.fragment_container_channel_event_list, 9);
        sparseIntArray.put(R.id.transparent_background, 10);
        sparseIntArray.put(R.id.fragment_container_event_search, 11);
        sparseIntArray.put(R.id.fragment_container_event_details, 12);
        sparseIntArray.put(R.id.fragment_container_radio, 13);
        sparseIntArray.put(R.id.fragment_container_calendar, 14);
        sparseIntArray.put(R.id.menuBottom, 15);
        sparseIntArray.put(R.id.verticalGuideline, 16);
        sparseIntArray.put(R.id.horizontalGuideline, 17);
        sparseIntArray.put(R.id.guidLineEventDetailsTop, 18);
    }

    public GuideLayoutBinding(BindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 19-element array indexed by the slots
        // declared in the static tables.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, includes, viewsWithIds));
    }

    public GuideLayoutBinding(BindingComponent bindingComponent, View view, Object[] boundViews) {
        // Each cast relies on its slot index; changing a layout slot in the static tables without
        // changing this index breaks the cast. The 2 is the number of observed fields handled in
        // onFieldChange.
        super(bindingComponent, view, 2, (GuideToolbarBinding) boundViews[4], (FloatingActionButton) boundViews[2], (FrameLayout) boundViews[14], (FrameLayout) boundViews[9], (FrameLayout) boundViews[8], (FrameLayout) boundViews[12], (FrameLayout) boundViews[11], (FrameLayout) boundViews[13], (Guideline) boundViews[18], (View) boundViews[1], (Guideline) boundViews[17], (BottomMenuNavigation) boundViews[15], (NoContentLayoutBinding) boundViews[5], (ImageView) boundViews[10], (ImageView) boundViews[3], (Guideline) boundViews[16]);
        // All bits set until invalidateAll below replaces them with the full-rebind bit.
        this.dirtyFlags = -1L;
        // Registers the included binding as a child of this one, and the same applies to the other
        // setContainedBinding calls.
        setContainedBinding(this.guideToolbar);
        this.floatingButton.setTag(null);
        this.dividerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        SideMenuBinding sideMenu = (SideMenuBinding) boundViews[6];
        this.sideMenuBinding = sideMenu;
        setContainedBinding(sideMenu);
        CategoryTipsBinding categoryTips = (CategoryTipsBinding) boundViews[7];
        this.categoryTipsBinding = categoryTips;
        setContainedBinding(categoryTips);
        setContainedBinding(this.noContent);
        this.spinnerDimView.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock guards dirtyFlags, which the setters and field-change callbacks write.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, since executeBindings runs theirs too.
        return this.guideToolbar.hasPendingBindings() || this.noContent.hasPendingBindings() || this.sideMenuBinding.hasPendingBindings() || this.categoryTipsBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full rebind. Both masks 40 and 48 contain it, so view model values,
            // theme colours and static texts are all rebound.
            this.dirtyFlags = 32L;
        }
        this.guideToolbar.invalidateAll();
        this.noContent.invalidateAll();
        this.sideMenuBinding.invalidateAll();
        this.categoryTipsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed field 0 is the no-content binding and field 1 is the toolbar binding.
        if (localFieldId == 0) {
            return onChangeNoContentModel((NoContentLayoutBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeBaseBinding((GuideToolbarBinding) object, fieldId);
    }

    @Override
    public void setFlag(boolean value) {
        // Only stores the value. It sets no dirty bit and requests no rebind.
        this.flag = value;
    }

    @Override
    public void setAccessPolicy(GuideViewModel value) {
        this.guideViewModel = value;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // Tells observers of this binding about the change; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setThemeHelper(ThemeHelper value) {
        this.themeHelper = value;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public final boolean onChangeBaseBinding(GuideToolbarBinding binding, int fieldId) {
        // Only fieldId 0, a change of the whole observed object, marks this binding dirty, with
        // bit 2 here and bit 1 for the no-content binding.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeNoContentModel(NoContentLayoutBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        int sideMenuVisibility;
        // Reading and clearing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GuideViewModel guideViewModel = this.guideViewModel;
        ThemeHelper themeHelper = this.themeHelper;
        int dividerColor = 0;
        // 40 is 8 (view model set) or 32 (full rebind).
        long viewModelDirty = dirty & 40;
        if (viewModelDirty != 0) {
            boolean sideMenuHidden = guideViewModel != null ? guideViewModel.isSideMenuHidden() : false;
            if (viewModelDirty != 0) {
                // With a hidden side menu, bit 128 is added and visibility becomes 8 (View.GONE);
                // otherwise bit 64 is added and visibility stays 0 (View.VISIBLE). Without a view
                // model the menu counts as shown.
                dirty |= sideMenuHidden ? 128L : 64L;
            }
            sideMenuVisibility = sideMenuHidden ? 8 : 0;
        } else {
            sideMenuVisibility = 0;
        }
        // 48 is 16 (theme set) or 32. For example, after only setThemeHelper, dirty is 16, so the
        // view model block is skipped and the colours are recomputed.
        long themeDirty = dirty & 48;
        int textColor;
        int plainColor;
        int primaryColor;
        int spinnerDimColor;
        // Without a theme helper every colour stays 0, and the theme block below still applies
        // those zeros.
        if (themeDirty != 0 && themeHelper != null) {
            // Colour names come from string resources and are resolved through the theme helper.
            spinnerDimColor = themeHelper.getColor(this.spinnerDimView.getResources().getString(R.string.backgroundDimSpinner));
            dividerColor = themeHelper.getColor(this.dividerView.getResources().getString(R.string.elementDivider));
            textColor = themeHelper.getColor(getRoot().getResources().getString(R.string.text));
            plainColor = themeHelper.getColor(getRoot().getResources().getString(R.string.backgroundPlain));
            primaryColor = themeHelper.getColor(this.floatingButton.getResources().getString(R.string.backgroundPrimary));
        } else {
            spinnerDimColor = 0;
            primaryColor = 0;
            textColor = 0;
            plainColor = 0;
        }
        if ((dirty & 40) != 0) {
            this.guideToolbar.setGuideViewModel(guideViewModel);
            this.sideMenuBinding.getRoot().setVisibility(sideMenuVisibility);
        }
        if (themeDirty != 0) {
            this.guideToolbar.setThemeHelper(themeHelper);
            ViewBackgrounds.setBackground(this.dividerView, ColorConverters.toDrawable(dividerColor));
            this.sideMenuBinding.setThemeHelper(themeHelper);
            this.categoryTipsBinding.setThemeHelper(themeHelper);
            this.noContent.setBackgroundColor(plainColor);
            this.noContent.setTextColor(textColor);
            ViewBackgrounds.setBackground(this.spinnerDimView, ColorConverters.toDrawable(spinnerDimColor));
            // setBackgroundTintList needs API 21 or later, so older builds keep the button's
            // default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.floatingButton.setBackgroundTintList(ColorConverters.toColorStateList(primaryColor));
            }
        }
        // Static texts are bound only on the initial full rebind.
        if ((dirty & 32) != 0) {
            this.noContent.setIcon(getRoot().getResources().getString(R.string.iconOffline));
            this.noContent.setDescription(Localization.getString("message_no_internet_connection_description_mob"));
            this.noContent.setTitle(Localization.getString("general_information_title"));
            this.noContent.setDescriptionStyle(getRoot().getResources().getString(R.string.textRegular));
            this.noContent.setTitleStyle(getRoot().getResources().getString(R.string.textRegular));
            this.noContent.setDescriptionTypography(getRoot().getResources().getString(R.string.bodyMW0));
            this.noContent.setTitleTypography(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
        }
        // Runs the included bindings' own pending work right after the new values have been handed
        // to them.
        ViewDataBinding.executeBindingsOn(this.guideToolbar);
        ViewDataBinding.executeBindingsOn(this.noContent);
        ViewDataBinding.executeBindingsOn(this.sideMenuBinding);
        ViewDataBinding.executeBindingsOn(this.categoryTipsBinding);
    }
}

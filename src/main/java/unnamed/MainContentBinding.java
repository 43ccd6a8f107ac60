/*
 * Data-binds the main content screen. The layout has a root constraint layout with four included
 * layouts (guide toolbar, no-content view, side menu and tips notification), several fragment
 * containers, guidelines, a bottom menu and a floating button. Setters and change callbacks set
 * bits in dirtyFlags under the object lock. executeBindings takes and clears those bits, pushes
 * the view model and presenter into the child bindings, then runs every child's bindings. The bits
 * are: 1 no-content change, 2 base-binding change, 8 view model, 16 presenter, 32 full
 * invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

public class MainContentBinding extends ContentBindingBase  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        // The four included layouts go into slots 2 to 5 of the root's 13-slot array. VIEW_IDS
        // below fills slots 6 to 12, slot 0 is the root and slot 1 holds the FloatingActionButton.
        INCLUDES.setIncludes(0, new String[]{"include_guide_toolbar", "no_content_layout", "side_menu", "category_tips_and_tricks_notification"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.include_guide_toolbar, R.layout.no_content_layout, R.layout.side_menu, R.layout.category_tips_and_tricks_notification});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fragment_container_channel_list, 6);
        VIEW_IDS.put(R.id.fragment_container_radio, 7);
        VIEW_IDS.put(R.id.fragment_container_event_details, 8);
        VIEW_IDS.put(R.id.fragment_container_calendar, 9);
        VIEW_IDS.put(R.id.menuBottom, 10);
        VIEW_IDS.put(R.id.verticalGuideline, 11);
        VIEW_IDS.put(R.id.horizontalGuideline, 12);

    }

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public final SideMenuBinding sideMenuBinding;
    public final CategoryTipsBinding categoryTipsBinding;


    public MainContentBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    public MainContentBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange. Nulls fill the parent
        // slots this layout does not supply.
        super(bindingComponent, root, 2, (BaseBinding) bindings[2], (FloatingActionButton) bindings[1], (FrameLayout) bindings[9], null, (FrameLayout) bindings[6], (FrameLayout) bindings[8], null, (FrameLayout) bindings[7], null, null, (Guideline) bindings[12], (BottomMenuNavigation) bindings[10], (NoContentViewModel) bindings[3], null, null, (Guideline) bindings[11]);
        this.dirtyFlags = -1L;
        // Each included binding is registered as contained, so it is tied to this parent binding.
        this.setContainedBinding(this.guideToolbarBinding);
        this.floatingButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sideMenuBinding = (SideMenuBinding) bindings[4];
        this.setContainedBinding(this.sideMenuBinding);
        this.categoryTipsBinding = (CategoryTipsBinding) bindings[5];
        this.setContainedBinding(this.categoryTipsBinding);
        this.setContainedBinding(this.noContentBinding);
        this.setRootTag(root);
        // invalidateAll replaces the initial -1 with bit 32 and also invalidates the four
        // children, so the first pass sets everything.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the observed no-content model and slot 1 the base binding. Any other
                // id reports no change.
                return this.onChangeNoContent((NoContentViewModel) object, fieldId);
            case 1:
                return this.onChangeBaseBinding((BaseBinding) object, fieldId);
        }
        return false;

    }

    @Override
    public void setRebindPending(boolean rebindPending) {
        this.rebindPending = rebindPending;
    }

    @Override
    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ThemeHelper presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(68);
        super.requestRebind();

    }

    /**
     * Only field id 0 counts as a change. It sets bit 2, which neither mask in executeBindings
     * tests, so the resulting pass only reaches the child bindings' executeBindingsOn calls.
     */
    public final boolean onChangeBaseBinding(BaseBinding BaseBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 2L;

            }

            return true;
        }

    }

    /**
     * The same rule applies to the no-content model, recorded in bit 1.
     */
    public final boolean onChangeNoContent(NoContentViewModel NoContentViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;

            }

            return true;
        }

    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock lets setters that run during this pass
        // mark new work for the next pass instead of losing it.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }


        GuideViewModel viewModel = this.viewModel;
        ThemeHelper presenter = this.presenter;


        int backgroundPlainI = 0;
        // Mask 40 is bits 8 and 32, so the view model is pushed after setViewModel or after a full
        // invalidation.
        long viewModelFlags = dirtyFlags & 40L;

        int visibilityI;
        if (viewModelFlags != 0L) {
            boolean sideMenuHidden;
            if (viewModel != null) {
                sideMenuHidden = viewModel.isSideMenuHidden();
            } else {
                // With no view model the side menu stays visible.
                sideMenuHidden = false;
            }
            if (viewModelFlags != 0L) {
                dirtyFlags |= sideMenuHidden ? 128L : 64L;
            }
            // The side menu is hidden (GONE) while the view model asks for it.
            if (sideMenuHidden) {
                visibilityI = 8;
            } else {
                visibilityI = 0;
            }
        } else {
            visibilityI = 0;
        }

        // Mask 48 is bits 16 and 32. Example: after only setPresenter the flags are 16, and 16 &
        // 48 is 16, so colours are pushed. 16 & 40 and 16 & 32 are both 0, so the view model and
        // the static texts are skipped.
        long presenterFlags = 48L & dirtyFlags;
        int backgroundPrimaryI;
        int colorTextI;
        // Colours are looked up by names stored as string resources. With no presenter all three
        // are 0, but they are still applied when the mask matches.
        if (presenterFlags != 0L && presenter != null) {
            colorTextI = presenter.getColor(this.getRoot().getResources().getString(R.string.text));
            backgroundPlainI = presenter.getColor(this.getRoot().getResources().getString(R.string.backgroundPlain));
            backgroundPrimaryI = presenter.getColor(this.floatingButton.getResources().getString(R.string.backgroundPrimary));
        } else {
            colorTextI = 0;
            backgroundPrimaryI = 0;
        }


        if ((dirtyFlags & 40L) != 0L) {
            this.guideToolbarBinding.setViewModel(viewModel);
            this.sideMenuBinding.getRoot().setVisibility(visibilityI);
        }
        if (presenterFlags != 0L) {

            this.guideToolbarBinding.setPresenter(presenter);

            this.sideMenuBinding.setPresenter(presenter);
            this.categoryTipsBinding.setPresenter(presenter);

            this.noContentBinding.setBackgroundColor(backgroundPlainI);

            this.noContentBinding.setTextColor(colorTextI);

            // Below SDK 21 the floating button keeps its own tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.floatingButton.setBackgroundTintList(ColorHelper.toColorStateList(backgroundPrimaryI));
            }
        }
        // The no-content texts, fonts and typography depend on no variable, so they are set only
        // on a full invalidation.
        if ((dirtyFlags & 32L) != 0L) {

            this.noContentBinding.setIcon(this.getRoot().getResources().getString(R.string.iconOffline));
            this.noContentBinding.setDescription(StringResources.getString("message_no_internet_connection_description_mob"));
            this.noContentBinding.setTitle(StringResources.getString("general_information_title"));
            this.noContentBinding.setDescriptionFont(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setTitleFont(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setDescriptionTypography(this.getRoot().getResources().getString(R.string.bodyMW0));
            this.noContentBinding.setTitleTypography(this.getRoot().getResources().getString(R.string.titleMW0_titleLW0));

        }

        // Children run on every pass, whatever the flags, so the values pushed above take effect
        // in this pass.
        ViewDataBinding.executeBindingsOn(this.guideToolbarBinding);
        ViewDataBinding.executeBindingsOn(this.noContentBinding);
        ViewDataBinding.executeBindingsOn(this.sideMenuBinding);
        ViewDataBinding.executeBindingsOn(this.categoryTipsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in any included layout counts as pending for this binding too.
        if (this.guideToolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.noContentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sideMenuBinding.hasPendingBindings()) {
            return true;
        }
        if (this.categoryTipsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        // The children are invalidated as well, so a full refresh reaches all four included
        // layouts.
        this.guideToolbarBinding.invalidateAll();
        this.noContentBinding.invalidateAll();
        this.sideMenuBinding.invalidateAll();
        this.categoryTipsBinding.invalidateAll();
        super.requestRebind();

    }

}

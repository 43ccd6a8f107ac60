/*
 * Data-binding class for an event details screen that maps the inflated view tree into typed
 * fields and child bindings, then applies theme colors and orientation-dependent visibility.
 * Setters for the landscape flag and the view model record a bit in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, updates only the views whose bits
 * are set, and then runs each child binding's own pending pass. invalidateAll marks everything
 * dirty on itself and on every child. Child changes reported through onFieldChange set the low six
 * bits, and every read or write of the flags holds a lock on this object.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class EventDetailsBinding2 extends BaseEventDetailsBinding {

    /**
     * Describes the included layouts for the views in binding slots 1 and 3: the layout names, the
     * slot each included binding occupies, and the layout resource to inflate, so mapBindings can
     * create the child bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array for views reached by id; slots 5 and 14
     * through 26 are filled this way.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // 27 is the total number of binding slots, indices 0 to 26, and must match the size passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1
                , new String[]{"event_details_toolbar", "event_details_sport_mode_layout"}
                , new int[]{6, 13}
                , new int[]{R.layout.event_details_toolbar, R.layout.event_details_sport_mode_layout});
        sIncludes.setIncludes(3
                , new String[]{"event_details_banner", "event_details_action_buttons", "no_content_layout", "event_details_synopsis", "event_details_metadata", "event_details_rating"}
                , new int[]{7, 8, 9, 10, 11, 12}
                , new int[]{R.layout.event_details_banner, R.layout.event_details_action_buttons, R.layout.no_content_layout, R.layout.event_details_synopsis, R.layout.event_details_metadata, R.layout.event_details_rating});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsLayout, 5);
        sViewsWithIds.put(R.id.event_image, 14);
        sViewsWithIds.put(R.id.event_image_flipped, 15);
        sViewsWithIds.put(R.id.logoChannelBanner, 16);
        sViewsWithIds.put(R.id.subscriptionCatalogueHolder, 17);
        sViewsWithIds.put(R.id.catalogueLogoImage, 18);
        sViewsWithIds.put(R.id.subscribed_info, 19);
        sViewsWithIds.put(R.id.contentNestedScrollContainer, 20);
        sViewsWithIds.put(R.id.bottomPaddingView, 21);
        sViewsWithIds.put(R.id.guidelineStartInner, 22);
        sViewsWithIds.put(R.id.guidelineEndInner, 23);
        sViewsWithIds.put(R.id.guidelineStartBottom, 24);
        sViewsWithIds.put(R.id.guidelineEndBottom, 25);
        sViewsWithIds.put(R.id.transparent_background, 26);
    }

    public final CardView cardView;
    public final ImageView imageView;
    public final ToolbarIncludeBinding toolbarBinding;
    public final ConstraintLayout contentLayout;
    public final ViewBindingBase actionButtonsBinding;

    public EventDetailsBinding2(BindingComponent bindingComponent, View root) {
        // Walks the view tree once and collects every mapped view and included binding into a
        // 27-slot array, which the other constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public EventDetailsBinding2(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, matching the six localFieldId cases in
        // onFieldChange; the other arguments are slots cast to the types the base class expects.
        // Slot 5 is wrapped in its own binding only when present, so a layout without that view
        // yields null there.
        super(bindingComponent, root, 6
                , (View) bindings[4]
                , (View) bindings[21]
                , bindings[5] != null ? ButtonsLayoutBinding.bind((View) bindings[5]) : null
                , (ImageView) bindings[18]
                , (NestedScrollView) bindings[20]
                , (BannerBinding) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (MetadataBinding) bindings[12]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ToolbarBinding2) bindings[11]
                , (SynopsisBinding) bindings[10]
                , (Guideline) bindings[25]
                , (Guideline) bindings[23]
                , (Guideline) bindings[24]
                , (Guideline) bindings[22]
                , (SportModeBinding) bindings[7]
                , (ImageView) bindings[16]
                , (NoContentViewModel) bindings[9]
                , (UcTextView) bindings[19]
                , (ConstraintLayout) bindings[17]
                , (ImageView) bindings[26]);
        // Clearing the tags that marked these views for mapping leaves those tags free for other
        // code.
        this.backgroundView.setTag(null);
        // Registering each included binding makes this binding its container, so rebind requests
        // from a child are routed through this one.
        setContainedBinding(this.bannerBinding);
        this.headerLayout.setTag(null);
        setContainedBinding(this.metadataBinding);
        setContainedBinding(this.toolbarBinding2);
        setContainedBinding(this.synopsisBinding);
        setContainedBinding(this.sportModeBinding);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.toolbarBinding = (ToolbarIncludeBinding) bindings[6];
        setContainedBinding(this.toolbarBinding);
        this.actionButtonsBinding = (ViewBindingBase) bindings[13];
        setContainedBinding(this.actionButtonsBinding);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[3];
        this.contentLayout.setTag(null);
        setContainedBinding(this.noContentBinding);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches each child binding and
        // schedules the first full pass.
        invalidateAll();
    }

    /**
     * Bits 1 to 32 mark changes reported by child bindings, 64 the landscape flag, 128 the view
     * model and 256 a full invalidation. The -1 start value is replaced by invalidateAll before
     * the constructor returns.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // The bit is set under the lock so it cannot be lost between executeBindings reading the
        // flags and zeroing them.
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        // Notifies property observers first; the rebind scheduled next is what actually applies
        // the new value to the views.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ThemeHelper viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step means a setter that runs during this pass
            // leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean landscape = this.landscape;
        ThemeHelper viewModel = this.viewModel;

        int viewModel_ThemeBg = 0;
        int viewModel_ThemeText = 0;
        int viewModel_InnerThemeBg = 0;
        int viewModelThemeBg = 0;
        int landscapeViewsRatingVISIBLE = 0;
        int landscapeViewsRatingGONE = 0;
        // 320 is 256 plus 64, so this runs after a full invalidation or a landscape change.
        // View.VISIBLE is 0 and View.GONE is 8: with landscape true the image view is shown and
        // the toolbar hidden, and with it false the reverse.
        if ((dirtyFlags & 320) != 0L) {

            if ((dirtyFlags & 320L) != 0L) {

                if (landscape) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }

                landscapeViewsRatingVISIBLE = landscape ? 0 : 8;
                landscapeViewsRatingGONE = landscape ? 8 : 0;
            }
        }

        // 384 is 256 plus 128, so colors are resolved after a full invalidation or a view model
        // change. With a null view model every color stays 0 and is still applied below.
        if ((dirtyFlags & 384L) != 0) {

            if (viewModel != null) {
                viewModel_ThemeBg = viewModel.resolveColor(getRoot().getResources().getString(com.ug.eon.android.R.string.backgroundPage));
                viewModel_ThemeText = viewModel.resolveColor(getRoot().getResources().getString(com.ug.eon.android.R.string.text));
                viewModel_InnerThemeBg = viewModel.resolveColor(headerLayout.getResources().getString(com.ug.eon.android.R.string.backgroundPage));
            }
        }

        if ((dirtyFlags & 384L) != 0) {

            if (viewModel != null) {
                viewModelThemeBg = viewModel.resolveColor(backgroundView.getResources().getString(com.ug.eon.android.R.string.backgroundPage));
            }
        }

        // Pushing the view model into each child before the executeBindingsOn calls at the end
        // lets those child passes see the new value.
        if ((dirtyFlags & 384L) != 0) {
            ViewTintHelper.setBackground(this.backgroundView, ColorHelper.toColorDrawable(viewModelThemeBg));
            this.bannerBinding.setViewModel(viewModel);
            ViewTintHelper.setBackground(this.headerLayout, ColorHelper.toColorDrawable(viewModel_InnerThemeBg));
            this.metadataBinding.setViewModel(viewModel);
            this.toolbarBinding2.setViewModel(viewModel);
            this.synopsisBinding.setViewModel(viewModel);
            this.sportModeBinding.setViewModel(viewModel);
            this.toolbarBinding.setViewModel(viewModel);
            this.actionButtonsBinding.setViewModel(viewModel);
            this.noContentBinding.setBackgroundColor(viewModel_ThemeBg);
            this.noContentBinding.setTextColor(viewModel_ThemeText);
        }
        if ((dirtyFlags & 320L) != 0L) {
            this.toolbarBinding.getRoot().setVisibility(landscapeViewsRatingGONE);
        }
        if ((dirtyFlags & 320L) != 0L) {
            this.imageView.setVisibility(landscapeViewsRatingVISIBLE);
        }
        // These values come only from resources and string lookups, so they are set just on a full
        // invalidation, bit 256, rather than on every change.
        if ((dirtyFlags & 256L) != 0L) {
            this.noContentBinding.setIcon(getRoot().getResources().getString(R.string.iconNoContentSearch));
            this.noContentBinding.setMessage(StringResources.getString("guide_nowtv_event_details_noinfo"));
            this.noContentBinding.setIconStyle(getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setMessageStyle(getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setBodyStyle(getRoot().getResources().getString(R.string.bodyMW0));
            this.noContentBinding.setTitleStyle(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
        }
        // Each child runs its pending work only after this binding has set the child's inputs
        // above; changing this order would let a child bind with a stale view model.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.sportModeBinding);
        ViewDataBinding.executeBindingsOn(this.bannerBinding);
        ViewDataBinding.executeBindingsOn(this.noContentBinding);
        ViewDataBinding.executeBindingsOn(this.synopsisBinding);
        ViewDataBinding.executeBindingsOn(this.toolbarBinding2);
        ViewDataBinding.executeBindingsOn(this.metadataBinding);
        ViewDataBinding.executeBindingsOn(this.actionButtonsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sportModeBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.noContentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.synopsisBinding.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarBinding2.hasPendingBindings()) {
            return true;
        }
        if (this.metadataBinding.hasPendingBindings()) {
            return true;
        }
        if (this.actionButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 256, and that single bit passes all three masks in
            // executeBindings, so every branch runs. Example: flags 256 give 256 & 320 = 256 and
            // 256 & 384 = 256, both nonzero.
            mDirtyFlags = 256L;
        }
        this.toolbarBinding.invalidateAll();
        this.sportModeBinding.invalidateAll();
        this.bannerBinding.invalidateAll();
        this.noContentBinding.invalidateAll();
        this.synopsisBinding.invalidateAll();
        this.toolbarBinding2.invalidateAll();
        this.metadataBinding.invalidateAll();
        this.actionButtonsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Each onChange handler reacts only to field id 0 of its child, sets that child's bit and
     * returns true to report the change as handled; any other field id returns false.
     */
    public final boolean onChangeToolbarBinding(ToolbarBinding2 ToolbarBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSynopsisBinding(SynopsisBinding SynopsisBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSportModeBinding(SportModeBinding SportModeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRatingBinding(NoContentViewModel NoContentViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMetadataBinding(MetadataBinding MetadataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBannerBinding(BannerBinding BannerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRatingBinding((NoContentViewModel) object, fieldId);
            case 1:
                return onChangeToolbarBinding((ToolbarBinding2) object, fieldId);
            case 2:
                return onChangeSynopsisBinding((SynopsisBinding) object, fieldId);
            case 3:
                return onChangeMetadataBinding((MetadataBinding) object, fieldId);
            case 4:
                return onChangeBannerBinding((BannerBinding) object, fieldId);
            case 5:
                return onChangeSportModeBinding((SportModeBinding) object, fieldId);
        }
        return false;
    }
}

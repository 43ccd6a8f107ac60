/*
 * Data binding for a login layout. ViewDataBinding.mapBindings fills an 18-slot array from the
 * view tree using INCLUDES and VIEW_ID_MAP, and the constructor passes those views to
 * MainLayoutBinding. Changes in the observed view model, toolbar or banner arrive at onFieldChange
 * and set bits in dirtyFlags while holding the lock on this; the setters set bits too and request
 * a rebind. executeBindings takes the bits, clears them, updates only the views whose bits are
 * set, and then runs the toolbar and banner bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public class PhoneNumberLoginBinding extends MainLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bits: 1 view model replaced, 2 toolbar, 4 banner, 8 presenter, 16 and 32 view model
     * properties 13 and 15, 64 everything; the initial -1 is overwritten with 64 by invalidateAll
     * in the constructor.
     */
    public long dirtyFlags = -1;
    public final ScrollView scrollView;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 0 holds the toolbar include, stored in slot 6, and the view in slot 1
        // holds the other include, stored in slot 5.
        INCLUDES.setIncludes(0, new String[] {"login_and_help_toolbar"}, new int[] {6}, new int[] {com.ug.eon.android.R.layout.login_and_help_toolbar});
        INCLUDES.setIncludes(1, new String[] {"login_with_username"}, new int[] {5}, new int[] {com.ug.eon.android.R.layout.login_with_username});
        // View ids that need no binding logic of their own, mapped to slots 7 through 17 of the
        // array that mapBindings fills.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.backgroundPhoneNumberFragment, 7);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.phoneNumberFragmentFrameLayout, 8);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.backgroundOtpFragment, 9);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.otpFragmentFrameLayout, 10);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.helpFragmentFrameLayout, 11);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.guidelineStart, 12);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.guidelineEnd, 13);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.guidelineHeaderTop, 14);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.guidelineHeaderBottom, 15);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.guidelineEonLogoTop, 16);
        VIEW_ID_MAP.put(com.ug.eon.android.R.id.guidelineBottom, 17);
    }

    public PhoneNumberLoginBinding(BindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, INCLUDES, VIEW_ID_MAP));
    }

    public PhoneNumberLoginBinding(BindingComponent component, View view, Object[] bindings) {
        // The 3 is the number of observed fields, matching ids 0 to 2 in onFieldChange; the array
        // slots are passed in the order the superclass constructor expects.
        super(component, view, 3, (View) bindings[9], (View) bindings[7], (Guideline) bindings[17], (Guideline) bindings[13], (Guideline) bindings[16], (Guideline) bindings[15], (Guideline) bindings[14], (Guideline) bindings[12], (Guideline) bindings[4], (FrameLayout) bindings[11], (ImageView) bindings[2], (ToolbarBase) bindings[6], (ConstraintLayout) bindings[0], (BannerBinding) bindings[5], (FrameLayout) bindings[10], (FrameLayout) bindings[8], (ImageView) bindings[3]);
        this.guidelineBottom.setTag(null);
        this.phoneNumberFragmentFrameLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.background.setTag(null);
        setContainedBinding(this.banner);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.otpFragmentFrameLayout.setTag(null);
        setRootTag(view);
        // Called last, after every view is set, because it touches banner and toolbar and requests
        // a rebind.
        invalidateAll();
    }

    // Field ids: 0 = view model, 1 = toolbar binding, 2 = banner binding.
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModel((FormState) obj, i2);
            case 1:
                return onChangeHeaderViewModel((ToolbarBase) obj, i2);
            case 2:
                return onChangeFooterViewModel((BannerBinding) obj, i2);
            default:
                return false;
        }
    }

    public final boolean onChangeHeaderViewModel(ToolbarBase binding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Property 0 means the whole object changed and sets bit 1; 13 sets 16 and 15 sets 32; any
     * other property is ignored and returns false.
     */
    public final boolean onChangeViewModel(FormState walletFormState, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (i != 15) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }

    public final boolean onChangeFooterViewModel(BannerBinding binding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FormState walletFormState) {
        // Registers the view model as field 0, so its later change notifications reach case 0 of
        // onFieldChange.
        updateRegistration(0, walletFormState);
        this.viewModel = walletFormState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ThemeHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * Masks: 81 = 1|16|64 drives visibility, 97 = 1|32|64 drives the guideline, 72 = 8|64 drives
     * the presenter. After setViewModel alone, j is 1: visibility and guideline update, and the
     * presenter is not passed on.
     */
    @Override
    public void executeBindings() {
        float f;
        int i;
        long j;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormState walletFormState = this.viewModel;
        ThemeHolder presenter = this.presenter;
        if ((113 & j) != 0) {
            if ((j & 81) != 0) {
                boolean visible = walletFormState != null ? walletFormState.isContentVisible() : false;
                if ((j & 81) != 0) {
                    j = visible ? j | 256 : j | 128;
                }
                // 0 is View.VISIBLE and 8 is View.GONE; a null view model counts as not visible.
                i = visible ? 0 : 8;
            } else {
                i = 0;
            }
            // A null view model gives a guideline percent of 0.0f.
            if ((j & 97) == 0 || walletFormState == null) {
                f = 0.0f;
            } else {
                f = walletFormState.getGuidelinePercent();
            }
        } else {
            i = 0;
            f = 0.0f;
        }
        if ((j & 97) != 0) {
            ViewBindingsKt.setGuidelinePercent(this.guidelineBottom, f);
        }
        if ((j & 81) != 0) {
            this.phoneNumberFragmentFrameLayout.setVisibility(i);
            this.otpFragmentFrameLayout.setVisibility(i);
        }
        if ((j & 72) != 0) {
            this.toolbar.setPresenter(presenter);
            this.banner.setPresenter(presenter);
        }
        // Child bindings run on every pass, whatever the flags, so their own pending changes are
        // applied too.
        ViewDataBinding.executeBindingsOn(this.banner);
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child binding still has dirty flags.
        if (this.banner.hasPendingBindings()) {
            return true;
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since 64 alone is covered by every mask in
            // executeBindings.
            this.dirtyFlags = 64;
        }
        this.banner.invalidateAll();
        this.toolbar.invalidateAll();
        requestRebind();
    }
}

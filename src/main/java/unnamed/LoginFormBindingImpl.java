/*
 * Data binding for a login form layout. Setters and observed changes on formState set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears the flags under the lock
 * and updates only the views whose mask intersects them. These updates set the button tint from
 * the theme, the input field's tag and input type from loading, the guideline from formState, and
 * the visibility of the texts from loading and form validity.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class LoginFormBindingImpl extends LoginOtpBinding {

    // Views with Ids
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids but no binding expressions get fixed binding-array slots 7 and 8.
        sViewsWithIds.put(R.id.buttonLoginCustom, 7);
        sViewsWithIds.put(R.id.guidelineBottomView, 8);
    }

    // Included layouts (none)
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Bits: 1 is formState, 2 is viewModel, 4 is loading, 8 and 16 are formState property ids 13
     * and 14, and 32 is a full invalidate. The -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 9-slot array, and the other constructor casts each slot by position.
     */
    public LoginFormBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public LoginFormBindingImpl(BindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which is used for formState.
        super(bindingComponent, root, 1, (UCButton) bindings[7],
                (UCButton) bindings[5], (UcInputLayout) bindings[4],
                (UcTextView) bindings[8], (Guideline) bindings[6],
                (ConstraintLayout) bindings[0], (UcTextView) bindings[2],
                (UcTextView) bindings[3], (UcTextView) bindings[1]);
        // Clears the tags that were used to locate the views during mapping.
        super.buttonLogin.setTag(null);
        super.inputLayout.setTag(null);
        super.guideline.setTag(null);
        super.layout.setTag(null);
        super.textPrimary.setTag(null);
        super.textSecondary.setTag(null);
        super.textHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only slot 0, the formState, is observed, so every other id is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFormStateChanged((FormState) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 4 drives the input tag and type and the text visibility.
     */
    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setFormState(FormState formState) {
        // Moves the slot 0 observer to the new formState, so its later property changes arrive
        // through onFieldChange.
        updateRegistration(0, formState);
        this.formState = formState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ThemeHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    /**
     * fieldId 0 means the whole object changed (bit 1), and ids 13 and 14 set bits 8 and 16. Any
     * other id returns false and leaves the flags unchanged.
     */
    public final boolean onFormStateChanged(FormState formState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
            case 14: {
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask used in executeBindings, so every view is refreshed.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeHolder viewModel = this.viewModel;
        boolean loading = this.loading;
        FormState formState = this.formState;
        // visibility of the primary and secondary texts (8 = View.GONE)
        int textVisibility = 0;
        // The color is looked up only when the viewModel or a full invalidate is pending; a null
        // viewModel gives 0.
        int commonPrimary = ((dirtyFlags & 34L) != 0L) && (viewModel != null)
                ? viewModel.getColor(this.buttonLogin.getResources().getString(R.string.commonPrimary)) : 0;
        UcInputLayout.InputType otpCode = null;
        String otpTag;

        // Mask 45 is bits 1, 4, 8 and 32; mask 36 is bits 4 and 32. The tag and input type are
        // computed only when loading or a full invalidate is pending.
        if (((dirtyFlags & 45L) != 0L)) {
            if (((dirtyFlags & 36L) != 0L)) {
                if (loading) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024L;
                }
            }
            if (((dirtyFlags & 36L) != 0L)) {
                if (!loading) {
                    // When not loading, the field gets the number tag and NUMBER input; when
                    // loading, it gets the code tag and TEXT input.
                    otpTag = "login_sms_number_field";
                    otpCode = UcInputLayout.InputType.NUMBER;
                } else {
                    otpTag = "login_sms_code_field";
                    otpCode = UcInputLayout.InputType.TEXT;
                }
            } else {
                otpTag = null;
            }
        } else {
            otpTag = null;
        }
        float otpFloat = 0.0F;
        // visibility of the hint text (8 = View.GONE)
        int hintVisibility;
        // Mask 61 is every bit except viewModel. A null formState counts as not valid and leaves
        // the guideline at 0.
        if (((dirtyFlags & 61L) != 0L)) {
            if (((dirtyFlags & 45L) != 0L)) {
                boolean anyValid = false;
                if (formState != null) {
                    anyValid = formState.isValid();
                }
                if (((dirtyFlags & 41L) != 0L)) {
                    if (anyValid) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // The hint is hidden (8) when the form is not valid. For example, a null formState
                // gives anyValid false, so the hint is hidden.
                hintVisibility = ((dirtyFlags & 41L) != 0L) && !anyValid ? 8 : 0;
                boolean loadingAndValid = loading & anyValid;
                if (((dirtyFlags & 45L) != 0L)) {
                    if (loadingAndValid) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                // The primary and secondary texts show only when loading and valid are both true.
                // For example, loading with an invalid form gives 8.
                if (!loadingAndValid) {
                    textVisibility = 8;
                }
            } else {
                hintVisibility = 0;
            }
            // Mask 49 is bits 1, 16 and 32.
            if (((dirtyFlags & 49L) != 0L) && formState != null) {
                otpFloat = formState.getGuidelinePercent();
            }
        } else {
            hintVisibility = 0;
        }

        // Each view is written only when its mask intersects the snapshot, so views whose inputs
        // have not changed are left as they are.
        if (((dirtyFlags & 34L) != 0L)) {
            ViewBindingsKt.setBackgroundTint(this.buttonLogin, commonPrimary);
        }
        if (((dirtyFlags & 36L) != 0L)) {
            ViewBindingsKt.setTextTag(this.inputLayout, otpTag);
            ViewBindingsKt.setInputType(this.inputLayout, otpCode);
        }
        if (((dirtyFlags & 49L) != 0L)) {
            ViewBindingsKt.setGuidelinePercent(this.guideline, otpFloat);
        }
        if (((dirtyFlags & 45L) != 0L)) {
            this.textPrimary.setVisibility(textVisibility);
            this.textSecondary.setVisibility(textVisibility);
        }
        if (((dirtyFlags & 41L) != 0L)) {
            this.textHint.setVisibility(hintVisibility);
        }
    }
}

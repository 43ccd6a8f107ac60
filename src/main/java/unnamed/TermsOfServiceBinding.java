/*
 * Binds the terms-of-service layout to two variables, wideMargin and themeHelper. Each setter
 * stores its value and sets a bit in mDirtyFlags under the object lock. l reads and clears those
 * flags in one locked step, then reapplies only what changed: the button width from wideMargin and
 * the divider background from a theme color. v reports whether changes are pending, and x marks
 * everything for a full rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class TermsOfServiceBinding extends TermsOfServiceBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // Bit 1: wideMargin changed, bit 2: themeHelper changed, bit 4: full rebind.
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids of views that have no binding expressions, mapped to their slots in the array filled
        // by mapBindings.
        sparseIntArray.put(R.id.termsOfServiceTitle, 3);
        sViewsWithIds.put(R.id.termsOfServiceScrollContainer, 4);
        sViewsWithIds.put(R.id.termsOfServiceContent, 5);
        sViewsWithIds.put(R.id.buttonFrame, 6);
    }

    public TermsOfServiceBinding(BindingComponent bindingComponent, View view) {
        // 7 is the number of view slots, indices 0 to 6, that the second constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setWideMargin(boolean z) {
        this.wideMargin = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        c(43);
        super.G();
    }

    @Override
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        c(67);
        super.G();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void l() {
        long j;
        float f;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean z = this.wideMargin;
        ThemeHelper themeHelper = this.themeHelper;
        // Mask 5 covers bit 1 (wideMargin) and bit 4 (full rebind); after x sets 4, 4 & 5 = 4, so
        // the width is applied.
        if ((j & 5) != 0) {
            if ((j & 5) != 0) {
                j |= z ? 16L : 8L;
            }
            // A wide margin selects dimen_120 and a narrow one dimen_0.
            f = z ? this.button.getResources().getDimension(R.dimen.dimen_120) : this.button.getResources().getDimension(R.dimen.dimen_0);
        } else {
            f = 0.0f;
        }
        // Mask 6 covers bit 2 (themeHelper) and bit 4; with a null themeHelper the color stays 0,
        // and the divider still gets a drawable built from 0.
        long j2 = j & 6;
        int i = (j2 != 0 && themeHelper != null) ? themeHelper.getColor(this.divider.getResources().getString(R.string.elementDivider)) : 0;
        if ((j & 5) != 0) {
            ViewBindingsKt.setWidth(this.button, f);
        }
        if (j2 != 0) {
            ViewTintHelper.setBackground(this.divider, ColorHelper.toColorDrawable(i));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean v() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void x() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone is enough, because both masks in l include it.
            this.mDirtyFlags = 4L;
        }
        G();
    }

    public TermsOfServiceBinding(BindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (View) objArr[6], (UCButton) objArr[2], (View) objArr[1], (UcTextView) objArr[5], (ConstraintLayout) objArr[0], (ScrollView) objArr[4], (UcTextView) objArr[3]);
        // Setting every bit marks the whole binding dirty until x, called at the end of this
        // constructor, replaces the flags with 4.
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.divider.setTag(null);
        this.rootLayout.setTag(null);
        J(view);
        x();
    }
}

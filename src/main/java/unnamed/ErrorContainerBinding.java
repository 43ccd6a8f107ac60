/*
 * Binds the error container layout, whose only computed value is the action button's background
 * tint, taken from the theme's backgroundPrimary color. Bit 0x1 marks a theme change and bit 0x2 a
 * full refresh. setTheme sets the first and x() the second. l() takes and clears both bits under
 * the lock before applying the tint.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class ErrorContainerBinding extends LoadStateBinding
{
    public static final ViewDataBinding.i sIncludes = null;
    /**
     * Maps id-only views to slots 2 to 5 of the six-entry view array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        final SparseIntArray sViewsWithIds2 = new SparseIntArray();
        (sViewsWithIds = sViewsWithIds2).put(R.id.clErrorContainer, 2);
        sViewsWithIds2.put(R.id.tvTitle, 3);
        sViewsWithIds2.put(R.id.tvDescription, 4);
        sViewsWithIds2.put(R.id.rvPlaceholderItems, 5);
    }

    public ErrorContainerBinding(final BindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.A(bindingComponent, view, 6, ErrorContainerBinding.sIncludes, ErrorContainerBinding.sViewsWithIds));
    }

    public ErrorContainerBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (UCButton)array[1], (ConstraintLayout)array[2], (ConstraintLayout)array[0], (RecyclerView)array[5], (UcTextView)array[4], (UcTextView)array[3]);
        // -1 is narrowed straight away by x() to bit 0x2, which the 0x3 mask in l() includes.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        super.J(view);
        x();
    }

    @Override
    public boolean C(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setTheme(final ThemeHelper theme) {
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.c(68);
        super.G();
    }

    @Override
    public void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ThemeHelper theme = this.theme;
        int color = 0;
        // 0x3 is the theme bit or a full refresh. A null theme leaves color at 0, which is still
        // applied as the tint.
        if ((dirtyFlags & 0x3L) != 0x0L && theme != null)
             color = theme.resolveColor(actionButton.getResources().getString(R.string.backgroundPrimary));
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ViewBindingsKt.setBackgroundTint(this.actionButton, color);
        }
    }

    @Override
    public boolean v() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            // Sets only 0x2 and drops a pending theme bit, which is harmless because the 0x3 mask
            // covers both.
            this.mDirtyFlags = 2L;
        }
        this.G();
    }
}

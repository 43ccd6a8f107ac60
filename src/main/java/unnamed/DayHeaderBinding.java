/*
 * Data-binds a day header layout: it maps three text views and a background view from the layout,
 * and tints the background with the presenter's primary background colour. Bit 1 of dirtyFlags
 * marks a new presenter and bit 2 a full invalidation. executeBindings takes and clears both bits
 * under the object lock, and hasPendingBindings reports whether any remain.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class DayHeaderBinding extends DayHeaderBindingBase  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.dayNameTextView, 2);
        VIEW_IDS.put(R.id.dayDateTextView, 3);
        VIEW_IDS.put(R.id.dayMonthTextView, 4);

    }

    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public DayHeaderBinding(BindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: 0 is the root layout, 2 to 4 come from VIEW_IDS, and 1 is
        // the remaining plain View.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public DayHeaderBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (UcTextView) bindings[3], (UcTextView) bindings[4], (UcTextView) bindings[2]);
        // The starting value of all ones is replaced by invalidateAll below, which sets just bit
        // 2.
        this.dirtyFlags = -1L;
        this.backgroundView.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    @Override
    public void setPresenter(ThemeHelper presenter) {
        this.presenter = presenter;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(68);
        super.requestRebind();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ThemeHelper presenter = this.presenter;

        long presenterFlags = dirtyFlags & 3L;
        // Example: right after invalidateAll the flags are 2, and 2 & 3 is non-zero. With no
        // presenter the colour falls back to 0, and the tint is still applied.
        int backgroundPrimaryColor = presenterFlags != 0L && presenter != null ? presenter.getColor(this.backgroundView.getResources().getString(R.string.backgroundPrimary)) : 0;

        if (presenterFlags != 0L) {
            ViewBindingsKt.setBackgroundTint(this.backgroundView, backgroundPrimaryColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        super.requestRebind();

    }

}

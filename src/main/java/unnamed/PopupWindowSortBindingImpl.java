/*
 * Binding for a sort popup. It maps five view slots, and whenever a rebind runs with its flags
 * set, it takes colors from the theme viewModel and applies them to the root layout's tint, the
 * clear-selection text and the card background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class PopupWindowSortBindingImpl extends PopupWindowSortBindingBase {

    // Views with Ids
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two views with ids get binding-array slots 3 and 4.
        sViewsWithIds.put(R.id.popup_window_clear_selection, 3);
        sViewsWithIds.put(R.id.popup_window_sort_recycler_view, 4);
    }

    // Included layouts (none)
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Fields
    public final ConstraintLayout layout;

    /**
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public PopupWindowSortBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PopupWindowSortBindingImpl(BindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (UCFontIconTextView) bindings[1], (View) bindings[2],
                (UcTextView) bindings[3], (RecyclerView) bindings[4]);
        super.clearSelectionView.setTag(null);
        super.cardView.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls inside mask 3 in executeBindings, so a full invalidate repaints every
            // themed view.
            mDirtyFlags = 2L;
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

        // The colors come from the base class's viewModel, read once here so the whole pass uses
        // the same instance.
        ThemeProvider viewModel = this.viewModel;
        int themeBackgroundColor = 0;
        int themeTextActiveColor = 0;
        int themeBorderColor = 0;

        // Colors are looked up by the string resource names of theme keys. A null viewModel leaves
        // all three colors at 0.
        if (((dirtyFlags & 3L) != 0L) && (viewModel != null)) {
            themeBackgroundColor = viewModel.getColor(this.layout.getResources().getString(R.string.backgroundDropdown));

            themeTextActiveColor = viewModel.getColor(this.clearSelectionView.getResources().getString(R.string.textActive));

            themeBorderColor = viewModel.getColor(this.cardView.getResources().getString(R.string.elementDivider));
        }

        // These are applied even when viewModel is null, so the views are then set to color 0.
        if ((dirtyFlags & 3L) != 0L) {
            this.clearSelectionView.setTextColor(themeTextActiveColor);
            // The border color is wrapped in a color drawable and becomes the card's background.
            ViewTintHelper.setBackground(this.cardView,
                    ColorHelper.toColorDrawable(themeBorderColor));
            ViewBindingsKt.setBackgroundTint(this.layout, themeBackgroundColor);
        }
    }
}

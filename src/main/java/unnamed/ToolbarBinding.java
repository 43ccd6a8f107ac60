package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding for the toolbar. Only the icon colour depends on the view model.
 */
public class ToolbarBinding extends ToolbarBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Title and logo carry ids but no expressions. They map to indices 2 and 3 of the four
        // bindings.
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.eonToolbarLogo, 3);
    }

    public final ConstraintLayout mboundView0;

    /**
     * Initial -1 makes every bit dirty. Bit 1 tracks the view model, and bit 2 tracks a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ToolbarBinding(
            BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (UCFontIconTextView) bindings[1]
                , (UcTextView) bindings[3]
                , (UcTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the layout tags left on the bound views after they were located.
        this.mboundView0.setTag(null);
        this.toolbarIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 discards any pending bit 1, which is harmless because executeBindings
            // tests mask 3.
            mDirtyFlags = 2;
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
    public void setViewModel(ThemeHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock. Updates arriving mid-bind set new bits and
            // trigger another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeHolder viewModel = mViewModel;

        int viewModelColorCommonTextRegular = 0;
        if (viewModel != null) {
            // Without a view model the icon colour becomes 0, which is transparent.
            viewModelColorCommonTextRegular = (dirtyFlags & 3) != 0 ? viewModel.resolveColor(this.toolbarIcon.getResources().getString(R.string.commonTextRegular)) : 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.toolbarIcon.setTextColor(viewModelColorCommonTextRegular);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

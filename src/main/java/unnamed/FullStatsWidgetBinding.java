/*
 * Data binding for the full-stats widget, which sets the widget text's color from a ThemeHelper.
 * mDirtyFlags uses bit 1 for a view-model change and bit 2 for a full invalidation. Setters and
 * invalidateAll set bits and request a rebind, and executeBindings takes and clears the flags
 * under the lock before applying them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.ug.eon.android.R;

public class FullStatsWidgetBinding extends WidgetBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to binding array slots 2 and 3. Slots 0 and 1 are found through tags,
     * which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_widget_image, 2);
        sViewsWithIds.put(R.id.full_stats_widget, 3);
    }

    /**
     * Starts with all bits set, so the object counts as dirty even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public FullStatsWidgetBinding(BindingComponent bindingComponent, View root) {
        // Maps the view tree into a four-slot array, which the other constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FullStatsWidgetBinding(
            BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (UCFontIconTextView) bindings[1]
                , (WebView) bindings[3]
                , (RelativeLayout) bindings[0]
        );
        this.widgetText.setTag(null);
        this.widgetRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so an earlier view-model bit is replaced. Bit 2 still
            // falls inside the mask of 3 and forces a full rebind.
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
    public void setViewModel(ThemeHelper viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks only the view-model bit. Example: flags 0 become 1, and 1 & 3 is non-zero, so
            // the next executeBindings recolors the text.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock means a change made while bindings run
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeHelper viewModel = mViewModel;

        int viewModelColorTextFocus = 0;
        if (viewModel != null) {
            // The color is resolved from the name stored in the textFocus string resource. With no
            // view model the text gets color 0.
            viewModelColorTextFocus = (dirtyFlags & 3) != 0 ? viewModel.getColor(this.widgetText.getResources().getString(R.string.textFocus)) : 0;
        }
        if ((dirtyFlags & 3) != 0) {
            this.widgetText.setTextColor(viewModelColorTextFocus);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Data-binding class for a card holding a title, a description, an icon and a RecyclerView; it
 * colors the card background and icon text from a theme view model. setViewModel sets bit 1 and
 * invalidateAll sets bit 2 in mDirtyFlags. executeBindings snapshots and clears the flags, and
 * either bit triggers the color pass. It observes no fields and includes no layouts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class RecyclerCardBinding extends BaseCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 6 are filled by view id; the remaining slots 0 to 2 are located by
        // mapBindings from the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public RecyclerCardBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RecyclerCardBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (CardView) bindings[1]
                , (UCFontIconTextView) bindings[2]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (UcTextView) bindings[5]
                , (UcTextView) bindings[4]
        );
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; the -1 start is overwritten by
     * invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setViewModel(ThemeHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeHolder viewModel = this.viewModel;

        int viewModelThemeBackground = 0;
        int viewModelThemeText = 0;
        // Mask 3 covers both bits. With a null view model both colors stay 0, which as an Android
        // color int is fully transparent, and they are still applied.
        if ((dirtyFlags & 3L) != 0) {

            if (viewModel != null) {
                viewModelThemeBackground = viewModel.resolveColor(cardView.getResources().getString(R.string.backgroundDropdown));
                viewModelThemeText = viewModel.resolveColor(iconView.getResources().getString(R.string.textRegular));
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            this.cardView.setCardBackgroundColor(viewModelThemeBackground);
            this.iconView.setTextColor(viewModelThemeText);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops any pending bit 1, which changes nothing because mask 3 still
            // triggers the full color pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

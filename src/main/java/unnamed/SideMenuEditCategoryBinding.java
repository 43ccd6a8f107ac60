/*
 * Data-binding class for the category edit screen, holding a root ConstraintLayout, an included
 * top-controls binding and a channel RecyclerView. Bits in dirtyFlags record what changed: 0x1 the
 * top controls reported a change, 0x2 a new view model was set, 0x4 everything was invalidated.
 * executeBindings takes and clears those bits under the lock, recolors the background and passes
 * the view model down when 0x2 or 0x4 is set, and always runs the top controls' own pending
 * bindings.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ug.eon.android.R;

public class SideMenuEditCategoryBinding extends DataBindingBase2 {
    /**
     * Three binding slots: 0 the root, 1 the included top controls, 2 the recycler view.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sparseIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    // The top controls are an included layout; the channel list is bound by its view id.
    static {
        includes.setIncludes(0, new String[]{"side_menu_edit_category_top_controls"}, new int[]{1},
                new int[]{R.layout.side_menu_edit_category_top_controls});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.recyclerCategoryChannels, 2);
    }

    public SideMenuEditCategoryBinding(BindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into a three-element array indexed as in the static
        // block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sparseIds));
    }
    public SideMenuEditCategoryBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[2],
                (SideMenuEditItem) bindings[1],
                (ConstraintLayout) bindings[0]);
        // Registers the included binding as a child so it is bound together with this one.
        setContainedBinding(topControls);
        side_menu_edit_category_layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int parameterId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopControls((SideMenuEditItem) object, parameterId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ThemeHelper adapter) {
        this.viewModel = adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public final boolean onChangeTopControls(SideMenuEditItem topControls, int fieldId) {
        // A notification with id 0 from the top controls sets bit 0x1; any other id is left
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during the rebind set
            // fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ThemeHelper viewModel = this.viewModel;
        int backgroundColor = 0;
        ColorDrawable themeDrawable = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // Without a view model the color stays 0, which as an ARGB int is fully transparent.
            if (viewModel != null) {
                backgroundColor = viewModel.getColor(
                      this.side_menu_edit_category_layout.getResources().getString(R.string.backgroundPage)
                );
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.topControls.setViewModel(viewModel);
            themeDrawable = ColorHelper.toColorDrawable(backgroundColor);
            ViewTintHelper.setBackground(this.side_menu_edit_category_layout, themeDrawable);
        }
        // Runs on every pass, so a change flagged only by bit 0x1 is still applied in the top
        // controls.
        ViewDataBinding.executeBindingsOn(this.topControls);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        topControls.invalidateAll();
        requestRebind();
    }

}

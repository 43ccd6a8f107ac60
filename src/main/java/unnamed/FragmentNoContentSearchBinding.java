/*
 * Binds a search screen layout that includes a no-content panel and a no-result panel alongside a
 * list and a progress bar. Setters and field-change callbacks only record work as bits in
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * pushes presenter colours, fixed texts and a mode-dependent description into the included
 * bindings. Every read and write of dirtyFlags happens under the instance lock, so a snapshot
 * cannot interleave with a setter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ug.eon.android.R;

public class FragmentNoContentSearchBinding extends BaseBinding {
    /**
     * Sized for the five binding slots; slot 0, the root, declares the two included layouts placed
     * in slots 1 and 2.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewsWithIds;
    
    /**
     * Bits: 0x1 means the no-result binding changed, 0x2 a view model field changed, 0x4 a new
     * presenter, 0x8 a new view model and 0x10 a full rebind. The value starts at -1 with every
     * bit set until the constructor's invalidateAll narrows it to 0x10.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        includedLayouts.setIncludes(
                0, new String[]{"no_content_layout", "search_no_result_layout"}, new int[]{1, 2},
                new int[]{R.layout.no_content_layout, R.layout.search_no_result_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view_tv_global_search, 3);
        viewsWithIds.put(R.id.loading_progress, 4);
    }

    public FragmentNoContentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves the five slots from the inflated root using the include and id
        // tables built in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onChangeSearchResultBinding((SearchNoResultLayoutBinding) object, fieldId);
        case 1:
            return onChangeSearchViewModel((NoContentViewModel) object, fieldId);
        default:
            return false;
        }
    }

    @Override
    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Setting 0x8 makes the next executeBindings recompute and apply the description.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setPresenter(ThemeHelper presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Setting 0x4 makes the next pass recompute the colours and hand the presenter to the
            // no-result layout.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces all pending bits with 0x10. Every mask tested
            // in executeBindings (0x14, 0x18, 0x10) contains that bit, so no update is skipped.
            dirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so their own state is rebuilt on the next
        // pass.
        noContentLayout.invalidateAll();
        searchNoResultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits and request another rebind instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeHelper presenter = this.presenter;
        GuideViewModel viewModel = this.viewModel;
        boolean isKidsMode = false;
        int backgroundPlainWrapperColor;
        int textColor;

        // 0x10 marks a full rebind, 0x4 a new presenter and 0x8 a new view model.
        if ((dirtyFlags & 0x14L) != 0L && presenter != null) {
            backgroundPlainWrapperColor = presenter.resolveColor(getRoot().getResources().getString(R.string.backgroundPlain));
            textColor = presenter.resolveColor(getRoot().getResources().getString(R.string.text));
        } else {
            // Without a presenter both colours stay 0, and those zeros are what get pushed to the
            // included layout.
            backgroundPlainWrapperColor = 0;
            textColor = 0;
        }
        // 0x18 covers a new view model or a full rebind. For example, flags of 0x8 give 0x8, so
        // the description is recomputed, while 0x4 alone gives 0 and leaves the description null
        // and unapplied.
        long viewModelDirtyFlags = dirtyFlags & 0x18L;
        String description;
        if (viewModelDirtyFlags != 0L) {
            if (viewModel != null) {
                // A null view model counts as the non-kids case, so the regular description key is
                // used.
                isKidsMode = viewModel.isKidsMode();
            }
            if (viewModelDirtyFlags != 0L) {
                // Bit 0x40 or 0x20 records which description branch was taken.
                dirtyFlags |= isKidsMode ? 64L : 32L;
            }
            description = StringResources.getString(isKidsMode ? "infoservice_passive_mode_kids_description" : "infoservice_passive_mode_description");
        } else {
            description = null;
        }

        if ((dirtyFlags & 0x14L) != 0L) {
            noContentLayout.setBackgroundColor(backgroundPlainWrapperColor);
            noContentLayout.setItemColor(textColor);
            searchNoResultLayout.setPresenter(presenter);
        }
        // The icon and fixed texts are applied only on a full rebind, since no setter marks them
        // dirty.
        if ((dirtyFlags & 0x10L) != 0L) {
            noContentLayout.setItemIcon(getRoot().getResources().getString(R.string.iconNoContentSearch));
            noContentLayout.setItemTitle(StringResources.getString("general_information_title"));
            noContentLayout.setItemBody(getRoot().getResources().getString(R.string.bodyMW0));
            noContentLayout.setItemTextStyle(getRoot().getResources().getString(R.string.textRegular));
            noContentLayout.setItemBodyText(getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            noContentLayout.setItemBodyStyle(getRoot().getResources().getString(R.string.textRegular));
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            noContentLayout.setDescription(description);
        }
        // The included bindings are flushed last so the values just set on them take effect in
        // this same pass.
        ViewDataBinding.executeBindingsOn(noContentLayout);
        ViewDataBinding.executeBindingsOn(searchNoResultLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending bits here or in either included binding mean a rebind is still owed.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return noContentLayout.hasPendingBindings() || searchNoResultLayout.hasPendingBindings();
    }

    public FragmentNoContentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the progress bar, slots 1 and 2 the included bindings and slot 3 the list. The
        // 2 is the count of locally observed fields, matching the two ids handled in
        // onFieldChange.
        super(bindingComponent, root, 2, (ProgressBar) bindings[4], (NoContentViewModel) bindings[1], (RecyclerView) bindings[3], (SearchNoResultLayoutBinding) bindings[2]);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        setContainedBinding(noContentLayout);
        setContainedBinding(searchNoResultLayout);
        setRootTag(root);
        // Invalidating here guarantees the first executeBindings applies every value.
        invalidateAll();
    }

    public final boolean onChangeSearchViewModel(NoContentViewModel noContentViewModel, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSearchResultBinding(SearchNoResultLayoutBinding searchNoResultLayoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
}

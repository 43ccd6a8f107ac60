/*
 * Data binding for a layout with a title view and an included no-content layout, pushing enabled,
 * collapsed and theme colors down to the included binding. Each setter stores its value, sets a
 * dirty bit under the object's lock and requests a rebind. executeBindings later takes and clears
 * the bits and applies only the parts they mark. The full-rebind bit 16 is part of every mask, so
 * invalidateAll reapplies all values and the fixed texts, while changes inside the included
 * binding arrive through onFieldChange as bit 1.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class NowOnTvLayoutBinding extends BindingBase {

    /**
     * Three bound views; index 2 is the included no_content_layout inside root index 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray SPARSE_INCLUDED_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"no_content_layout"}, new int[]{2}, new int[]{R.layout.no_content_layout});
        SPARSE_INCLUDED_IDS = null;
    }

    // Bits: 1 included layout, 2 enabled, 4 theme, 8 collapsed, 16 full rebind.
    public long dirtyFlags = -1L;

    public NowOnTvLayoutBinding(BindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDES, SPARSE_INCLUDED_IDS));
    }

    public NowOnTvLayoutBinding(BindingComponent component, View root, Object[] bindings) {
        // bindings[0] is the root layout, [1] the title and [2] the included binding; the local
        // field count of 1 matches the single included binding watched by onFieldChange.
        super(component, root, 1, (UcTextView) bindings[1], (ConstraintLayout) bindings[0], (NoContentViewModel) bindings[2]);
        this.titleView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.setContainedBinding(this.noContentBinding);
        setRootTag(root);
        // Marks a full rebind, so the first pass sets every value.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeNoContentViewModel((NoContentViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setCollapsed(boolean value) {
        this.collapsed = value;
        synchronized (this) {
            this.dirtyFlags |= 8L;

        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
        synchronized (this) {
            this.dirtyFlags |= 2L;

        }
        this.notifyPropertyChanged(43);

        super.requestRebind();
    }

    @Override
    public void setViewModel(ThemeHelper theme) {
        this.viewModel = theme;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    public final boolean onChangeNoContentViewModel(NoContentViewModel binding, int fieldId) {
        // Only field id 0 of the included binding marks this binding dirty; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes made during binding set
            // fresh bits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean enabledValue = this.enabled;
        ThemeHelper theme = this.viewModel;
        boolean collapsedValue = this.collapsed;
        // Each mask pairs a value bit with bit 16: 0x12 for enabled, 0x14 for theme and 0x18 for
        // collapsed, so a full rebind pushes every value. Example: dirty 0x4 updates the colors
        // only.
        long enabledDirty = 0x12L & dirty;
        long themeDirty = 0x14L & dirty;
        int primaryBackground;
        int plainBackground;
        int textColor;
        // A null theme still pushes colors of 0 when the theme bit is set.
        if (themeDirty != 0L && theme != null) {
            primaryBackground = theme.resolveColor(this.titleView.getResources().getString(R.string.backgroundPrimary));
            plainBackground = theme.resolveColor(this.getRoot().getResources().getString(R.string.backgroundPlain));
            textColor = theme.resolveColor(this.getRoot().getResources().getString(R.string.text));
        } else {
            primaryBackground = 0;
            textColor = 0;
            plainBackground = 0;
        }
        long collapsedDirty = 0x18L & dirty;
        // The fixed localized texts and styles are set only on a full rebind.
        if ((dirty & 0x10L) != 0L) {
            ViewUtils.setLocalization(this.titleView, "eon_tab_title_create_profile");
            this.noContentBinding.setIcon(this.getRoot().getResources().getString(R.string.iconNewProfileCircle));
            this.noContentBinding.setPromotionDescription(StringResources.getString("profile_promotion_description"));
            this.noContentBinding.setPromotionTitle(StringResources.getString("profile_promotion_title"));
            this.noContentBinding.setBody(this.getRoot().getResources().getString(R.string.bodyMW0));
            this.noContentBinding.setTitle(this.getRoot().getResources().getString(R.string.titleMW0_titleLW0));
            this.noContentBinding.setPrimaryTextStyle(this.getRoot().getResources().getString(R.string.textRegular));
            this.noContentBinding.setSecondaryTextStyle(this.getRoot().getResources().getString(R.string.textRegular));
        }
        if (themeDirty != 0L) {
            ViewUtils.setBackgroundTint(this.titleView, primaryBackground);
            this.noContentBinding.setBackgroundColor(plainBackground);
            this.noContentBinding.setTextColor(textColor);
        }
        if (collapsedDirty != 0L) {
            this.noContentBinding.setCollapsed(collapsedValue);
        }
        if (enabledDirty != 0L) {
            this.noContentBinding.setEnabled(enabledValue);
        }
        // Runs on every pass, so a change flagged only by bit 1 still reaches the included views.
        ViewDataBinding.executeBindingsOn(this.noContentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {

                return true;

            }
        }
        // Pending work in the included binding counts as pending here too.
        boolean dstPos = false;
        if (this.noContentBinding.hasPendingBindings())
            dstPos = true;

        return(dstPos);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any other bits with bit 16, which every mask covers; the included binding
            // is invalidated as well.
            this.dirtyFlags = 16L;
        }
        this.noContentBinding.invalidateAll();
        this.requestRebind();
    }
}

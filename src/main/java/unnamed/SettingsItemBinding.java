/*
 * Data binding for a settings row with a root layout, a divider and two text views, which colours
 * the divider from the theme. The constructor maps the four views, clears the root and divider
 * tags and calls x(), which sets dirtyFlags to 0x2 and calls G(). l() takes and clears the flags
 * under the lock and, while bit 0x1 or 0x2 is set, looks up the elementDivider colour in the theme
 * and sets it as the divider background; v() reports whether any flags are still pending.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ug.eon.android.R;

public class SettingsItemBinding extends BaseSettingsItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two text views land in binding slots 2 and 3, matching the casts in the constructor.
        sViewsWithIds.put(R.id.settingsName, 2);
        sViewsWithIds.put(R.id.settingsValue, 3);
    }
    public long dirtyFlags = -1L;

    public SettingsItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SettingsItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (com.uc.android.customcontrolls.UcTextView) bindings[2]
            , (com.uc.android.customcontrolls.UcTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.J(root);
        x();
    }
    @Override
    public void x() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        G();
    }
    @Override
    public boolean v() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void l() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int backColor = 0;
        android.content.res.Resources resources0 = null;
        java.lang.String string0 = null;
        ThemeHelper theme = this.theme;

        if ((dirtyFlags & 0x3L) != 0) {
            // Without a theme backColor stays 0, yet the divider background is still set from it.
            if(theme != null) {
                resources0 = divider.getResources();
                string0 = resources0.getString(R.string.elementDivider);
                backColor = theme.getColor(string0);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundAdapter.setBackground(this.divider, ColorConverter.toColorDrawable(backColor));
        }
    }
}

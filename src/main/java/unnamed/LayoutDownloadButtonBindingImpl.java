/*
 * Binds the download button by looking up its title, progress indicator and icon views and tagging
 * the root. setPalette stores the palette without requesting a rebind.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ug.eon.android.R;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/layout_download_button.xml. */
public class LayoutDownloadButtonBindingImpl extends DownloadButtonBinding {

    public LayoutDownloadButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.titleView), root.findViewById(R.id.progressIndicator),
                root.findViewById(R.id.iconView));
        setRootTag(root);
    }

    @Override
    public void setPalette(ThemeHelper palette) {
        mPalette = palette;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so a generic setVariable call cannot set the palette.
        // Callers have to use setPalette instead.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, and the empty executeBindings applies nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

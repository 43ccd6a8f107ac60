/*
 * Binds the back-titled toolbar by looking up its back icon, title, logo and subtitle views and
 * tagging the root. It declares no variables and observes no fields, so each binding pass has
 * nothing to apply.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ug.eon.android.R;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/layout_back_titled_toolbar.xml. */
public class LayoutBackTitledToolbarBindingImpl extends LayoutBackTitledToolbarBinding {

    public LayoutBackTitledToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(R.id.backIcon), root.findViewById(R.id.titleView),
                root.findViewById(R.id.logoView), root.findViewById(R.id.subtitleView));
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, which tells the caller that this binding has no variable
        // with that id.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // This only schedules a rebind. Because executeBindings is empty, the rebind changes no
        // view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}

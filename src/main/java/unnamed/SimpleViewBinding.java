package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose views are looked up by id (this build has no data binding compiler).
 * Used as is for included layouts that are only shown or hidden; subclasses add their views and
 * variables and apply the variables in applyBindings.
 */
public class SimpleViewBinding extends ViewDataBinding {
    private boolean dirty = true;

    public SimpleViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public static SimpleViewBinding bind(View view) {
        return view == null ? null : new SimpleViewBinding(null, view);
    }

    /** Inflates a layout; with attachToParent the inflated root is added to parent. */
    protected static View inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return view;
    }

    /** Marks the bindings dirty and schedules executeBindings. */
    protected void rebind() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    /** Applies the variables to the views; runs in executeBindings. */
    protected void applyBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        applyBindings();
    }

    @Override
    public void invalidateAll() {
        rebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }
}

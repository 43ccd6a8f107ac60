/*
 * Binds the global search page and colours its root from a ThemeHolder view model. Setting the
 * model stores it and calls rebind, and applyBindings reads the stored model to paint the page
 * background colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_global_search.xml: the global search page.
 */
public class FragmentGlobalSearchBinding extends SimpleViewBinding {
    /**
     * Null until setViewModel is called; applyBindings skips colouring while it is null.
     */
    protected ThemeHolder viewModel;

    public FragmentGlobalSearchBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentGlobalSearchBinding bind(View view) {
        return new FragmentGlobalSearchBinding(null, view);
    }

    public static FragmentGlobalSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_global_search, parent, attachToParent));
    }

    /**
     * Every call triggers rebind, even with the same model or with null.
     */
    public void setViewModel(ThemeHolder viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public ThemeHolder getViewModel() {
        return viewModel;
    }

    @Override
    protected void applyBindings() {
        // With no model the root keeps whatever background it already had; nothing is reset.
        if (viewModel != null) {
            getRoot().setBackgroundColor(viewModel.resolveColorRes(R.string.backgroundPage));
        }
    }
}

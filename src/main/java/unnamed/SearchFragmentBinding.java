/*
 * Binds the search page layout and holds two variables, the theme and the access policy. Each
 * setter stores its value and then calls rebind(). applyBindings() uses only the theme, to colour
 * the page background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/search_fragment.xml: the TV / VOD search results page.
 */
public class SearchFragmentBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected GuideViewModel accessPolicy;

    public SearchFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SearchFragmentBinding bind(View view) {
        return new SearchFragmentBinding(null, view);
    }

    public static SearchFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.search_fragment, parent, attachToParent));
    }

    /**
     * Inflates without a parent and without attaching, so the caller adds the root view itself.
     */
    public static SearchFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setAccessPolicy(GuideViewModel accessPolicy) {
        this.accessPolicy = accessPolicy;
        rebind();
    }

    public GuideViewModel getAccessPolicy() {
        return accessPolicy;
    }

    @Override
    protected void applyBindings() {
        // With no theme, the background stays as it is.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}

/*
 * Wraps the side menu layout and paints its root with the theme helper's panel background color.
 * inflate hands the inflated root to bind. setThemeHelper stores the helper and requests a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/side_menu.xml: the guide side menu include.
 */
public class SideMenuBinding extends SimpleViewBinding {
    protected ThemeHolder themeHelper;

    public SideMenuBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SideMenuBinding bind(View view) {
        return new SideMenuBinding(null, view);
    }

    public static SideMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.side_menu, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    @Override
    protected void applyBindings() {
        // Until a theme helper is set, applyBindings leaves the root untouched.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPanel));
        }
    }
}

/*
 * Wraps one channel row of the category editor, holding a theme helper and a cacheEnabled flag as
 * variables. Each setter stores its value and calls rebind, which marks the binding dirty and
 * schedules executeBindings. applyBindings then paints the root with the theme helper's panel
 * background color.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/side_menu_edit_category_row.xml: one channel row of the category editor.
 */
public class SideMenuEditCategoryRowBinding extends SimpleViewBinding {
    protected ThemeHolder themeHelper;
    protected boolean cacheEnabled;

    public SideMenuEditCategoryRowBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SideMenuEditCategoryRowBinding bind(View view) {
        return new SideMenuEditCategoryRowBinding(null, view);
    }

    /**
     * With attachToParent, the inflated row is added to parent at once.
     */
    public static SideMenuEditCategoryRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.side_menu_edit_category_row, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        rebind();
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    @Override
    protected void applyBindings() {
        // A null theme helper leaves the background as the layout set it.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPanel));
        }
    }
}

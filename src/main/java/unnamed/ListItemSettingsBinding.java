/*
 * Binds one settings section row and holds two variables: a theme holder and a tablet-layout flag.
 * Each setter stores its value and then calls rebind. Bind and inflate build the binding with no
 * binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/list_item_settings.xml: one settings section row.
 */
public class ListItemSettingsBinding extends SimpleViewBinding {
    /**
     * Null until setThemeHelper is called.
     */
    protected ThemeHolder themeHelper;
    /**
     * False until setTabletLayout is called.
     */
    protected boolean tabletLayout;

    public ListItemSettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ListItemSettingsBinding bind(View view) {
        return new ListItemSettingsBinding(null, view);
    }

    public static ListItemSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.list_item_settings, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    public void setTabletLayout(boolean tabletLayout) {
        this.tabletLayout = tabletLayout;
        rebind();
    }

    public boolean getTabletLayout() {
        return tabletLayout;
    }
}

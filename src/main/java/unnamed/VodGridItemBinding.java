/*
 * Holds four display inputs for one title card: theme, tablet flag, cache flag and CTW flag. Each
 * setter stores its value and calls rebind(); the matching getter returns the stored field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/grid_item_vod_title.xml: one VOD title card.
 */
public class VodGridItemBinding extends SimpleViewBinding {
    /**
     * The theme is null and the three flags are false until their setters are called.
     */
    protected ThemeHolder theme;
    protected boolean isTablet;
    protected boolean cacheEnabled;
    protected boolean ctwEnabled;

    public VodGridItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static VodGridItemBinding bind(View view) {
        return new VodGridItemBinding(null, view);
    }

    public static VodGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.grid_item_vod_title, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setTablet(boolean isTablet) {
        // Delegates to setIsTablet, so both setter names store the same field and rebind the same
        // way.
        setIsTablet(isTablet);
    }

    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
        rebind();
    }

    public boolean isTablet() {
        return isTablet;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        // Stored before rebind(), so the rebind sees the new value; setCtwEnabled follows the same
        // order.
        rebind();
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public void setCtwEnabled(boolean ctwEnabled) {
        this.ctwEnabled = ctwEnabled;
        rebind();
    }

    public boolean getCtwEnabled() {
        return ctwEnabled;
    }
}

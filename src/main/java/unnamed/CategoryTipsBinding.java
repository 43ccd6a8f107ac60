/*
 * Wraps the root view of the category tips notification, created around an existing view or by
 * inflating its layout. Once a theme holder is set, applying the bindings colours the root with
 * the panel background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/category_tips_and_tricks_notification.xml: the category tips notification include.
 */
public class CategoryTipsBinding extends SimpleViewBinding {
    /**
     * Null until setThemeHelper; while it is null, the bindings leave the background as inflated.
     */
    protected ThemeHolder themeHelper;

    public CategoryTipsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static CategoryTipsBinding bind(View view) {
        return new CategoryTipsBinding(null, view);
    }

    public static CategoryTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.category_tips_and_tricks_notification, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        // Assigned before rebind() so that the bindings run during it read the new holder.
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    @Override
    protected void applyBindings() {
        // The root alone is recoloured; child views keep their layout colours.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPanel));
        }
    }
}

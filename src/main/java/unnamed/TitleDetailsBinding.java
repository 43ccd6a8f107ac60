/*
 * Inflates or wraps the on-demand title details page and keeps two binding variables, a theme and
 * a tablet flag, each of whose setters stores the value and rebinds. Only the theme has a visible
 * effect in this class: it paints the root with the page background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_on_demand_title_details_constraint.xml: the on-demand title details page.
 */
public class TitleDetailsBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected boolean tablet;

    public TitleDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static TitleDetailsBinding bind(View view) {
        return new TitleDetailsBinding(null, view);
    }

    public static TitleDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_on_demand_title_details_constraint, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setTablet(boolean tablet) {
        // applyBindings does not read the tablet flag, so changing it alone repaints nothing new.
        this.tablet = tablet;
        rebind();
    }

    public boolean getTablet() {
        return tablet;
    }

    @Override
    protected void applyBindings() {
        // Until a theme is set, the root keeps its layout background.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}

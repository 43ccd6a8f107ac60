/*
 * Wraps the event details layout with no view fields. Each setter stores a variable and calls
 * rebind, and applyBindings paints the root with the page background once a theme is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_event_details.xml: the event details screen.
 */
public class BaseEventDetailsBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    /**
     * Stored and returned by getLargeLayout, but applyBindings does not read it, so changing it
     * alters no view in this class.
     */
    protected boolean largeLayout;

    public BaseEventDetailsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static BaseEventDetailsBinding bind(View view) {
        return new BaseEventDetailsBinding(null, view);
    }

    public static BaseEventDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_event_details, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setLargeLayout(boolean largeLayout) {
        this.largeLayout = largeLayout;
        rebind();
    }

    public boolean getLargeLayout() {
        return largeLayout;
    }

    @Override
    protected void applyBindings() {
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}

/*
 * Wraps the root view of the guide calendar dialog, created either around an existing view or by
 * inflating the dialog layout. Once a theme holder is set, applying the bindings paints the root
 * with the holder's panel colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_calendar_dialog.xml: the guide calendar dialog.
 */
public class CalendarDialogBinding extends SimpleViewBinding {
    /**
     * Stays null until setTheme is called; while it is null, applyBindings leaves the inflated
     * background as it is.
     */
    protected ThemeHolder theme;

    public CalendarDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static CalendarDialogBinding bind(View view) {
        return new CalendarDialogBinding(null, view);
    }

    public static CalendarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Both factory paths end in bind, so an inflated dialog and a wrapped existing view give
        // the same binding, with no binding component.
        return bind(inflateLayout(inflater, R.layout.fragment_calendar_dialog, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        // Stored before rebind() so that the bindings applied during the rebind read the new
        // holder.
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPanel));
        }
    }
}

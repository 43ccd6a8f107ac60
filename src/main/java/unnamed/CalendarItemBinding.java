/*
 * Wraps the root view of one calendar day cell and keeps a theme holder for it. Unlike the dialog
 * binding, it does not override applyBindings, so setting the holder only stores it and triggers a
 * rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/calendar_recyclerview_item.xml: one day of the guide calendar.
 */
public class CalendarItemBinding extends SimpleViewBinding {
    /**
     * Null until setTheme; this class itself never reads it.
     */
    protected ThemeHolder theme;

    public CalendarItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static CalendarItemBinding bind(View view) {
        return new CalendarItemBinding(null, view);
    }

    public static CalendarItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.calendar_recyclerview_item, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        // The field is assigned before rebind() so the rebind sees the new holder.
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }
}

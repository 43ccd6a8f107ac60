/*
 * Inflates or wraps the settings text row and paints its root with the theme's panel colour; each
 * theme change triggers a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/holder_settings_text.xml: a settings row with title and subtitle.
 */
public class TextPairBinding extends SimpleViewBinding {
    protected ThemeHolder theme;

    public TextPairBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Wraps an existing view with no binding component.
     */
    public static TextPairBinding bind(View view) {
        return new TextPairBinding(null, view);
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.holder_settings_text, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        // The field is set before rebind() so that the rebind sees the new theme.
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        // Without a theme the root keeps the background from the layout.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPanel));
        }
    }
}

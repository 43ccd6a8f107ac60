/*
 * Holds a theme and a GuideViewModel as binding variables, and setting either one rebinds. Only
 * the theme changes the view here, by painting the root with the page background.
 */
package unnamed;

import android.view.View;
import com.ug.eon.android.R;

/**
 * A page binding whose variables are the theme, which colours the page, and the view model.
 */
public class ThemedPageBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected GuideViewModel viewModel;

    public ThemedPageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setViewModel(GuideViewModel viewModel) {
        // applyBindings below does not read the view model, so a rebind after this alone leaves
        // the background as the theme set it.
        this.viewModel = viewModel;
        rebind();
    }

    public GuideViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void applyBindings() {
        // A null theme skips painting, so the layout's own background stays.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}

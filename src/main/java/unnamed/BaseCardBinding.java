/*
 * Wraps the bottom-sheet layout. The constructor finds the overlay, panel, texts, close button and
 * list once; setTheme stores the theme and calls rebind, and applyBindings applies it. inflate
 * only inflates the layout and hands it to bind, which passes no binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/dialog_bottom_sheet.xml: the bottom-sheet card: title, size, item list, close button over a dim overlay.
 */
public class BaseCardBinding extends SimpleViewBinding {
    public final View overlay;
    public final View container;
    public final UcTextView titleText;
    public final UcTextView sizeText;
    public final UCFontIconTextView closeButton;
    public final RecyclerView itemList;
    /**
     * While null, applyBindings leaves the panel colour as the layout defines it.
     */
    protected ThemeHolder theme;

    public BaseCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.overlay = root.findViewById(R.id.overlay);
        this.container = root.findViewById(R.id.container);
        this.titleText = root.findViewById(R.id.titleText);
        this.sizeText = root.findViewById(R.id.sizeText);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.itemList = root.findViewById(R.id.itemList);
    }

    public static BaseCardBinding bind(View view) {
        return new BaseCardBinding(null, view);
    }

    public static BaseCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.dialog_bottom_sheet, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        if (theme != null) {
            // Only the panel behind the content takes the theme colour; the overlay around it
            // keeps its own look from the layout.
            container.setBackgroundColor(theme.resolveColorRes(R.string.backgroundPanel));
        }
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/custom_tab.xml: one tab label; text, text style, text colour and the colour of the
 * strip under the label are set per selection (the active text colour is the primary colour, so the
 * label keeps the page background).
 */
public class CustomTabBinding extends SimpleViewBinding {
    public final UcTextView tabTextView;
    public final View tabIndicator;
    protected String tabText;
    protected String textStyle;
    protected String textColor;
    protected int backgroundColor;

    public CustomTabBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.tabTextView = root.findViewById(R.id.tabText);
        this.tabIndicator = root.findViewById(R.id.tabIndicator);
    }

    public static CustomTabBinding bind(View view) {
        return new CustomTabBinding(null, view);
    }

    public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.custom_tab, parent, attachToParent));
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
        rebind();
    }

    public String getTabText() {
        return tabText;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
        rebind();
    }

    public String getTextStyle() {
        return textStyle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
        rebind();
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        rebind();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    protected void applyBindings() {
        tabTextView.setText(tabText);
        if (textStyle != null) {
            tabTextView.setTextStyle(textStyle);
        }
        if (textColor != null) {
            tabTextView.setTextColor(textColor);
        }
        tabIndicator.setBackgroundColor(backgroundColor);
    }
}

/*
 * Binds the no-content / no-connection panel: an icon glyph, a title and a description on a
 * coloured background. Screens fill it through nine setters, each storing one value and calling
 * rebind, and applyBindings writes the stored values onto the three views and the root. Colours
 * are plain ints, while the styling of the title and description comes as strings handed to the
 * custom text views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/no_content_layout.xml: the no-content / no-connection panel: icon, title, description.
 */
public class NoContentLayoutBinding extends SimpleViewBinding {
    public final UCFontIconTextView noContentIcon;
    public final UcTextView noContentTitle;
    public final UcTextView noContentDescription;
    /**
     * Int fields start at 0, which as an ARGB colour is fully transparent, so an unset background
     * or icon colour paints nothing visible.
     */
    protected int backgroundColor;
    protected int textColor;
    protected String icon;
    protected String title;
    protected String description;
    /**
     * Colour names for the title and description, applied through UcTextView's String
     * setTextColor; null keeps the view's current colour.
     */
    protected String titleStyle;
    protected String descriptionStyle;
    /**
     * Typography names for UcTextView.setTextStyle; null keeps the view's current style.
     */
    protected String titleTypography;
    protected String descriptionTypography;

    public NoContentLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.noContentIcon = root.findViewById(R.id.noContentIcon);
        this.noContentTitle = root.findViewById(R.id.noContentTitle);
        this.noContentDescription = root.findViewById(R.id.noContentDescription);
    }

    public static NoContentLayoutBinding bind(View view) {
        return new NoContentLayoutBinding(null, view);
    }

    public static NoContentLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.no_content_layout, parent, attachToParent));
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        rebind();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        rebind();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The icon is text for the font-icon view, not a drawable id.
     */
    public void setIcon(String icon) {
        this.icon = icon;
        rebind();
    }

    public String getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
        rebind();
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
        rebind();
    }

    public String getDescription() {
        return description;
    }

    public void setTitleStyle(String titleStyle) {
        this.titleStyle = titleStyle;
        rebind();
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public void setDescriptionStyle(String descriptionStyle) {
        this.descriptionStyle = descriptionStyle;
        rebind();
    }

    public String getDescriptionStyle() {
        return descriptionStyle;
    }

    public void setTitleTypography(String titleTypography) {
        this.titleTypography = titleTypography;
        rebind();
    }

    public String getTitleTypography() {
        return titleTypography;
    }

    public void setDescriptionTypography(String descriptionTypography) {
        this.descriptionTypography = descriptionTypography;
        rebind();
    }

    public String getDescriptionTypography() {
        return descriptionTypography;
    }

    /**
     * Background, icon text and colour, title and description are written on every pass, so a
     * value that was never set reaches the views as 0 or null. textColor applies to the icon only.
     * Typography is applied before the style colours, and each of those four is skipped when null.
     */
    @Override
    protected void applyBindings() {
        getRoot().setBackgroundColor(backgroundColor);
        noContentIcon.setText(icon);
        noContentIcon.setTextColor(textColor);
        noContentTitle.setText(title);
        noContentDescription.setText(description);
        if (titleTypography != null) {
            noContentTitle.setTextStyle(titleTypography);
        }
        if (descriptionTypography != null) {
            noContentDescription.setTextStyle(descriptionTypography);
        }
        if (titleStyle != null) {
            noContentTitle.setTextColor(titleStyle);
        }
        if (descriptionStyle != null) {
            noContentDescription.setTextColor(descriptionStyle);
        }
    }
}

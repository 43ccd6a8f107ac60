/*
 * Binds the avatar tooltip popup. The icon and message views are found once in the constructor,
 * and each setter stores its value and calls rebind. applyBindings paints the root with the
 * theme's dropdown background when colors is set, writes icon as the icon view's text and
 * localizes the message from messageTag when present. A null colors or messageTag leaves the
 * earlier background or message in place, while icon is written every time, null included.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/popup_toolbar_avatar_tooltip.xml: the avatar tooltip popup: icon and localized message.
 */
public class AvatarTooltipBinding extends SimpleViewBinding {
    public final UCFontIconTextView tooltipIcon;
    public final UcTextView tooltipMessage;
    protected ThemeHolder colors;
    protected String icon;
    protected String messageTag;

    public AvatarTooltipBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.tooltipIcon = root.findViewById(R.id.tooltipIcon);
        this.tooltipMessage = root.findViewById(R.id.tooltipMessage);
    }

    public static AvatarTooltipBinding bind(View view) {
        return new AvatarTooltipBinding(null, view);
    }

    public static AvatarTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.popup_toolbar_avatar_tooltip, parent, attachToParent));
    }

    public void setColors(ThemeHolder colors) {
        this.colors = colors;
        rebind();
    }

    public ThemeHolder getColors() {
        return colors;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        rebind();
    }

    public String getIcon() {
        return icon;
    }

    public void setMessageTag(String messageTag) {
        this.messageTag = messageTag;
        rebind();
    }

    public String getMessageTag() {
        return messageTag;
    }

    @Override
    protected void applyBindings() {
        if (colors != null) {
            // The colour is looked up through ThemeHolder by a string resource id, not a colour
            // resource.
            getRoot().setBackgroundColor(colors.resolveColorRes(R.string.backgroundDropdown));
        }
        tooltipIcon.setText(icon);
        if (messageTag != null) {
            tooltipMessage.setLocalization(messageTag);
        }
    }
}

/*
 * Carries two variables for an event card, a theme helper and the BasicTvChannelEvent, and looks
 * up the image view once by id. bind wraps an existing root with no binding component, and inflate
 * inflates event_card first. Each setter stores its value and calls rebind(). The applyBindings
 * override paints the root with the theme's backgroundCard colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.ug.eon.android.R;

/**
 * Binding of layout/event_card.xml: one TV event card.
 */
public class EventCardBinding extends SimpleViewBinding {
    /** The event image, which plays the event when tapped. */
    public final ImageView imagePlay;
    protected ThemeHolder themeHelper;
    protected BasicTvChannelEvent event;

    public EventCardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // If the layout has no view with this id, findViewById returns null and imagePlay stays
        // null.
        this.imagePlay = root.findViewById(R.id.channel_event_image);
    }

    public static EventCardBinding bind(View view) {
        return new EventCardBinding(null, view);
    }

    public static EventCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.event_card, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    public void setEvent(BasicTvChannelEvent event) {
        this.event = event;
        rebind();
    }

    public BasicTvChannelEvent getEvent() {
        return event;
    }

    @Override
    protected void applyBindings() {
        // Until a theme helper is set, the root keeps the background it already has.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundCard));
        }
    }
}

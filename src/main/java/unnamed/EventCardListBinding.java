/*
 * Wraps the root of an event card row and looks up its play image once, at construction. Setting
 * the appearance or the event stores the value and calls rebind. The applyBindings override is the
 * hook that paints the root with the theme's page background colour. It reads only the appearance,
 * so setting the event alone changes nothing on screen here. Use inflate to create a new row, or
 * bind to wrap a view that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.ug.eon.android.R;

/**
 * Binding of layout/event_card_list.xml: a row of TV event cards.
 */
public class EventCardListBinding extends SimpleViewBinding {
    /** The event image, which plays the event when tapped. */
    public final ImageView imgBtnPlay;
    protected ThemeHolder appearance;
    protected BasicTvChannelEvent event;

    public EventCardListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.imgBtnPlay = root.findViewById(R.id.event_image);
    }

    public static EventCardListBinding bind(View view) {
        // Passes a null binding component. The view must be the root of this layout, because the
        // constructor searches inside it for event_image.
        return new EventCardListBinding(null, view);
    }

    public static EventCardListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.event_card_list, parent, attachToParent));
    }

    public void setAppearance(ThemeHolder appearance) {
        this.appearance = appearance;
        rebind();
    }

    public ThemeHolder getAppearance() {
        return appearance;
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
        // With no appearance set, the root keeps whatever background the layout gives it.
        if (appearance != null) {
            getRoot().setBackgroundColor(appearance.resolveColorRes(R.string.backgroundPage));
        }
    }
}

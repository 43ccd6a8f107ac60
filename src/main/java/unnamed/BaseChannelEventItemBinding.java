/*
 * Holds the views of a channel event card for data binding. A subclass finds them and passes them
 * to the constructor, which keeps them as public fields. The theme helper setter is abstract, so
 * the subclass decides how a new theme reaches the views, while setEvent only records the event
 * for the subclass to read.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.view.CustomEventProgressBar;

/**
 * The views and the theme variable of a channel event card binding; ChannelEventItemBinding is
 * its implementation.
 */
public abstract class BaseChannelEventItemBinding extends ViewDataBinding {

    public final ImageView channelEventImage;
    public final View eventNameBackground;
    public final CustomEventProgressBar eventProgressBar;
    public final UCFontIconTextView liveIcon;
    public final UcTextView liveBadge;
    public final CardView eventCard;
    public final UcTextView tvChannelEventName;
    public final UcTextView tvChannelEventTime;

    protected ThemeHelper themeHelper;
    protected BasicTvChannelEvent event;

    protected BaseChannelEventItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                          ImageView channelEventImage, View eventNameBackground,
                                          CustomEventProgressBar eventProgressBar, UCFontIconTextView liveIcon,
                                          UcTextView liveBadge, CardView eventCard,
                                          UcTextView tvChannelEventName, UcTextView tvChannelEventTime) {
        // localFieldCount is handed to ViewDataBinding as the number of observable fields the
        // binding listens to.
        super(bindingComponent, root, localFieldCount);
        this.channelEventImage = channelEventImage;
        this.eventNameBackground = eventNameBackground;
        this.eventProgressBar = eventProgressBar;
        this.liveIcon = liveIcon;
        this.liveBadge = liveBadge;
        this.eventCard = eventCard;
        this.tvChannelEventName = tvChannelEventName;
        this.tvChannelEventTime = tvChannelEventTime;
    }

    public ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public abstract void setThemeHelper(ThemeHelper themeHelper);

    /** The event shown by the card (layout variable). */
    public void setEvent(BasicTvChannelEvent event) {
        // Only stores the event; unlike setThemeHelper, nothing here asks for the views to be
        // refreshed.
        this.event = event;
    }
}

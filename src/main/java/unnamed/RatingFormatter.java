package unnamed;

import android.text.TextUtils;

import com.uc.android.model.api.Genre;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.DetailedTvChannelEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata line texts of an event's details: its date and time, and its genre names.
 */
public class RatingFormatter {

    private final DetailedTvChannelEvent event;

    public RatingFormatter(DetailedTvChannelEvent event) {
        this.event = event;
    }

    /**
     * Day and time of the event, e.g. "Today, 20:00 - 21:00"; the age rating follows it on screen.
     */
    public String getPgRating() {
        return BasicTvChannelEvent.createFromDetailedEvent(event).getFormattedTimeWithDate(false);
    }

    public String getGenres() {
        List<String> names = new ArrayList<>();
        if (event.getGenres() != null) {
            for (Genre genre : event.getGenres()) {
                if (genre != null && !TextUtils.isEmpty(genre.getName())) {
                    names.add(genre.getName());
                }
            }
        }
        return TextUtils.join(", ", names);
    }
}

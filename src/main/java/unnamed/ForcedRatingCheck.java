package unnamed;

import com.uc.android.model.api.RatedEvent;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.ForcedAgeRating;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A forced age rating overrides an event's rating for part of it (its start and end times):
 * while now is inside that window, the forced rating is checked against the profile's limit.
 */
public class ForcedRatingCheck {

    private final ForcedAgeRating forcedAgeRating;

    public ForcedRatingCheck(RatedEvent ratedEvent) {
        this.forcedAgeRating = ratedEvent.getForcedAgeRating();
    }

    public ForcedRatingCheck(BasicTvChannelEvent event) {
        this.forcedAgeRating = event.getForcedAgeRating();
    }

    public boolean isRestricted() {
        if (forcedAgeRating == null) {
            return false;
        }
        long now = Clock.now();
        long start = parse(forcedAgeRating.getStartTime(), Long.MIN_VALUE);
        long end = parse(forcedAgeRating.getEndTime(), Long.MAX_VALUE);
        return now >= start && now <= end
                && Navigator.isAgeRatingRestricted(String.valueOf(forcedAgeRating.getAgeRating()));
    }

    private static long parse(String time, long fallback) {
        if (time == null) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).parse(time).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }
}

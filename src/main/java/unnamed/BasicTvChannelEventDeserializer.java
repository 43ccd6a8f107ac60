package unnamed;

import com.uc.android.model.api.Picture;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.ForcedAgeRating;
import com.uc.android.model.guide.SportsMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds a BasicTvChannelEvent field by field from one JSON object, using the context for nested
 * picture, sports mode and forced age rating values.
 */
public class BasicTvChannelEventDeserializer implements JsonDeserializer<BasicTvChannelEvent> {

    @Override
    public BasicTvChannelEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jobject = json.k();

        // make a list of categories ids from the categories field
        ArrayList<Long> idsForRetEvent = new ArrayList<>();

        JsonArray jcategories = jobject.D("categories");

        // Each array entry becomes one category id, in array order. An empty array gives an empty
        // list.
        for (int i = 0; i < jcategories.size(); i++) {
            idsForRetEvent.add(jcategories.B(i).p());
        }

        // make a list of channel logos
        final Picture[] fromJsonLogos = context.a(jobject.C("channelLogos"), Picture[].class);
        final ArrayList<Picture> logosForEvent = new ArrayList<>();
        // Collections.addAll needs a non-null array, so a null result for channelLogos would throw
        // here. The same holds for images below.
        Collections.addAll(logosForEvent, fromJsonLogos);

        final long id = jobject.C("id").p();

        final String title = JsonValueReader.INSTANCE.readString(jobject.C("title"));

        final JsonElement jseasonNumber = jobject.C("seasonNumber");
        // When t() holds for the element, the season number is 0 instead of being read. Episode
        // number below follows the same rule.
        final int seasonNumber = jseasonNumber.t() ? 0 : jseasonNumber.f();

        final JsonElement jepisodeNumber = jobject.C("episodeNumber");
        final int episodeNumber = jepisodeNumber.t() ? 0 : jepisodeNumber.f();

        final String description = JsonValueReader.INSTANCE.readString(jobject.C("shortDescription"));

        final Picture[] fromJsonImages = context.a(jobject.C("images"), Picture[].class);
        final ArrayList<Picture> imagesForEvent = new ArrayList<>();
        Collections.addAll(imagesForEvent, fromJsonImages);

        final long channelId = jobject.C("channelId").p();

        final String ageRating = JsonValueReader.INSTANCE.readString(jobject.C("ageRating"));

        // Start and end times are kept as the raw strings from the JSON and are not parsed here.
        final String startTime = jobject.C("startTime").q();

        final String endTime = jobject.C("endTime").q();

        final boolean inFavorites = JsonValueReader.INSTANCE.readBoolean(jobject.C("inFavorites"));

        final boolean isLive = JsonValueReader.INSTANCE.readBoolean(jobject.C("live"));

        final boolean isLiveBroadcast = JsonValueReader.INSTANCE.readBoolean(jobject.C("liveBroadcast"));

        final SportsMode sportsMode = context.a(jobject.C("sportsMode"), SportsMode.class);

        final ForcedAgeRating forcedAgeRating = context.a(jobject.C("forcedAgeRating"), ForcedAgeRating.class);

        final boolean hasReminder = JsonValueReader.INSTANCE.readBoolean(jobject.C("hasReminder"));

        // Every value read above is set on the event. A new JSON field needs both a read and a
        // setter call.
        BasicTvChannelEvent retEvent = new BasicTvChannelEvent();
        retEvent.setAgeRating(ageRating);
        retEvent.setCategories(idsForRetEvent);
        retEvent.setChannelId(channelId);
        retEvent.setEndTime(endTime);
        retEvent.setHasReminder(hasReminder);
        retEvent.setId(id);
        retEvent.setInFavorites(inFavorites);
        retEvent.setLive(isLive);
        retEvent.setLiveBroadcast(isLiveBroadcast);
        retEvent.setStartTime(startTime);
        retEvent.setTitle(title);
        retEvent.setSeasonNumber(seasonNumber);
        retEvent.setEpisodeNumber(episodeNumber);
        retEvent.setShortDescription(description);
        retEvent.setChannelLogos(logosForEvent);
        retEvent.setImages(imagesForEvent);
        retEvent.setSportsMode(sportsMode);
        retEvent.setForcedAgeRating(forcedAgeRating);

        return retEvent;
    }
}

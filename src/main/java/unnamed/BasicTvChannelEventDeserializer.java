/*
 * Gson deserializer that builds a BasicTvChannelEvent from one JSON object by reading each field
 * by name and copying it onto a new event with setters. Plain values are read directly from the
 * JsonObject or through JsonValueReader, while Picture arrays, SportsMode and ForcedAgeRating are
 * handed back to the Gson context for nested deserialization. The caller's context must therefore
 * know how to deserialize those types. The setter order has no effect, since every value is
 * computed before the event is created.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uc.android.model.api.Picture;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.ForcedAgeRating;
import com.uc.android.model.guide.SportsMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class BasicTvChannelEventDeserializer implements JsonDeserializer<BasicTvChannelEvent> {

    @Override
    public BasicTvChannelEvent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jobject = json.getAsJsonObject();

        // make a list of categories ids from the categories field
        ArrayList<Long> idsForRetEvent = new ArrayList<>();

        // The categories field must be present as a JSON array; each element is read as a long, so
        // for example [3, 17] becomes the list [3, 17].
        JsonArray jcategories = jobject.getAsJsonArray("categories");

        for (int i = 0; i < jcategories.size(); i++) {
            idsForRetEvent.add(jcategories.get(i).getAsLong());
        }

        // make a list of channel logos
        final Picture[] fromJsonLogos = context.deserialize(jobject.get("channelLogos"), Picture[].class);
        final ArrayList<Picture> logosForEvent = new ArrayList<>();
        Collections.addAll(logosForEvent, fromJsonLogos);

        // id, channelId, startTime and endTime are read straight from the object with no null
        // handling, so these fields must be present and non-null.
        final long id = jobject.get("id").getAsLong();

        final String title = JsonValueReader.INSTANCE.readString(jobject.get("title"));

        final JsonElement jseasonNumber = jobject.get("seasonNumber");
        // When the element is JSON null, the season number is 0 instead of being read. Episode
        // number below follows the same rule.
        final int seasonNumber = jseasonNumber.isJsonNull() ? 0 : jseasonNumber.getAsInt();

        final JsonElement jepisodeNumber = jobject.get("episodeNumber");
        final int episodeNumber = jepisodeNumber.isJsonNull() ? 0 : jepisodeNumber.getAsInt();

        final String description = JsonValueReader.INSTANCE.readString(jobject.get("shortDescription"));

        // Images follow the same array-to-list copy as the channel logos above, so the images
        // field has the same requirement.
        final Picture[] fromJsonImages = context.deserialize(jobject.get("images"), Picture[].class);
        final ArrayList<Picture> imagesForEvent = new ArrayList<>();
        Collections.addAll(imagesForEvent, fromJsonImages);

        final long channelId = jobject.get("channelId").getAsLong();

        final String ageRating = JsonValueReader.INSTANCE.readString(jobject.get("ageRating"));

        // Start and end times are kept as the raw strings from the JSON; nothing here parses or
        // validates them.
        final String startTime = jobject.get("startTime").getAsString();

        final String endTime = jobject.get("endTime").getAsString();

        final boolean inFavorites = JsonValueReader.INSTANCE.readBoolean(jobject.get("inFavorites"));

        final boolean isLive = JsonValueReader.INSTANCE.readBoolean(jobject.get("live"));

        final boolean isLiveBroadcast = JsonValueReader.INSTANCE.readBoolean(jobject.get("liveBroadcast"));

        // Nested objects are delegated to the context so that any adapter registered for these
        // types is applied.
        final SportsMode sportsMode = context.deserialize(jobject.get("sportsMode"), SportsMode.class);

        final ForcedAgeRating forcedAgeRating = context.deserialize(jobject.get("forcedAgeRating"), ForcedAgeRating.class);

        final boolean hasReminder = JsonValueReader.INSTANCE.readBoolean(jobject.get("hasReminder"));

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

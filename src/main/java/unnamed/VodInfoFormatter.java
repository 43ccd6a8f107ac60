package unnamed;

import com.uc.android.model.api.Genre;
import com.uc.android.model.vod.VodAssetDetailed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Text for the VOD info rows, and the content types that the server sends as category ids.
 */
public class VodInfoFormatter {

    public enum ContentType {
        MOVIE(201), SERIES(202), KIDS(203), EPISODE(208);

        public final long value;

        ContentType(long value) {
            this.value = value;
        }

        public long getId() {
            return value;
        }

        /**
         * An id that is no content type counts as a movie.
         */
        public static ContentType fromId(long id) {
            for (ContentType type : values()) {
                if (type.value == id) {
                    return type;
                }
            }
            return MOVIE;
        }
    }

    /**
     * The asset's category ids that are content types, in the asset's order.
     */
    public static List<ContentType> resolveContentTypes(VodAssetDetailed asset) {
        List<ContentType> types = new ArrayList<>();
        if (asset == null || asset.getCategoryIds() == null) {
            return types;
        }
        for (Long id : asset.getCategoryIds()) {
            for (ContentType type : ContentType.values()) {
                if (id != null && type.value == id && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }

    /**
     * Milliseconds as whole minutes with the minutes label, e.g. 5,400,000 gives "90 min"; under
     * a minute gives "".
     */
    public static String formatDuration(long durationMs) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        if (minutes <= 0) {
            return "";
        }
        return minutes + " " + StringResources.getString("duration_min");
    }

    /**
     * Genre names of the asset joined with ", ", in the asset's genre id order; ids without a
     * known genre are skipped.
     */
    public static String formatGenres(VodAssetDetailed asset) {
        StringBuilder text = new StringBuilder();
        List<Genre> genres = UcApplication.getInstance().getGenres();
        if (asset == null || asset.getGenreIds() == null || genres == null) {
            return "";
        }
        for (Long id : asset.getGenreIds()) {
            for (Genre genre : genres) {
                if (id != null && genre.getId() == id && genre.getName() != null && !genre.getName().isEmpty()) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(genre.getName());
                    break;
                }
            }
        }
        return text.toString();
    }
}

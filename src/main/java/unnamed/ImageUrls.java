package unnamed;

import android.content.Context;

import com.uc.android.model.api.Picture;

import java.util.List;

/**
 * Picks the picture of an image list that fits a place (type, size, mode) and makes its full URL
 * on the images host. When no picture fits, the result is the placeholder marker that the image
 * views check for.
 */
public class ImageUrls {
    public static final String PLACEHOLDER = "error_image_show_placeholder";

    /** Size used when the caller asks for none: large on dense screens, medium otherwise. */
    private static Picture.Size defaultSize = Picture.Size.M;

    public static void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = density >= 3f ? Picture.Size.L : Picture.Size.M;
    }

    public static String getImageUrl(List<? extends Picture> images) {
        return select(images, null, null, null);
    }

    /** mode is a Picture.Mode name, e.g. "COLOUR_DARK" for logos on a dark card. */
    public static String getImageUrl(List<? extends Picture> images, String mode) {
        return select(images, null, null, mode);
    }

    public static String getImageUrl(List<? extends Picture> images, Picture.Type type) {
        return select(images, null, type, null);
    }

    public static String getImageUrl(List<? extends Picture> images, Picture.Type type, Picture.Mode mode) {
        return select(images, null, type, mode == null ? null : mode.toString());
    }

    public static String getImageUrl(List<? extends Picture> images, Picture.Size size, Picture.Type type) {
        return select(images, size, type, null);
    }

    /**
     * Among the pictures of the type (any type when null), the best is the one matching both the
     * mode and the size; a mode match counts more than a size match.
     */
    private static String select(List<? extends Picture> images, Picture.Size size, Picture.Type type, String mode) {
        if (images == null) {
            return PLACEHOLDER;
        }
        Picture.Size wantedSize = size != null ? size : defaultSize;
        Picture best = null;
        int bestScore = -1;
        for (Picture picture : images) {
            if (picture == null || picture.getPath() == null || (type != null && picture.getType() != type)) {
                continue;
            }
            int score = 0;
            if (mode != null && picture.getMode() != null && picture.getMode().equalsName(mode)) {
                score += 2;
            }
            if (picture.getSize() == wantedSize) {
                score += 1;
            }
            if (score > bestScore) {
                best = picture;
                bestScore = score;
            }
        }
        return best == null ? PLACEHOLDER : toUrl(best.getPath());
    }

    private static String toUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return BrokerEnvironment.getImagesUrl() + (path.startsWith("/") ? "" : "/") + path;
    }
}

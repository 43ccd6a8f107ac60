/*
 * Holds the options for a remote load: autoplay, start position, playback rate, active track ids,
 * custom data, content id and content type. The constructor sets them and getters read them back.
 * Builder starts with autoplay true, start position -1, rate 1.0 and the nullable fields null.
 * Only autoplay and start position have setters; the other builder fields are public and can be
 * assigned before build. On the built object the three primitive options stay mutable, while the
 * four reference fields are final.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Options for loading media on a remote cast player.
 */
public class CastLoadRequest {

    public boolean autoplay;
    public long startPosition;
    public double playbackRate;
    /**
     * The array is stored as given; final prevents reassigning the field, not changing its
     * elements.
     */
    public final @Nullable long[] activeTrackIds;
    public final @Nullable JSONObject customData;
    public final @Nullable String contentId;
    public final @Nullable String contentType;

    /**
     * Creates the options; see {@link Builder}.
     */
    public CastLoadRequest(
        boolean autoplay,
        long startPosition,
        double playbackRate,
        @Nullable long[] activeTrackIds,
        @Nullable JSONObject customData,
        @Nullable String contentId,
        @Nullable String contentType) {
        this.autoplay = autoplay;
        this.startPosition = startPosition;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    /**
    * Static factory class <code>Builder</code>.
    */
    public static class Builder {
        public @Nullable long[] activeTrackIds;
        public @Nullable JSONObject customData;
        public @Nullable String contentId;
        public @Nullable String contentType;
        public boolean autoplay = true;
        public long startPosition = -1;
        public double playbackRate = 1.0;

        /**
         * Creates a new object from the builder's current fields on each call, so one builder can
         * produce several requests.
         */
        public CastLoadRequest build() {
            return new CastLoadRequest(
                autoplay,
                startPosition,
                playbackRate,
                activeTrackIds,
                customData,
                contentId,
                contentType
            );
        }

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setStartPosition(long startPosition) {
            this.startPosition = startPosition;
            return this;
        }
    }

    public @Nullable long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public @Nullable String getContentId() {
        return contentId;
    }

    public @Nullable String getContentType() {
        return contentType;
    }

    public @Nullable JSONObject getCustomData() {
        return customData;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }
}

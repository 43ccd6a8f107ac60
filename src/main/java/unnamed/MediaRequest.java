/*
 * A media item's text metadata, image URI, position, headers and tracks, held in final fields and
 * assembled through the nested Builder. Callers set builder fields in any order, then build()
 * hands the builder to the constructor, which reads each field through the Builder's static
 * accessors. equals and hashCode cover the same twelve fields, so requests that compare equal also
 * hash alike and can serve as map keys.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public final class MediaRequest {
    public final String category;
    public final int position;
    public final String label;
    public final String kind;
    public final String variant;
    public final String source;
    public final Uri imageUri;
    public final String title;
    public final String subtitle;
    public final String description;

    public final com.google.common.collect.h<String, String> headers;
    public final com.google.common.collect.f<MediaTrack> tracks;

    /**
     * Reads the builder's values at this moment; later setter calls on the same builder do not
     * reassign the String, int and Uri fields already stored here.
     */
    public MediaRequest(Builder builder) {
        this.headers = com.google.common.collect.h.c(Builder.getHeaders(builder));
        this.tracks = Builder.getTrackBuilder(builder).h();
        this.title = Nullables.castNonNull(Builder.getTitle(builder));
        this.subtitle = Nullables.castNonNull(Builder.getSubtitle(builder));
        this.description = Nullables.castNonNull(Builder.getDescription(builder));
        this.imageUri = Builder.getImageUri(builder);
        this.category = Builder.getCategory(builder);
        this.position = Builder.getPosition(builder);
        this.label = Builder.getLabel(builder);
        this.kind = Builder.getKind(builder);
        this.variant = Builder.getVariant(builder);
        this.source = Builder.getSource(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class check, so only another MediaRequest can compare equal.
        if (object == null || MediaRequest.class != object.getClass()) {
            return false;
        }
        MediaRequest other = (MediaRequest) object;
        // Every field mixed into hashCode is compared here, which keeps the two methods
        // consistent.
        return this.position == other.position
                && this.headers.equals(other.headers)
                && this.tracks.equals(other.tracks)
                && Nullables.areEqual(this.subtitle, other.subtitle)
                && Nullables.areEqual(this.title, other.title)
                && Nullables.areEqual(this.description, other.description)
                && Nullables.areEqual(this.source, other.source)
                && Nullables.areEqual(this.imageUri, other.imageUri)
                && Nullables.areEqual(this.kind, other.kind)
                && Nullables.areEqual(this.variant, other.variant)
                && Nullables.areEqual(this.category, other.category)
                && Nullables.areEqual(this.label, other.label);
    }

    @Override
    public int hashCode() {
        // 217 is 7 × 31, so the first step gives 31 × (217 + headersHash) + tracksHash; with both
        // hashes 0 that is 6727. Each null String or Uri then adds 0 at its step.
        int hash = this.headers.hashCode();
        hash = 31 * (217 + hash) + this.tracks.hashCode();
        hash = 31 * hash + (this.subtitle == null ? 0 : this.subtitle.hashCode());
        hash = 31 * hash + (this.title == null ? 0 : this.title.hashCode());
        hash = 31 * hash + (this.description == null ? 0 : this.description.hashCode());
        hash = 31 * hash + this.position;
        hash = 31 * hash + (this.source == null ? 0 : this.source.hashCode());
        hash = 31 * hash + (this.imageUri == null ? 0 : this.imageUri.hashCode());
        hash = 31 * hash + (this.kind == null ? 0 : this.kind.hashCode());
        hash = 31 * hash + (this.variant == null ? 0 : this.variant.hashCode());
        hash = 31 * hash + (this.category == null ? 0 : this.category.hashCode());
        return 31 * hash + (this.label == null ? 0 : this.label.hashCode());
    }

    public static final class Builder {
        public String subtitle;
        public String variant;
        public String source;
        public String category;
        public String label;
        public String kind;

        /**
         * One entry per key: calling putHeader again with the same key replaces the earlier value.
         */
        public final HashMap<String, String> headers = new HashMap<String, String>();
        public final com.google.common.collect.f.a<MediaTrack> trackBuilder = new com.google.common.collect.f.a<MediaTrack>();
        public String description;
        public String title;
        public Uri imageUri;
        /**
         * -1 stands for a position that was never set; build() passes it through unchanged.
         */
        public int position = -1;

        /**
         * These static accessors let the MediaRequest constructor read the builder's fields; each
         * returns the field itself.
         */
        public static HashMap getHeaders(Builder builder) {
            return builder.headers;
        }

        public static String getKind(Builder builder) {
            return builder.kind;
        }

        public static String getVariant(Builder builder) {
            return builder.variant;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static com.google.common.collect.f.a getTrackBuilder(Builder builder) {
            return builder.trackBuilder;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static Uri getImageUri(Builder builder) {
            return builder.imageUri;
        }

        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static int getPosition(Builder builder) {
            return builder.position;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public Builder putHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        public Builder addTrack(MediaTrack track) {
            this.trackBuilder.a(track);
            return this;
        }

        /**
         * Each call makes a new request from the builder's current state, so one builder can
         * produce several requests.
         */
        public MediaRequest build() {
            return new MediaRequest(this);
        }

        /**
         * Any int is accepted; there is no range check.
         */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * Each setter below stores its argument in the field its method name refers to, whatever
         * the parameter is called.
         */
        public Builder setCategory(String title) {
            this.category = title;
            return this;
        }

        public Builder setKind(String title) {
            this.kind = title;
            return this;
        }

        public Builder setLabel(String title) {
            this.label = title;
            return this;
        }

        public Builder setSubtitle(String description) {
            this.subtitle = description;
            return this;
        }

        public Builder setVariant(String source) {
            this.variant = source;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String subtitle) {
            this.description = subtitle;
            return this;
        }

        public Builder setImageUri(Uri location) {
            this.imageUri = location;
            return this;
        }
    }
}

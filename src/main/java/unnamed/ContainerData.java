/*
 * Models a media container with a numeric type, a title, a list of section metadata, images and a
 * duration. It is filled from JSON, written back to JSON and written into a Parcel by field
 * number. populateFromJson first resets every field, then maps the known JSON keys onto fields;
 * toJson reverses the mapping and leaves out an empty title, sections or images. The Builder fills
 * one private instance through the same JSON path, and build copies its field references into a
 * new instance, so the lists are shared rather than duplicated.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data describing a media container.
 */
public class ContainerData extends BaseModel {

    /**
     * 0 stands for GENERIC_CONTAINER and 1 for AUDIOBOOK_CONTAINER, per the mapping in
     * populateFromJson and toJson.
     */
    private int type;
    private String title;
    private List<MediaMetadataBuilder> sections;
    private List<MediaImage> images;
    private double duration;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a read-only view over the stored list, or null when no sections array was parsed;
     * changes made to the field's list still show through the view.
     */
    public List<MediaMetadataBuilder> getSections() {
        return sections == null ? null : Collections.unmodifiableList(sections);
    }

    public List<MediaImage> getImages() {
        return images == null ? null : Collections.unmodifiableList(images);
    }

    public double getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContainerData)) {
            return false;
        }
        ContainerData that = (ContainerData) o;
        // TextUtils.equals treats two null titles as equal, so two default instances compare
        // equal.
        return type == that.type
                && TextUtils.equals(title, that.title)
                && ObjectHelper.equal(sections, that.sections)
                && ObjectHelper.equal(images, that.images)
                && duration == that.duration;
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hash(type, title, sections, images, duration);
    }

    /**
     * Populates the container data instance with data extracted from JSON.
     *
     * @param containerData the instance that gets populated
     * @param json the JSON to extract the container data from
     */
    public static void populateFromJson(ContainerData containerData, JSONObject json) {
        // Clearing first means keys missing from json leave defaults rather than values from an
        // earlier call on the same instance.
        containerData.reset();
        String typeStr = json.optString("containerType", "");
        // A missing or unrecognized containerType matches no case, so type stays at the 0 set by
        // reset.
        switch (typeStr) {
            case "GENERIC_CONTAINER":
                containerData.type = 0;
                break;
            case "AUDIOBOOK_CONTAINER":
                containerData.type = 1;
                break;
        }
        containerData.title = RandomUtils.getString(json, "title");
        JSONArray sectionsObj = json.optJSONArray("sections");
        if (sectionsObj != null) {
            // A present sections array always yields a non-null list, possibly empty. Elements
            // that are not JSON objects are skipped, so an array holding one object and the number
            // 5 gives one section.
            containerData.sections = new ArrayList<>();
            for (int i = 0; i < sectionsObj.length(); ++i) {
                JSONObject sectionJson = sectionsObj.optJSONObject(i);
                if (sectionJson != null) {
                    MediaMetadataBuilder md = new MediaMetadataBuilder();
                    md.populateFromJson(sectionJson);
                    containerData.sections.add(md);
                }
            }
        }
        JSONArray imgArr = json.optJSONArray("containerImages");
        if (imgArr != null) {
            containerData.images = new ArrayList<>();
            ImageListParser.parse(containerData.images, imgArr);
        }
        // Falls back to the current value, which reset has just set to 0.0, when the key is absent
        // or its value is not numeric.
        containerData.duration = json.optDouble("containerDuration", containerData.duration);
    }

    /**
     * Serializes the container data and returns it as JSONObject
     *
     * @return the container data as JSONObject
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // A type other than 0 or 1 writes no containerType key at all.
            switch (type) {
                case 0:
                    json.put("containerType", "GENERIC_CONTAINER");
                    break;
                case 1:
                    json.put("containerType", "AUDIOBOOK_CONTAINER");
                    break;
            }
            if (!TextUtils.isEmpty(title)) {
                json.put("title", title);
            }
            if (sections != null && !sections.isEmpty()) {
                JSONArray sectionsArray = new JSONArray();
                for (MediaMetadataBuilder section : sections) {
                    JSONObject sObj = section.toJson();
                    sectionsArray.put(sObj);
                }
                json.put("sections", sectionsArray);
            }
            if (images != null && !images.isEmpty()) {
                JSONArray imgArr = ImageListParser.serialize(images);
                json.put("containerImages", imgArr);
            }
            // Duration is written even when it is zero, unlike title, sections and images.
            json.put("containerDuration", duration);
        } catch (JSONException e) {
        }
        return json;
    }

    private void reset() {
        type = 0;
        title = null;
        sections = null;
        images = null;
        duration = 0.0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The position returned by beginHeader is handed to finishHeader after the fields are
        // written with IDs 2 through 6.
        int start = ParcelWriter.beginHeader(out);
        ParcelWriter.writeInt(out, 2, getType());
        ParcelWriter.writeString(out, 3, getTitle(), false);
        ParcelWriter.writeList(out, 4, getSections(), false);
        ParcelWriter.writeList(out, 5, getImages(), false);
        ParcelWriter.writeDouble(out, 6, getDuration());
        ParcelWriter.finishHeader(out, start);
    }

    public static final Parcelable.Creator<ContainerData> CREATOR =
            new ContainerCreator();

    /** A builder class for constructing an unmodifiable container data. */
    public static class Builder {
        /**
         * The same instance serves every fromJson call, and each call resets it first, so only the
         * last JSON applied shows in build.
         */
        private final ContainerData mData = new ContainerData();

        /**
         * Returns an unmodifiable instance of the container data.
         */
        public ContainerData build() {
            // Copies only field references. A later fromJson on this builder still leaves an
            // already built instance intact, because reset assigns new values instead of clearing
            // the old lists.
            return new ContainerData(mData);
        }

        /**
         * Populates the complete container data instance with data extracted from JSON.
         *
         * @param json the JSON to extract the container data from
         */
        public final Builder fromJson(JSONObject json) {
            ContainerData.populateFromJson(mData, json);
            return this;
        }
    }

    public ContainerData() {
        reset();
    }

    /**
     * Stores the given lists as they are, without copying them.
     */
    public ContainerData(int type, String title, List<MediaMetadataBuilder> sections,
                         List<MediaImage> images, double duration) {
        this.type = type;
        this.title = title;
        this.sections = sections;
        this.images = images;
        this.duration = duration;
    }

    private ContainerData(ContainerData existing) {
        type = existing.type;
        title = existing.title;
        sections = existing.sections;
        images = existing.images;
        duration = existing.duration;
    }
}

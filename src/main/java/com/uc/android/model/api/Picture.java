/*
 * Image reference with pixel size, path and three enum attributes: size class, type and mode. It
 * can be moved through an Android parcel or Java serialization. In the parcel each enum is stored
 * as its ordinal, or -1 when null, and restored by index into values(), so reordering constants
 * changes what earlier parcels decode to. Equality and hash cover all six fields.
 */
package com.uc.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class Picture implements Parcelable, Serializable {

    /**
     * Static creator through which Android rebuilds a picture from a parcel via the Parcel
     * constructor.
     */
    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    private int height;
    private int width;
    private String path;
    private Size size;
    private Type type;
    private Mode mode;

    public Picture() { }

    public Picture(Parcel in) {
        this.height = in.readInt();
        this.width = in.readInt();
        this.path = in.readString();

        int tmpSize = in.readInt();
        // -1 marks a null size; otherwise the stored ordinal picks the constant, so 2 gives M.
        this.size = tmpSize == -1 ? null : Size.values()[tmpSize];

        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];

        int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance is never equal to a plain
        // Picture.
        if (o == null || getClass() != o.getClass()) return false;
        Picture picture = (Picture) o;
        // Enums are compared by reference and the path through Objects.equals, so two null paths
        // count as equal.
        return height == picture.height &&
                width == picture.width &&
                Objects.equals(path, picture.path) &&
                size == picture.size &&
                type == picture.type &&
                mode == picture.mode;
    }

    public int getHeight() {
        return height;
    }

    public Mode getMode() {
        return mode;
    }

    public String getPath() {
        return path;
    }

    public Size getSize() {
        return size;
    }

    public Type getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, keeping equal pictures on equal hash codes.
        return Objects.hash(height, width, path, size, type, mode);
    }

    public void setHeight(int height) { this.height = height; }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPath(String path) { this.path = path; }

    public void setSize(Size size) { this.size = size; }

    public void setType(Type type) {
        this.type = type;
    }

    public void setWidth(int width) { this.width = width; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.path);
        // Stores the ordinal rather than the name, so S is written as 3 and null as -1; the
        // constructor reverses this in the same field order.
        dest.writeInt(this.size == null ? -1 : this.size.ordinal());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    public enum Mode {
        GREY("GREY"),
        WHITE("WHITE"),
        COLOR("COLOR"),
        GREY_STB("GREY_STB"),
        BLUE_STB("BLUE_STB"),
        WEB_STB("WEB_STB"),
        COLOUR_LIGHT("COLOUR_LIGHT"),
        COLOUR_DARK("COLOUR_DARK"),
        BLACK_LIGHT("BLACK_LIGHT"),
        WHITE_DARK("WHITE_DARK"),
        TRANSPARENT_BACKGROUND_MONOCHROME("TRANSPARENT_BACKGROUND_MONOCHROME"),
        TRANSPARENT_BACKGROUND_COLOR("TRANSPARENT_BACKGROUND_COLOR"),
        SVG("SVG");

        private final String name;

        Mode(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            // Case-sensitive comparison against the constant's text; a null argument returns
            // false.
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    public enum Size {
        XL("XL"),
        L("L"),
        M("M"),
        S("S"),
        STB_XL("STB_XL"),
        STB_FHD("STB_FHD");

        private final String name;

        Size(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            // Exact, case-sensitive match, so "m" does not match M.
            return name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

    public enum Type {
        UNASSIGNED("UNASSIGNED"),
        EPG_16_9("EPG_16_9"),
        EVENT_16_9("EVENT_16_9"),
        LANDING_PAGE_MULTISCREEN_1_1("LANDING_PAGE_MULTISCREEN_1_1"),
        LANDING_PAGE_STB_16_9("LANDING_PAGE_STB_16_9"),
        LANDING_PAGE_STB_21_31("LANDING_PAGE_STB_21_31"),
        LANDING_PAGE_STB_1_1("LANDING_PAGE_STB_1_1"),
        LOGO_16_9("LOGO_16_9"),
        PERSON_1_1("PERSON_1_1"),
        VOD_POSTER_21_31("VOD_POSTER_21_31"),
        VOD_POSTER_2_1("VOD_POSTER_2_1"),
        CATEGORY_1_1("CATEGORY_1_1"),
        LAUNCHER_CARD_STB_16_9("LAUNCHER_CARD_STB_16_9"),
        APPLICATION("APPLICATION"),
        CATALOGUE_MESSAGE_ICON_LARGE("CATALOGUE_MESSAGE_ICON_LARGE"),
        CATALOGUE_MESSAGE_ICON_SMALL("CATALOGUE_MESSAGE_ICON_SMALL");

        private final String name;

        Type(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            // Same exact text match as the other enums; null yields false.
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}

/*
 * Picture describes one image reference: its pixel dimensions, its path, and three enum tags for
 * size class, kind and colour mode. It crosses process boundaries as a Parcelable. writeToParcel
 * and the Parcel constructor must read and write the same fields in the same order: height, width,
 * path, then the size, type and mode ordinals.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and also reachable through getters and setters, so either route changes the
 * same state. An object built with the no-argument constructor has zero dimensions and null path
 * and tags until the setters run.
 */
public class Picture implements Parcelable {

    public int height;
    public int width;

    public String path;

    public Size size;
    public Type type;
    public Mode mode;

    /**
     * Each constant keeps a name string equal to its identifier, so toString gives back exactly
     * the constant name.
     */
    public enum Size {
        XL("XL"),
        L("L"),
        M("M"),
        S("S"),
        STB_XL("STB_XL"),
        STB_FHD("STB_FHD");

        public final String name;

        Size(String s) {
            name = s;
        }

        /**
         * Comparison is exact and case-sensitive, so "xl" does not match XL; a null argument
         * yields false because String.equals(null) is false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Parceling stores the ordinal, not the name, so inserting or reordering constants here
     * changes what an already written Parcel decodes to.
     */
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
        APPLICATION("APPLICATION");

        public final String name;

        Type(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Same name-string pattern as Size and Type; the same ordinal-based parceling makes the
     * declaration order part of the wire format.
     */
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

        public final String name;

        Mode(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        public String toString() {
            return name;
        }
    }


    public Picture() {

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

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeInt(this.height);
        dest.writeInt(this.width);

        dest.writeString(this.path);
        // -1 marks a null tag, because every real ordinal is zero or positive; with STB_FHD sixth
        // in Size, it is written as 5.
        dest.writeInt(this.size == null ? -1 : this.size.ordinal());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
    }

    public Picture(final Parcel in) {
        this.height = in.readInt();
        this.width = in.readInt();

        // Reads mirror writeToParcel step by step; reading a field out of order would shift every
        // later value.
        this.path = in.readString();
        final int tmpSize = in.readInt();
        // A stored 5 maps back through Size.values()[5] to STB_FHD; an index outside the array
        // would throw ArrayIndexOutOfBoundsException.
        this.size = tmpSize == -1 ? null : Size.values()[tmpSize];
        final int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        final int tmpMode = in.readInt();
        this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
    }

    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
        @Override
        public Picture createFromParcel(final Parcel source) {
            return new Picture(source);
        }

        @Override
        public Picture[] newArray(final int size) {
            return new Picture[size];
        }
    };

}

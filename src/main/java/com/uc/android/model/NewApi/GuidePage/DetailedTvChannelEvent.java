/*
 * Holds the full description of one TV guide event and moves it between Android components as a
 * Parcel. writeToParcel writes the fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. createFromBasicEvent builds a partial
 * instance from a BasicTvChannelEvent, leaving the remaining fields at their defaults. Start and
 * end times are kept as server strings and only turned into epoch milliseconds when
 * getStartTimeLong or getEndTimeLong is called, with -1 meaning no usable time.
 */
package com.uc.android.model.NewApi.GuidePage;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.NewApi.Genre;
import com.uc.android.model.NewApi.Person;
import com.uc.android.model.NewApi.Picture;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger4;

public class DetailedTvChannelEvent implements Parcelable {

    public String ageRating;
    /**
     * Written with writeList and read with readList, unlike the other lists, which use the
     * typed-list calls.
     */
    public ArrayList<Long> categories;
    public long channelId;
    public ArrayList<Picture> channelLogos;
    public String country;
    public String description;
    public String endTime;
    public ForcedAgeRating forcedAgeRating;
    public ArrayList<Genre> genres;
    /**
     * The three boolean flags travel through the Parcel as single bytes: 1 for true, 0 for false.
     */
    public boolean hasReminder;
    public long id;
    public boolean inFavorites;
    public String language;
    public boolean live;
    public long order;
    public ArrayList<Person> person;
    public ArrayList<Picture> images;
    public String shortDescription;
    public SportsModeDto sportsMode;
    public String startTime;
    public String title;
    public int year;

    public DetailedTvChannelEvent() {
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel.
     * Adding, removing or reordering a field on only one side shifts every later read, so the
     * fields after it get the wrong values.
     */
    public DetailedTvChannelEvent(Parcel in) {
        this.ageRating = in.readString();
        // readList fills an existing list rather than returning a new one, so the list has to
        // exist before the call.
        this.categories = new ArrayList();
        in.readList(this.categories, Long.class.getClassLoader());
        this.channelId = in.readLong();
        // createTypedArrayList pairs with writeTypedList and rebuilds each Picture through its
        // CREATOR.
        this.channelLogos = in.createTypedArrayList(Picture.CREATOR);
        this.country = in.readString();
        this.description = in.readString();
        this.endTime = in.readString();
        this.forcedAgeRating = in.readParcelable(ForcedAgeRating.class.getClassLoader());
        this.genres = in.createTypedArrayList(Genre.CREATOR);
        // Any nonzero byte is read as true, matching the 1/0 encoding used on write.
        this.hasReminder = (in.readByte() != 0);
        this.id = in.readLong();
        this.inFavorites = (in.readByte() != 0);
        this.language = in.readString();
        this.live = (in.readByte() != 0);
        this.order = in.readLong();
        this.person = in.createTypedArrayList(Person.CREATOR);
        this.images = in.createTypedArrayList(Picture.CREATOR);
        this.shortDescription = in.readString();
        this.sportsMode = in.readParcelable(SportsModeDto.class.getClassLoader());
        this.startTime = in.readString();
        this.title = in.readString();
        this.year = in.readInt();
    }

    /**
     * Copies 13 fields from the basic event. country, description, forcedAgeRating, genres,
     * language, person, shortDescription and sportsMode stay null, and year stays 0. The setters
     * keep the list references they receive and do not copy them.
     */
    public static DetailedTvChannelEvent createFromBasicEvent(BasicTvChannelEvent basicEvent){
        DetailedTvChannelEvent detailedEvent = new DetailedTvChannelEvent();
        detailedEvent.setAgeRating(basicEvent.getAgeRating());
        detailedEvent.setCategories(basicEvent.getCategories());
        detailedEvent.setChannelId(basicEvent.getChannelId());
        detailedEvent.setChannelLogos(basicEvent.getChannelLogos());
        detailedEvent.setEndTime(basicEvent.getEndTime());
        detailedEvent.setHasReminder(basicEvent.isHasReminder());
        detailedEvent.setId(basicEvent.getId());
        detailedEvent.setImages(basicEvent.getImages());
        detailedEvent.setInFavorites(basicEvent.isInFavorites());
        detailedEvent.setLive(basicEvent.isLive());
        detailedEvent.setOrder(basicEvent.getOrder());
        detailedEvent.setStartTime(basicEvent.getStartTime());
        detailedEvent.setTitle(basicEvent.getTitle());
        return detailedEvent;
    }

    /**
     * Returns null when the input is null or cannot be parsed. Callers treat null as the signal
     * for "no time".
     */
    private Date getDateFromServerFormattedString(String stringValue) {
        Date date = null;
        // A new formatter is built on every call, so no formatter state is shared between calls or
        // threads. Locale.ENGLISH makes parsing independent of the device locale. The pattern
        // expects a date, a literal T, hours, minutes, seconds, milliseconds and a numeric zone
        // offset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        // The null check comes after the formatter is built, but it still returns before any parse
        // is attempted.
        if (stringValue == null) return null;
        try {
            date = sdf.parse(stringValue);
        } catch (ParseException ex) {
            // A ParseException is handed to Logger4.d and not rethrown, so date stays null and
            // null is returned.
            Logger4.d(ex);
        }
        return date;
    }

    public String getAgeRating() {
        return ageRating;
    }

    public ArrayList<Long> getCategories() {
        return categories;
    }

    public long getChannelId() {
        return channelId;
    }

    public ArrayList<Picture> getChannelLogos() {
        return channelLogos;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Gives epoch milliseconds for endTime, or -1 when the string is null or unparseable.
     */
    public long getEndTimeLong() {
        Date d = getDateFromServerFormattedString(getEndTime());
        if (d == null) return -1;
        return d.getTime();
    }

    public ForcedAgeRating getForcedAgeRating() {
        return forcedAgeRating;
    }

    public ArrayList<Genre> getGenres() {
        return genres;
    }

    public long getId() {
        return id;
    }

    public ArrayList<Picture> getImages() {
        return images;
    }

    public String getLanguage() {
        return language;
    }

    public long getOrder() {
        return order;
    }

    public ArrayList<Person> getPerson() {
        return person;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public SportsModeDto getSportsMode() {
        return sportsMode;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Works the same way as getEndTimeLong, but for startTime.
     */
    public long getStartTimeLong() {
        Date d = getDateFromServerFormattedString(getStartTime());
        if (d == null) return -1;
        return d.getTime();
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public boolean isHasReminder() {
        return hasReminder;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public boolean isLive() {
        return live;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setCategories(ArrayList<Long> categories) {
        this.categories = categories;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogos(ArrayList<Picture> channelLogos) {
        this.channelLogos = channelLogos;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForcedAgeRating(ForcedAgeRating forcedAgeRating) {
        this.forcedAgeRating = forcedAgeRating;
    }

    public void setGenres(ArrayList<Genre> genres) {
        this.genres = genres;
    }

    public void setHasReminder(boolean hasReminder) {
        this.hasReminder = hasReminder;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(ArrayList<Picture> images) {
        this.images = images;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setPerson(ArrayList<Person> person) {
        this.person = person;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSportsMode(SportsModeDto sportsMode) {
        this.sportsMode = sportsMode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Zero because none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format that the Parcel constructor reads. Keep both sides in
        // step.
        dest.writeString(this.ageRating);
        dest.writeList(this.categories);
        dest.writeLong(this.channelId);
        dest.writeTypedList(this.channelLogos);
        dest.writeString(this.country);
        dest.writeString(this.description);
        dest.writeString(this.endTime);
        // flags is passed through to the nested Parcelables.
        dest.writeParcelable(this.forcedAgeRating, flags);
        dest.writeTypedList(this.genres);
        dest.writeByte(hasReminder ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeByte(inFavorites ? (byte) 1 : (byte) 0);
        dest.writeString(this.language);
        dest.writeByte(live ? (byte) 1 : (byte) 0);
        dest.writeLong(this.order);
        dest.writeTypedList(this.person);
        dest.writeTypedList(this.images);
        dest.writeString(this.shortDescription);
        dest.writeParcelable(this.sportsMode, flags);
        dest.writeString(this.startTime);
        dest.writeString(this.title);
        dest.writeInt(this.year);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<DetailedTvChannelEvent> CREATOR = new Creator<DetailedTvChannelEvent>() {
        @Override
        public DetailedTvChannelEvent createFromParcel(Parcel source) {
            return new DetailedTvChannelEvent(source);
        }

        @Override
        public DetailedTvChannelEvent[] newArray(int size) {
            return new DetailedTvChannelEvent[size];
        }
    };

}

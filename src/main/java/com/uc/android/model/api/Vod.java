/*
 * Holds a video-on-demand item: catalogue data, playback flags, the viewer's progress and
 * favourite state, and episode details. It exposes id, title and images through ItemInterface.
 * Apart from plain accessors it derives three values: a whole-number progress percentage, whether
 * the item is an episode (by matching its category ids against the episode content type), and a
 * year string that is empty when no year is set.
 */
package com.uc.android.model.api;

import java.util.List;

import unnamed.VodInfoFormatter;

public class Vod implements ItemInterface {
	
	private long id;
	private String title;
	private int year;
	private List<Picture> images;
	private String shortDescription;
	
	private boolean ctw;
	private int duration;
	private boolean castEnabled;
	private boolean airplayEnabled;
	private boolean temperedDeviceEnabled;
	private int watchProgress;
	private boolean watched;
	private boolean inFavorites;
	private String dateAdded;
	private List<Long> categoryIds;
	private boolean subscribed;
	
	// Episode specific info
	private int episodeNumber;
	private int seasonNumber;
	private String seriesTitle;
	private long seriesId;
	
	@Override
	public void setId(long id) {
		this.id = id;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	public void setYear(int year) {
		this.year = year;
	}


	public void setTemperedDeviceEnabled(boolean temperedDeviceEnabled) {
		this.temperedDeviceEnabled = temperedDeviceEnabled;
	}

	public void setWatchProgress(int watchProgress) {
		this.watchProgress = watchProgress;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	public void setInFavorites(boolean inFavorites) {
		this.inFavorites = inFavorites;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public int getYear() {
		return year;
	}


	public int getDuration() {
		return duration;
	}


	public boolean isCastEnabled() {
		return castEnabled;
	}

	public boolean isTemperedDeviceEnabled() {
		return temperedDeviceEnabled;
	}

	public int getWatchProgress() {
		return watchProgress;
	}

	public boolean isWatched() {
		return watched;
	}

	public boolean isInFavorites() {
		return inFavorites;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * Gives the integer percentage of watchProgress over duration, rounded down: 45 of 90 gives
	 * 4500 / 90 = 50. A duration of 0 throws ArithmeticException, so duration must be set first. A
	 * watchProgress above about 21 million overflows the multiplication by 100.
	 */
	public int calculateProgress() {
		return (watchProgress * 100) / duration;
	}

	@Override
	public List<Picture> getImages() {
		return images;
	}
	
	@Override
	public void setImages(List<Picture> images) {
		this.images = images;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public void setCastEnabled(boolean castEnabled) {
		this.castEnabled = castEnabled;
	}

	public boolean isAirplayEnabled() {
		return airplayEnabled;
	}

	public void setAirplayEnabled(boolean airplayEnabled) {
		this.airplayEnabled = airplayEnabled;
	}

	public List<Long> getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(List<Long> categoryIds) {
		this.categoryIds = categoryIds;
	}
	
	/**
	 * categoryIds must be non-null here. The result is true only when the list contains the id of
	 * the episode content type.
	 */
	public boolean isEpisode() {
		return categoryIds.contains(VodInfoFormatter.ContentType.EPISODE.getId());
	}

	public int getEpisodeNumber() {
		return episodeNumber;
	}

	public void setEpisodeNumber(int episodeNumber) {
		this.episodeNumber = episodeNumber;
	}

	public int getSeasonNumber() {
		return seasonNumber;
	}

	public void setSeasonNumber(int seasonNumber) {
		this.seasonNumber = seasonNumber;
	}

	public String getSeriesTitle() {
		return seriesTitle;
	}

	/**
	 * A year of 0 (the default when unset) or a negative year yields an empty string. A year of
	 * 1999 yields "1999".
	 */
	public String getYearString() {
		if (year > 0) {
			return String.valueOf(year);
		}
		
		return "";
	}

	public long getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(long seriesId) {
		this.seriesId = seriesId;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	public boolean isCtw() {
		return ctw;
	}

	public void setCtw(boolean ctw) {
		this.ctw = ctw;
	}

}

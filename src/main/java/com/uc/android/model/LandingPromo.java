/*
 * Promotional landing content that can be passed between Android components as a Parcelable. The
 * description color text falls back to white when unset and can be turned into a packed color int.
 * writeToParcel and the Parcel constructor move the same ten fields in the same order, so the two
 * must change together.
 */
package com.uc.android.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class LandingPromo implements Parcelable {

	/**
	 * Android rebuilds instances from a parcel through this public static creator, which delegates
	 * to the Parcel constructor.
	 */
	public static final Creator<LandingPromo> CREATOR = new Creator<LandingPromo>() {

		@Override
		public LandingPromo createFromParcel(Parcel source) {
			return new LandingPromo(source);
		}

		@Override
		public LandingPromo[] newArray(int size) {
			return new LandingPromo[size];
		}
	};
	public static final String DEFAULT_COLOR = "#FFFFFF";
	private String backImageUrl;
	private String bannerButtonText;
	private long bannerItemId;
	/**
	 * Has no accessor here and is carried only through the parcel.
	 */
	private String browserUrl;
	private String description;
	private String descriptionColor;
	private long externalId;
	private String externalLink;
	private String subtitle;
	private String title;

	/**
	 * A new instance starts with a preset back image address rather than null.
	 */
	public LandingPromo() {
		backImageUrl = "http://promo-images.example/files/2015/12/11/635853942331842992-2060227080_ski.jpg";
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	public String getBackImageUrl() {
		return backImageUrl;
	}

	public String getBannerButtonText() {
		return bannerButtonText;
	}

	public long getBannerItemId() {
		return bannerItemId;
	}

	public String getDescription() {
		return description;
	}

	public String getDescriptionColor() {
		// A null color yields DEFAULT_COLOR, so callers always get a color string.
		return (descriptionColor == null) ? DEFAULT_COLOR : descriptionColor;
	}

	public long getExternalId() {
		return externalId;
	}

	public String getExternalLink() {
		return externalLink;
	}

	public int getParsedDescriptionColor() {
		// Color.parseColor reads "#RRGGBB" as fully opaque, so the default "#FFFFFF" gives
		// 0xFFFFFFFF. A string it cannot parse throws IllegalArgumentException.
		return Color.parseColor(getDescriptionColor());
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setBackImageUrl(String backImageUrl) {
		this.backImageUrl = backImageUrl;
	}

	public void setBannerButtonText(String bannerButtonText) {
		this.bannerButtonText = bannerButtonText;
	}

	public void setBannerItemId(long bannerItemId) {
		this.bannerItemId = bannerItemId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionColor(String descriptionColor) {
		this.descriptionColor = descriptionColor;
	}

	public void setExternalId(long externalId) {
		this.externalId = externalId;
	}

	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the read order in the Parcel constructor below; swapping two
		// entries would put values into the wrong fields on the receiving side.
		dest.writeString(backImageUrl);
		dest.writeString(browserUrl);
		dest.writeString(title);
		dest.writeString(subtitle);
		dest.writeString(description);
		dest.writeString(bannerButtonText);
		dest.writeLong(bannerItemId);
		dest.writeString(externalLink);
		dest.writeLong(externalId);
		dest.writeString(descriptionColor);
	}

	/**
	 * Reads each field in exactly the order writeToParcel wrote it, longs included.
	 */
	public LandingPromo(Parcel in) {
		backImageUrl = in.readString();
		browserUrl = in.readString();
		title = in.readString();
		subtitle = in.readString();
		description = in.readString();
		bannerButtonText = in.readString();
		bannerItemId = in.readLong();
		externalLink = in.readString();
		externalId = in.readLong();
		descriptionColor = in.readString();
	}
}

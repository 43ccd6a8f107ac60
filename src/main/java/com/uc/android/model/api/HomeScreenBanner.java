/*
 * Home screen banner item: the shared id, images and title plus text, a logo list, template and
 * external ids, and a banner type. The description color falls back to white when unset and can be
 * parsed into a color int.
 */
package com.uc.android.model.api;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenBanner implements ItemInterface {

    public static final String DEFAULT_COLOR = "#FFFFFF";
    private String bannerButtonText;
    private String description;
    private String descriptionColor;
    private String detailsButtonText;
    private long externalId;
    private long id;
    private List<Picture> images;
    private List<Picture> logos;
    private String shortDescription;
    private long templateId;
    private String title;
    private BannerType type;

    public HomeScreenBanner() {
        // Starts with an empty logo list so getLogos returns a list, not null, unless
        // setLogos(null) is called later.
        setLogos(new ArrayList<Picture>());
    }

    public String getBannerButtonText() {
        return bannerButtonText;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        // A null color gives DEFAULT_COLOR, so the parse below always gets a string.
        return (descriptionColor == null) ? DEFAULT_COLOR : descriptionColor;
    }

    public String getDetailsButtonText() {
        return detailsButtonText;
    }

    public long getExternalId() {
        return externalId;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public List<Picture> getImages() {
        return images;
    }

    public List<Picture> getLogos() {
        return logos;
    }

    public int getParsedDescriptionColor() {
        // Converts the color text, where "#FFFFFF" becomes opaque white; a color string
        // Color.parseColor cannot read throws IllegalArgumentException.
        return Color.parseColor(getDescriptionColor());
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public long getTemplateId() {
        return templateId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public BannerType getType() {
        return type;
    }

    public void setBannerButtonText(String bannerButtonText) {
        this.bannerButtonText = bannerButtonText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDetailsButtonText(String detailsButtonText) {
        this.detailsButtonText = detailsButtonText;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setLogos(List<Picture> logos) {
        this.logos = logos;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(BannerType type) {
        this.type = type;
    }

    /**
     * Each constant's toString returns text equal to its constant name, for example EXTERNAL_LINK
     * prints "EXTERNAL_LINK".
     */
    public enum BannerType {
        VOD("VOD"),
        CATALOGUE("CATALOGUE"),
        LIVE("LIVE"),
        PROMOTION("PROMOTION"),
        CHANNEL("CHANNEL"),
        EVENT("EVENT"),
        APP("APP"),
        EXTERNAL_LINK("EXTERNAL_LINK");

        private final String name;

        BannerType(String s) {
            name = s;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}

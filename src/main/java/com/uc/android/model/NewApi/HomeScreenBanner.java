/*
 * Home-screen banner model implementing ItemInterface, carrying texts, images, logos, ids and a
 * BannerType. Its description color falls back to DEFAULT_COLOR when unset, and
 * getParsedDescriptionColor turns that string into an Android color int by going through
 * getDescriptionColor, so both paths share the same fallback.
 */
package com.uc.android.model.NewApi;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenBanner implements ItemInterface{

    /**
     * White in #RRGGBB form; used whenever descriptionColor is null.
     */
    public static final String DEFAULT_COLOR = "#FFFFFF";

    public String bannerButtonText;

    public String description;

    public String descriptionColor;

    public String detailsButtonText;

    public long externalId;

    public long id;
    public List<Picture> images;
    public List<Picture> logos;

    public String shortDescription;

    public long templateId;

    public String title;

    /**
     * Null until set; the getter does not substitute a default.
     */
    public BannerType type;

    /**
     * Starts logos as an empty list so getLogos is non-null on a fresh object; images, by
     * contrast, stays null until set.
     */
    public HomeScreenBanner() {
        setLogos(new ArrayList<>());
    }

    public String getBannerButtonText() {
        return bannerButtonText;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        // Only null triggers the fallback; any other string, valid or not, is returned as stored.
        if (descriptionColor == null) {
            return DEFAULT_COLOR;
        }
        return descriptionColor;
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

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for text it cannot parse; with no color set, #FFFFFF yields opaque
     * white, 0xFFFFFFFF, which is -1 as an int.
     */
    public int getParsedDescriptionColor() {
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
     * Each constant carries its own name as text and toString returns it, so EXTERNAL_LINK prints
     * as "EXTERNAL_LINK".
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
        public final String name;

        private BannerType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

/*
 * Catalogue entry that implements ItemInterface with an id, title and images, plus two optional
 * flags.
 */
package com.uc.android.model.NewApi;

import java.util.List;

public class CustomCatalogueItem implements ItemInterface {

    /**
     * Boxed Booleans stay null until set, so getIncludesAll and getPinProtected can return null,
     * and unboxing that result into a boolean throws NullPointerException.
     */
    public Boolean includesAll;

    public Boolean pinProtected;

    /**
     * id is a primitive long, so it reads 0 rather than null when unset.
     */
    public long id;
    public List<Picture> images;
    public String title;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public List<Picture> getImages() {
        return images;
    }

    public Boolean getIncludesAll() {
        return includesAll;
    }

    public Boolean getPinProtected() {
        return pinProtected;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setIncludesAll(Boolean includesAll) {
        this.includesAll = includesAll;
    }

    public void setPinProtected(Boolean pinProtected) {
        this.pinProtected = pinProtected;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }
}

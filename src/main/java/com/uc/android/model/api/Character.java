/*
 * Item with an id, images and a title as defined by ItemInterface, plus two Boolean flags. The
 * flags are boxed, so their getters return null until set, and unboxing such a null into a boolean
 * throws NullPointerException.
 */
package com.uc.android.model.api;

import java.util.List;

public class Character implements ItemInterface {
    private long id;
    private List<Picture> images;
    private Boolean includesAll;
    private Boolean pinProtected;
    private String title;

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

/*
 * Common id, title and image-list accessors shared by Item, HomeScreenBanner and
 * CustomCatalogueItem, so callers can handle any of them alike.
 */
package com.uc.android.model.NewApi;

import java.util.List;

public interface ItemInterface {

    long getId();

    List<Picture> getImages();

    String getTitle();

    void setId(long id);

    void setImages(List<Picture> images);

    void setTitle(String title);
}

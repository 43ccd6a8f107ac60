/*
 * Shared id, image list and title accessors for items such as characters and banners.
 */
package com.uc.android.model.api;

import java.util.List;

public interface ItemInterface {
    long getId();

    List<Picture> getImages();

    String getTitle();

    void setId(long id);

    void setImages(List<Picture> images);

    void setTitle(String title);
}

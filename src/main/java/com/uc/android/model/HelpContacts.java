/*
 * Plain holder for a help or support contact entry: an id, identifier, name, image list, microsite
 * and web addresses, a support email and a list of support phone entries, read and written through
 * matching getters and setters.
 */
package com.uc.android.model;

import com.uc.android.model.api.Picture;

import java.util.ArrayList;
import java.util.List;

public class HelpContacts {

    /**
     * A boxed Integer, so getId returns null until an id is set.
     */
    public Integer id;
    public String identifier;
    /**
     * Starts as an empty list so a fresh object returns a non-null list; setImages can still
     * replace it with null.
     */
    public List<Picture> images = new ArrayList<>();
    public String microSiteUrl;
    public String name;
    public String supportEmail;
    /**
     * Also starts empty rather than null; setSupportPhones stores whatever list reference it is
     * given, null included.
     */
    public List<SupportPhones> supportPhones = new ArrayList<>();
    public String supportWebAddress;

    public HelpContacts() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public List<Picture> getImages() {
        return images;
    }

    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public String getMicroSiteUrl() {
        return microSiteUrl;
    }

    public void setMicroSiteUrl(String microSiteUrl) {
        this.microSiteUrl = microSiteUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public List<SupportPhones> getSupportPhones() {
        return supportPhones;
    }

    public void setSupportPhones(List<SupportPhones> supportPhones) {
        this.supportPhones = supportPhones;
    }

    public String getSupportWebAddress() {
        return supportWebAddress;
    }

    public void setSupportWebAddress(String supportWebAddress) {
        this.supportWebAddress = supportWebAddress;
    }

}

package com.uc.android.navigation;

/**
 * One entry of a saved side-menu order (CHF_TV_ORDER / CHF_RADIO_ORDER preference value), e.g.
 * {"type":"CATEGORY","id":3}.
 */
public class SideMenuDto {

    private String type;
    private long id;

    public String getType() {
        return type;
    }

    public long getId() {
        return id;
    }
}

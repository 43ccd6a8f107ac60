/*
 * Lists toolbar states, with separate tablet variants for catalogue and details.
 */
package com.uc.android.model.vod

enum class VodToolbarState {
    LANDING, CATALOGUE, CATALOGUE_TABLET, DETAILS, DETAILS_TABLET
}

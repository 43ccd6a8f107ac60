/*
 * Default radii for UcRadius: cards and virtual catalogues 4, banners 0.
 */
@file:JvmName("UcRadiusKt")

package com.uc.android.model.NewApi.theme

const val DEFAULT_VIRTUAL_CATALOGUE_RADIUS: Float = 4.0f

const val DEFAULT_CARD_RADIUS: Float = 4.0f

const val DEFAULT_BANNER_RADIUS: Float = 0.0f

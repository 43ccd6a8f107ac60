/*
 * Deep link that names a VOD catalogue by its id.
 */
package com.uc.android.util.deeplink

import unnamed.DeepLink

data class LinkVodCatalogue(
    val catalogueId: Long
) : DeepLink()

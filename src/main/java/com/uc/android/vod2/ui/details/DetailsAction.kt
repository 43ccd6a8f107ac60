/*
 * Builds the NavDirections for showDetailsAction. The action carries one asset id, which stays 0
 * until setAssetId is called. setAssetId returns the same object so calls can chain, and each read
 * of arguments builds a new Bundle.
 */
package com.uc.android.vod2.ui.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ug.eon.android.R

/**
 * Navigation to the VOD details screen (global action showDetailsAction of vod_nav_graph).
 */
object DetailsAction {
    @JvmStatic
    fun showDetailsAction(): ShowDetailsAction = ShowDetailsAction()

    class ShowDetailsAction : NavDirections {
        private var assetId = 0L

        fun setAssetId(assetId: Long): ShowDetailsAction = apply { this.assetId = assetId }

        override val actionId: Int get() = R.id.showDetailsAction

        override val arguments: Bundle get() = Bundle().apply { putLong("assetId", assetId) }
    }
}

/*
 * Builds the NavDirections for showLandingAction. The action carries one page id, which stays 0
 * until setPageId is called. setPageId returns the same object so calls can chain, and each read
 * of arguments builds a new Bundle.
 */
package com.uc.android.vod2.ui.landing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ug.eon.android.R

/**
 * Navigation to another VOD landing page (global action showLandingAction of vod_nav_graph).
 */
object LandingAction {
    @JvmStatic
    fun showLandingAction(): ShowLandingAction = ShowLandingAction()

    class ShowLandingAction : NavDirections {
        private var pageId = 0L

        fun setPageId(pageId: Long): ShowLandingAction = apply { this.pageId = pageId }

        override val actionId: Int get() = R.id.showLandingAction

        override val arguments: Bundle get() = Bundle().apply { putLong("pageId", pageId) }
    }
}

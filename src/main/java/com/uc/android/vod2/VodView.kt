/*
 * Host contract for switching between landing and details views, extending ToolbarHost.
 */
package com.uc.android.vod2

import unnamed.ToolbarHost

interface VodView: ToolbarHost{
    fun showLandingView()
    fun showDetailsView()
}

/*
 * Closed set of singleton toolbar states, each object holding its own mutable forceBackButton
 * flag, initially false.
 */
package com.uc.android.customcontrolls

sealed class ToolbarState(var forceBackButton: Boolean = false) {
    object ProfilesState : ToolbarState()
    object HomeState : ToolbarState()
    object VodLandingState : ToolbarState()
    object TitleState : ToolbarState()
    object BackState : ToolbarState()
}

/*
 * Offers a Kotlin DSL over NavOptions.Builder. configureAnim writes the animations to the builder
 * at once, while the single-top, restore-state and pop-up fields are applied only in build.
 * Setting a pop-up target resets popUpInclusive, so popUpTo sets the target first and the flags
 * afterwards.
 */
package unnamed

import androidx.navigation.NavOptions

class NavOptionsBuilderHelper {
    private val builder = NavOptions.Builder()
    fun configureAnim(animBuilder: AnimOptions.() -> Unit) {
        val animOptions = AnimOptions().apply(animBuilder)
        builder.setEnterAnim(animOptions.enterAnim)
            .setExitAnim(animOptions.exitAnim)
            .setPopEnterAnim(animOptions.popEnterAnim)
            .setPopExitAnim(animOptions.popExitAnim)
    }

    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false

    /**
     * -1 means no destination id; build still passes it on when no route is set.
     */
    private var popUpToId: Int = -1
        set(value) {
            field = value
            popUpInclusive = false
        }
    var route: String? = null
        set(value) {
            if (value != null) {
                // A blank route is rejected with IllegalArgumentException; null clears the route
                // without touching popUpInclusive.
                require(!value.isBlank()) {
                    "Cannot pop up to an empty route"
                }
                field = value
                popUpInclusive = false
            } else {
                field = null
            }
        }
    var popUpInclusive: Boolean = false
    var popUpSaveState: Boolean = false


    fun popUpTo(id: Int, popUpToBuilder: ToggleState.() -> Unit) {
        this.popUpToId = id
        this.route = null
        val popUpToState = ToggleState().apply(popUpToBuilder)
        popUpInclusive = popUpToState.enabled
        popUpSaveState = popUpToState.selected
    }

    fun build(): NavOptions {
        builder.setLaunchSingleTop(launchSingleTop)
        builder.setRestoreState(restoreState)
        // A route takes precedence over popUpToId. Setting route after popUpTo also resets
        // popUpInclusive to false.
        route?.let {
            builder.setPopUpTo(it, popUpInclusive, popUpSaveState)
        } ?: builder.setPopUpTo(popUpToId, popUpInclusive, popUpSaveState)

        return builder.build()
    }
}

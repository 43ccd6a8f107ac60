/*
 * Holds a destination id with optional, changeable navigation options and default arguments.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavOptions

class NavDestinationEntry(
    val destinationId: Int,
    var navOptions: NavOptions? = null,
    var defaultArguments: Bundle? = null
)

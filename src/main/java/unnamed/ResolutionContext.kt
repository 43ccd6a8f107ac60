/*
 * Bundles a Koin instance, a scope and optional parameters, null by default, for one resolution.
 */
package unnamed

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ResolutionContext(
    val koin: Koin,
    val scope: Scope,
    val parameters: ParametersHolder? = null
)

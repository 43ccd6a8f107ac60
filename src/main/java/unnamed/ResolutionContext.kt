package unnamed

/**
 * Bundles the Koin instance and scope for one resolution; parameters are optional.
 */
class ResolutionContext(
    val koin: Koin,
    val scope: Scope,
    val parameters: ParametersHolder? = null
)

package unnamed

import org.koin.core.component.KoinComponent

/**
 * Gives access to the default Koin instance (inject/get).
 */
interface KoinHolder : KoinComponent

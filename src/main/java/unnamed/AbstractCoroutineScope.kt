/*
 * Declares an abstract base type that implements CoroutineScope without supplying its context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class AbstractCoroutineScope : CoroutineScope

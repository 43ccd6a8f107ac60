/*
 * Set of supported types, containing only InputStream.
 */
package unnamed

import java.io.InputStream
import kotlin.reflect.KClass

val supportedTypes: Set<KClass<*>> = setOf(InputStream::class)

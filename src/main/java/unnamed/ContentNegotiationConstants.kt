/*
 * Holds a shared logger named after Ktor's content-negotiation plugin and the fixed set of body
 * classes listed as supported types.
 */
package unnamed

import kotlin.reflect.KClass

object ContentNegotiationConstants {
    val PLUGIN_KEY: Logger = getLogger("io.ktor.client.plugins.contentnegotiation.ContentNegotiation")

    val SUPPORTED_TYPES: Set<KClass<*>> =
        setOf(
            ByteArray::class,
            String::class,
            HttpTextContent::class,
            ResponseBodyData::class,
            RequestBody::class
        )
}

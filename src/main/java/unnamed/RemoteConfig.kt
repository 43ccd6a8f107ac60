/*
 * Top-level accessors for configuration values, forwarding each call unchanged to PlatformConfig
 * or CommonConfig.
 */
package unnamed

val configVersion: Int
    get() = PlatformConfig.configVersion()

fun getIntValueOrDefault(name: String, version: Int, min: Int, max: Int): Int =
    CommonConfig.getIntValueOrDefault(name, version, min, max)

fun getLongValueOrDefault(name: String, version: Long, min: Long, max: Long): Long =
    CommonConfig.getLongValueOrDefault(name, version, min, max)

fun getStringValue(name: String): String? =
    PlatformConfig.getStringValue(name)

fun getBooleanValue(name: String, default: Boolean): Boolean =
    CommonConfig.getBooleanValue(name, default)

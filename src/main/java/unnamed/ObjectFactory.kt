/*
 * Top-level helpers, exposed to Java as ObjectFactory, that wrap a name in SettingName.
 */
@file:JvmName("ObjectFactory")

package unnamed

fun fromName(name: String): SettingName {
    return SettingName(name)
}

fun fromLabel(name: String): SettingName {
    return SettingName(name)
}

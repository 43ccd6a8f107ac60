/*
 * Looks up a class through this loader without initializing it, and returns null when the class is
 * not found.
 */
package unnamed

public fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? =
    try {
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }

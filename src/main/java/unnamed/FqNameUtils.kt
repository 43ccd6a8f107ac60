/*
 * Helpers that wrap a short name with Name.identifier and append it to an FqName or FqNameUnsafe;
 * the unsafe path converts its result with toSafe.
 */
package unnamed

fun child(safe: FqName, shortName: String): FqName = childOf(safe, shortName)

fun childUnsafe(unsafe: FqNameUnsafe, shortName: String): FqName = childOfUnsafe(unsafe, shortName)

fun childOf(safe: FqName, shortName: String): FqName = safe.child(Name.identifier(shortName))

fun childOfUnsafe(unsafe: FqNameUnsafe, shortName: String): FqName = unsafe.child(Name.identifier(shortName)).toSafe()

/*
 * Typed key identified only by its name, which toString returns.
 */
package unnamed

class NamedKey<T>(val name: String) {
    override fun toString(): String = name
}

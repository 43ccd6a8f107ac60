/*
 * Marks a type element that can report its reflective Java Type.
 */
package unnamed

import java.lang.reflect.Type

interface TypeProvider : TypeElement {
    fun getType(): Type
}

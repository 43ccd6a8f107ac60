/*
 * Function object that renders a Type by calling typeToString on it.
 */
package unnamed

import java.lang.reflect.Type

object TypeNameFunction : (Type) -> String {

    override fun invoke(type: Type): String {
        return type.typeToString()
    }
}

/*
 * Builds a java.lang.reflect.ParameterizedType from a raw class, an optional owner type and a list
 * of type arguments. Equality accepts any ParameterizedType with an equal raw type, owner and
 * argument array. getTypeName renders the owner and raw class through typeToString, and renders
 * each argument through TypeNameFunction.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>,
) : ParameterizedType {

    private val actualTypeArguments: Array<Type>

    init {
        // toTypedArray copies the list into a new array, so later changes to the list don't reach
        // this type.
        this.actualTypeArguments = typeArguments.toTypedArray()
    }

    override fun getActualTypeArguments(): Array<Type> {
        return actualTypeArguments
    }

    override fun getRawType(): Type {
        return rawType
    }

    override fun getOwnerType(): Type? {
        return ownerType
    }

    override fun hashCode(): Int {
        // XOR of the raw type hash, the owner hash (0 when null) and the argument hashes.
        // contentHashCode hashes the elements, not the array's identity.
        return rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor
                actualTypeArguments.contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other !is ParameterizedType -> false

            this.rawType == other.rawType &&
                    this.ownerType == other.ownerType &&
                    this.actualTypeArguments.contentEquals(other.actualTypeArguments) -> true

            else -> false
        }
    }

    override fun getTypeName(): String {
        return buildString {
            if (ownerType != null) {
                // With an owner, the raw class's simple name follows a '$'. For example, an owner
                // rendered as Outer and a raw class Inner give Outer$Inner.
                append(ownerType.typeToString())
                    .append('$')
                    .append(rawType.simpleName)
            } else {
                append(rawType.typeToString())
            }
            if (actualTypeArguments.isNotEmpty()) {
                // joinTo's default ", " separator applies, so two arguments rendered A and B
                // append <A, B>. A type without arguments gets no brackets.
                actualTypeArguments.joinTo(
                    buffer = this,
                    prefix = "<",
                    postfix = ">",
                    transform = TypeNameFunction
                )
            }
        }
    }

    override fun toString() = typeName
}

/*
 * Wraps a java.lang.reflect.Type in a ReflectType subclass chosen by create, with equality,
 * hashing and annotation lookup based on the wrapped type.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class ReflectType : Annotated {
    companion object {
        fun create(type: Type): ReflectType {
            (type as? Class<*>)?.let {
                if (it.isPrimitive) return PrimitiveReflectType(it)
            }

            // Both int[] and generic arrays such as T[] become ArrayReflectType, while
            // parameterized types and type variables fall through to ClassReflectType.
            if (type is GenericArrayType || (type is Class<*> && type.isArray))
                return ArrayReflectType(type)

            return if (type is WildcardType) WildcardReflectType(type) else ClassReflectType(type)
        }
    }

    abstract val reflectType: Type

    override fun equals(other: Any?): Boolean =
        other is ReflectType && reflectType == other.reflectType

    override fun findAnnotation(fqName: FqName): Annotation2? =
        annotations.find { it.classId?.asSingleFqName() == fqName }

    override fun hashCode(): Int = reflectType.hashCode()

    override fun toString(): String = "${this::class.java.name}: $reflectType"
}

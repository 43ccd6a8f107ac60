/*
 * Wraps a reflected Java field as a member, exposing its enum flag and generic type; constant
 * initializers are always reported absent.
 */
package unnamed

import java.lang.reflect.Field

class FieldMember(override val member: Field) : ReflectMember(), JavaMember {

    override fun isEnumConstant(): Boolean {
        return member.isEnumConstant
    }

    override fun hasConstantInitializer(): Boolean {
        return false
    }

    override fun getType(): ReflectType {
        return ReflectType.create(member.genericType)
    }
}

/*
 * Wraps a Float constant whose type is the module's built-in float type.
 */
package unnamed

class FloatValue(value: Float) : BaseValue<Float>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.floatType
    }

    override fun toString() = "$value.toFloat()"
}

/*
 * Holds a fixed value under a name, exposing it as ValueProvider.value.
 */
package unnamed

class ConstantValue(
    name: Name,
    override val value: Any
) : BaseValueSource(name), ValueProvider

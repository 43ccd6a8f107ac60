/*
 * A simple type that forwards to a wrapped delegate, keeping its own attributes when nullability
 * changes and wrapping itself when given different attributes.
 */
package unnamed

abstract class DelegatingType(override val delegate: SimpleType) : DelegatingSimpleType() {
    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType {
        if (newNullability == isMarkedNullable) return this
        return delegate.makeNullableAsSpecified(newNullability).replaceAttributes(attributes)
    }

    /**
     * Compared by identity, so an equal but distinct attributes instance still wraps.
     */
    override fun replaceAttributes(newAttributes: Attributes): SimpleType =
            if (newAttributes !== attributes) AttributedSimpleType(this, newAttributes) else this
}

/*
 * Wraps a delegate type with attributes; replaceDelegate rebuilds the wrapper, keeping those
 * attributes.
 */
package unnamed

class AttributedSimpleType(delegate: AnnotatedType, override val attributes: KotlinType) :
    DelegatingType(delegate) {

    override fun replaceDelegate(delegate: AnnotatedType): AttributedSimpleType {
        return AttributedSimpleType(delegate, attributes)
    }

}

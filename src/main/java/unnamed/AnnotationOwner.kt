/*
 * Type provider that also exposes an optional annotation class descriptor.
 */
package unnamed

interface AnnotationOwner : TypeProvider {

    fun getAnnotationDescriptor(): ClassDescriptor?
}

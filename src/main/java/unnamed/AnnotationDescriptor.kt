/*
 * Describes a deprecation annotation whose only argument is the fixed message "Deprecated in
 * Java", created lazily by the storage manager.
 */
package unnamed

 class AnnotationDescriptor(zf: Annotation2, c: ResolverContext):
    AnnotationDescriptorBase(c, zf, BuiltInNames.FqNames.deprecated) {

    override val allValueArguments: Map<Name, BaseValue<*>>
        by c.storageManager.createLazyValue(AllValueArgumentsFactory)

    private object AllValueArgumentsFactory: Function0<Map<Name, StringConstantValue>> by {
        mapOf(AnnotationArgumentNames.messageName to StringConstantValue("Deprecated in Java"))
    }

}

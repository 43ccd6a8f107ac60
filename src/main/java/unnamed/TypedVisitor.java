/*
 * Visitor base class that sends most descriptor kinds to visitDefault, which returns null here, so
 * a subclass can override one method to handle many kinds. TreeReminder visits go through
 * visitDefaultWithType and end in visitDefault as well. Constructor, property getter and property
 * setter visits go to k instead, which throws a NullPointerException unless a subclass overrides
 * it.
 */
package unnamed;

public class TypedVisitor<R, D> implements Visitor<R, D> {
    @Override
    public R a(PackageFragmentDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R b(ConstructorDescriptor descriptor, D data) {
        // Goes to k rather than visitDefault, so overriding visitDefault alone does not cover
        // constructors, getters or setters.
        return k(descriptor, data);
    }

    @Override
    public R c(PropertyGetterDescriptor descriptor, D data) {
        return k(descriptor, data);
    }

    @Override
    public R e(PropertySetterDescriptor descriptor, D data) {
        return k(descriptor, data);
    }

    @Override
    public R f(ModuleDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R g(AppComponent descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R h(TypeAliasDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R j(ReceiverParameterDescriptor descriptor, D data) {
        return visitDefault(descriptor, data);
    }

    @Override
    public R m(TreeReminder descriptor, D data) {
        return visitDefaultWithType(descriptor, data);
    }

    @Override
    public R l(TypeParameter typeParameterDescriptor, D data) {
        return visitDefault(typeParameterDescriptor, data);
    }

    @Override
    public R i(ClassDescriptor classDescriptor, D data) {
        return visitDefault(classDescriptor, data);
    }

    @Override
    public R k(Descriptor descriptor, D data) {
        throw null;
    }

    public R visitDefault(DeclarationDescriptor descriptor, D data) {
        return null;
    }

    /**
     * Extra step before visitDefault, so a subclass can treat these visits on their own while
     * still defaulting to the common result.
     */
    public R visitDefaultWithType(BaseConstraint descriptor, D data) {
        return visitDefault(descriptor, data);
    }
}

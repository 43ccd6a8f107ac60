package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Descriptor exposing state flags, variants, a successor and a builder
 * for creating modified instances.
 */
public interface Descriptor extends BaseDescriptor {

    /**
     * These state flags are independent queries, and none is defined in terms of another here.
     */
    boolean isFree();

    boolean isPinned();

    boolean isLocked();

    boolean isVisible();

    boolean isSelectable();

    boolean isExpired();

    /**
     * @return a descriptor derived from this one
     */
    Descriptor copy();

    /**
     * Creates a descriptor for the given policy.
     *
     * @param policy the policy to apply
     * @return the resulting descriptor
     */
    Descriptor withPolicy(Policy policy);

    /**
     * @return the descriptor's origin
     */
    @Override
    Origin getOrigin();

    /**
     * @return this descriptor's variants
     */
    @Override
    Collection<? extends Descriptor> getVariants();

    /**
     * @return the successor descriptor
     */
    Descriptor getSuccessor();

    boolean isRecurring();

    /**
     * @return a builder for a new instance based on this descriptor
     */
    Builder<? extends Descriptor> newBuilder();

    /**
     * Builder used to construct descriptor instances.
     *
     * @param <D> The {@code Descriptor} type to build
     */
    public interface Builder<D extends Descriptor> {

        /**
         * @return the constructed descriptor
         */
        D build();

        /**
         * The copy is typed Builder<D>, so building from it yields the same descriptor type.
         */
        Builder<D> copy();

        /**
         * Every setter returns Builder<D>, so calls chain and end in build(), which returns D.
         */
        Builder<D> setOwner(Owner owner);

        Builder<D> setParent(BaseDescriptor.ParentContext parent);

        Builder<D> setItems(List<TreeReminder> items);

        /**
         * Sets an attribute value for the given key.
         *
         * @param <V>   the attribute's value type
         * @param key   the attribute key
         * @param value the attribute value
         * @return this, for chaining
         */
        <V> Builder<D> setAttribute(AttributeOwner.Key<V> key, V value);

        Builder<D> setMode(Mode mode);

        Builder<D> setSource(BaseDescriptor source);

        Builder<D> markHidden();

        Builder<D> setWorker(Owner worker);

        /**
         * Takes a TypeSubstitution, unlike withPolicy, which takes a Policy.
         */
        Builder<D> setPolicy(TypeSubstitution policy);

        /**
         * Pairs with setPolicy.
         */
        Builder<D> clearPolicy();

        Builder<D> setActive(boolean active);

        Builder<D> setKind(Annotations kind);

        Builder<D> setEntries(List<TypeParameter> entries);

        Builder<D> setLimit(Modality limit);

        Builder<D> setRange(AbstractTypeKey2 key);

        /**
         * Pairs with setRange, whose argument is an AbstractTypeKey2.
         */
        Builder<D> clearRange();

        Builder<D> setTarget(Name goal);

        /**
         * Pairs with setTarget.
         */
        Builder<D> clearTarget();

        /**
         * Matches the Origin returned by getOrigin.
         */
        Builder<D> setOrigin(Origin origin);
    }

}

/*
 * Lets a constraint report through isActive whether it currently applies.
 */
package unnamed

public interface EnabledConstraint: BaseConstraint {
    public abstract val isActive: Boolean
}

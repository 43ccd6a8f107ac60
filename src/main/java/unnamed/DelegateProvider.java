/*
 * Exposes a ValueHolder through getDelegate for callers that need one.
 */
package unnamed;

public interface DelegateProvider
{
    ValueHolder getDelegate();
}

/*
 * Transformer2 as a use case, with input P contravariant and result R covariant.
 */
package unnamed

interface UseCase<in P : Any, out R : Any> : Transformer2<P, R>

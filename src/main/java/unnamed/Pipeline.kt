/*
 * Abstract coroutine-scoped pipeline that carries a TSubject alongside a fixed, non-null context;
 * subclasses define process, proceed and transform.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

abstract class Pipeline<TSubject, TContext : Any>(
  val context: TContext,
) : CoroutineScope {

  abstract val subject: TSubject

  abstract suspend fun process(initial: TSubject): TSubject

  abstract suspend fun proceed(): TSubject

  abstract suspend fun transform(subject: TSubject): TSubject
}

/*
 * Hands an uncaught coroutine exception to every CoroutineExceptionHandler found through
 * ServiceLoader, then to the current thread's uncaught-exception handler. The handler list is
 * loaded once, when the object is first used. If a handler throws, the exception combined with
 * that throwable goes to the thread handler, and the loop goes on to the next handler.
 */
package unnamed

import java.util.ServiceLoader

internal object ExceptionDispatcher {

   private val listeners: List<CoroutineExceptionHandler> =
      ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)
         .iterator()
         .asSequence()
         .toList()

   fun dispatchUncaught(context: CoroutineContext, exception: Throwable): Unit {
      listeners.forEach { listener ->
         try {
            listener.u(context, exception)
         } catch (throwable: Throwable) {
            val thread: Thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(
               /* t = */ thread,
               /* e = */ exception.combineSuppressed(throwable)
            )
         }
      }

      val thread: Thread = Thread.currentThread()

      // Failures while attaching the context diagnostics are ignored.
      runCatching {
         // Attaches the coroutine context as a suppressed exception so that the thread handler can
         // see it.
         exception.addSuppressed(DiagnosticCoroutineContextException(context))
      }
      thread.uncaughtExceptionHandler.uncaughtException(/* t = */ thread, /* e = */ exception)
   }

} // object ExceptionDispatcher

package unnamed

@PublishedApi
internal fun Throwable.recoverAndThrow(): Nothing {
  // Failures while recovering the stack trace fall back to the original exception.
  val recovered = try {
    StackTraces.recoverStackTrace(this, this)
  } catch (e: Throwable) {
    null
  }
  // A null recovery result rethrows the original exception unchanged.
  throw recovered ?: this
}

@PublishedApi
internal fun throwWithRecoveredStack(exception: Throwable): Nothing {
  exception.recoverAndThrow()
}

/*
 * Wraps a ConnectionPool; the secondary constructors build one on Defaults.TASK_RUNNER, defaulting
 * to 5 idle connections kept alive 5 minutes.
 */
package unnamed

import java.util.concurrent.TimeUnit

class ConnectionPoolWrapper constructor(
  val delegate: ConnectionPool
) {

  constructor(
    maxIdleConnections: Int,
    keepAliveDuration: Long,
    timeUnit: TimeUnit
  ) : this(ConnectionPool(Defaults.TASK_RUNNER, maxIdleConnections, keepAliveDuration, timeUnit))

  constructor() : this(5, 5, TimeUnit.MINUTES)
}

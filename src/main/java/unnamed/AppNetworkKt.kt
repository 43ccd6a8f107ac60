/*
 * Holds one shared dispatcher and a user agent built from the platform release, and builds engines
 * with 5_000 connect and read timeouts.
 */
package unnamed

import android.os.Build

val httpClient: NetworkDispatcher = NetworkDispatchers.shared()

val userAgent: String = "Android/${Build.VERSION.RELEASE}"

fun createEngine(): HttpEngine = ClientEngine.create {
    connectTimeout = 5_000
    readTimeout = 5_000
}

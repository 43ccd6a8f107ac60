/*
 * Byte channel for a request that turns failures rooted in SocketTimeoutException into
 * request-specific timeout exceptions; other causes pass unchanged.
 */
package unnamed

import java.net.SocketTimeoutException

object RequestErrorMapper {
    @JvmStatic
    fun mapRequestErrors(request: HttpRequestData): DataChannel =
        createByteChannel { cause ->
            if (cause != null && findRootCause(cause) is SocketTimeoutException) {
                createSocketTimeoutException(request, cause)
            } else {
                cause
            }
        }
}

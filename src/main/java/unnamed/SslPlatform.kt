/*
 * A contract for checking TLS support, reading a socket's selected protocol, and configuring its
 * TLS version and protocols.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SslPlatform {
    fun isSupported(sslSocket: SSLSocket): Boolean

    fun isAvailable(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTlsProtocols(sslSocket: SSLSocket, sslVersion: String, protocols: List<Protocol?>)
}

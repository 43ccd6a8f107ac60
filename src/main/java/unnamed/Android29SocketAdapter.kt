/*
 * Handles TLS sockets through the android.net.ssl.SSLSockets API from API level 29: it reports
 * whether a socket is supported, turns on session tickets, sets the ALPN protocol names and reads
 * the negotiated protocol. The companion's newAdapter returns an instance only on the Android
 * runtime at SDK 29 or higher, and null otherwise.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
class Android29SocketAdapter : SslPlatform {
  override fun isSupported(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

  override fun isAvailable() = Companion.isSupported()

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
      sslSocket.applicationProtocol.let {
        // An empty negotiated protocol is reported as null, the same as when no protocol was
        // agreed.
        if (it == null || it == "") {
          null
        } else {
          it
        }
      }

  @SuppressLint("NewApi")
  override fun configureTlsProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    try {
      SSLSockets.setUseSessionTickets(sslSocket, true)
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols = TlsPlatform.protocolNames(protocols).toTypedArray<String>()
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // Parameter errors from the platform are rethrown as IOException, so callers handle them
      // like other I/O failures.
      throw IOException("Android internal error", iae)
    }
  }

  companion object {
    fun newAdapter(): SslPlatform? = if (isSupported()) {
      Android29SocketAdapter()
    } else {
      null
    }

    fun isSupported() = TlsPlatform.isAndroidRuntime() && Build.VERSION.SDK_INT >= 29
  }
}

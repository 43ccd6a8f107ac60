/*
 * Abstract cleaner that maps a certificate chain plus hostname to a certificate list; the
 * companion invoke gets an implementation from Platform.get().
 */
package unnamed

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        operator fun invoke(trustManager: X509TrustManager) = Platform.get().buildCertificateChainCleaner(
            trustManager)
    }
}

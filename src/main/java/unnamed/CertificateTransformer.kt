/*
 * Maps one X509 certificate to another through a single process call.
 */
package unnamed

import java.security.cert.X509Certificate

internal interface CertificateTransformer {
    fun process(cert: X509Certificate): X509Certificate
}

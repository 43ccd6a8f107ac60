/*
 * Indexes trusted CA certificates by their subject name and finds the one that signed a given
 * certificate. The init block builds the map once from the constructor arguments. Each lookup
 * takes the certificate's issuer, fetches the CAs with that subject, and checks their keys in
 * insertion order. Equality and hashing depend only on the map.
 */
package unnamed

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * A simple list of CA certificates that are trusted
 */
class BasicTrustRootIndex public constructor(vararg caCerts: X509Certificate) : TrustRootLookup {
    /**
     * Keys are CA subject names, so looking up a certificate's issuer finds the CAs that could
     * have signed it.
     */
    val certificatesByIssuer: Map<X500Principal, Set<X509Certificate>>

    override fun findTrustedCertificate(cert: X509Certificate): X509Certificate? {
        val issuer: X500Principal = cert.issuerX500Principal
        val certificates: Set<X509Certificate>? = certificatesByIssuer[issuer]
        if (certificates == null) {
            return null
        }

        for (certificate: X509Certificate in certificates) {
            try {
                // verify throws when the signature does not match, so any exception moves on to
                // the next candidate, and null is returned if none match.
                cert.verify(certificate.publicKey)
                return certificate
            } catch (ignored: Exception) {
            }
        }

        return null
    }

    override fun equals(other: Any?) =
        other === this || other is BasicTrustRootIndex && other.certificatesByIssuer == certificatesByIssuer

    override fun hashCode() = certificatesByIssuer.hashCode()

    init {
        val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (caCert: X509Certificate in caCerts) {
            val subject: X500Principal = caCert.subjectX500Principal
            // CAs sharing a subject go into one set, which keeps the order they were given in.
            map.getOrPut(subject) { LinkedHashSet() }.add(caCert)
        }
        certificatesByIssuer = map
    }
}

/*
 * Hostname resolution contract with a default that asks the platform resolver for all addresses of
 * a name.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

interface DnsResolver {
    fun resolve(hostname: String): List<InetAddress>
    companion object {
        @JvmField
        val system: DnsResolver = SystemDnsResolver()

        class SystemDnsResolver : DnsResolver {
            override fun resolve(hostname: String): List<InetAddress> {
                return try {
                    InetAddress.getAllByName(hostname).toList()
                } catch (e: NullPointerException) {
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
                }
            }
        }
    }
}

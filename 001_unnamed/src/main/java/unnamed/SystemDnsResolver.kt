/*
 * Resolves host names with InetAddress.getByName, which throws UnknownHostException when lookup
 * fails.
 */
package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

class SystemDnsResolver : DnsResolver {
    @Throws(UnknownHostException::class)
    override fun resolve(host: String): InetAddress = InetAddress.getByName(host)
}

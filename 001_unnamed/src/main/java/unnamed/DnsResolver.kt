package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Interface for Domain Name Servers (DNS, allowing for overrides of
 * host name :&lt;-&gt; IP address mappings.
 */
interface DnsResolver {
    /**
     * Method called to resolve host name into IP address, using whatever
     * resolution mechanism implementation has. If no matching host can be found,
     * implementation should indicate this by throwing a [UnknownHostException].
     */
    @Throws(UnknownHostException::class)
    fun resolve(host: String): InetAddress?
}

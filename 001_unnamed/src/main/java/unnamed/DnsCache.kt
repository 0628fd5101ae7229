/*
 * Wraps another resolver with an in-memory cache keyed by host name, whose entries expire after a
 * fixed age. A hit that is younger than the TTL and has addresses rotates its list by one and
 * returns a copy, which spreads successive callers across the addresses. Otherwise the delegate
 * resolves outside the lock, and its answer replaces the entry.
 */
package unnamed

import java.net.InetAddress
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds
import okhttp3.Dns

internal class DnsCache(private val delegate: Dns = Dns.SYSTEM, private val ttl: Duration = DEFAULT_TTL) : Dns {

    private val cache = mutableMapOf<String, ResolvedHost>()

    override fun lookup(hostname: String): List<InetAddress> {
        return synchronized(cache) {
            cache[hostname]
                ?.takeIf { isCacheValid(it) }
                ?.apply { rotateAddresses() }
                ?.addresses
                ?.toMutableList()
        }
            ?: delegate.lookup(hostname).apply {
                // If the delegate throws, this store never runs and any old entry stays in place.
                synchronized(cache) { cache[hostname] = ResolvedHost(hostname, toMutableList()) }
            }
    }

    private fun isCacheValid(knownHost: ResolvedHost): Boolean {
        return knownHost.elapsedNanos < ttl && knownHost.addresses.isNotEmpty()
    }

    private data class ResolvedHost(val hostname: String, val addresses: MutableList<InetAddress>) {

        private val timestampNanos = System.nanoTime()

        val elapsedNanos: Duration
            get() = (System.nanoTime() - timestampNanos).nanoseconds

        fun rotateAddresses() {
            addresses.removeFirstOrNull()?.let { addresses.add(it) }
        }
    }

    companion object {
        val DEFAULT_TTL: Duration = 30.minutes
    }
}

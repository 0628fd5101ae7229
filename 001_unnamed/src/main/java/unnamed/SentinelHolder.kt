/*
 * Hands out one shared object that is distinguishable only by identity.
 */
package unnamed

object SentinelHolder {
    fun getSentinel(): Any = sentinel

    private val sentinel = Any()
}

/*
 * Keeps GateKeeper lists per app id in concurrent maps keyed by gatekeeper name.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache() {
    private val cache: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Replaces the entry for appId as a whole. Among duplicate names the last one wins, so [a
     * named x, b named x] stores only b.
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gkMap = ConcurrentHashMap<String, GateKeeper>()
        for (gk in gateKeeperList) {
            gkMap[gk.name] = gk
        }
        cache[appId] = gkMap
    }

    /**
     * Returns null for an unknown appId; otherwise it returns a new list in map order, not input
     * order.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val map = cache[appId] ?: return null
        return ArrayList(map.values)
    }
}

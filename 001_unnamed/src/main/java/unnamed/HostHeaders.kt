/*
 * Keeps a map from lower-cased host name to a set of header types.
 */
package unnamed

import java.util.Locale

class HostHeaders {
    private var hostHeaderTypes: Map<String, Set<Any>>

    constructor(hosts: Map<String, Set<Any>>) {
        hostHeaderTypes = hosts
            .map { entry -> entry.key.lowercase(Locale.US) to entry.value }
            .toMap()
    }

    fun mergeHosts(hostsWithHeaderTypes: Map<String, Set<Any>>) {
        // Keys are lower-cased before merging, so hosts that differ only by case collide, and the
        // incoming set replaces the existing one instead of joining it.
        hostHeaderTypes = hostHeaderTypes + hostsWithHeaderTypes
            .map { entry -> entry.key.lowercase(Locale.US) to entry.value }
            .toMap()
    }
}

/*
 * Splits a uuid-to-flag map into the uuids mapped to true and those mapped to false, each kept in
 * the map's iteration order. An empty map gives two empty lists.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal object ArchiveStatusSplitter : Function<Map<String, Boolean>, Pair<List<String>, List<String>>> {
    override fun apply(t: Map<String, Boolean>): Pair<List<String>, List<String>> {
        val archived = mutableListOf<String>()
        val active = mutableListOf<String>()
        t.forEach { (uuid, isArchived) ->
            if (isArchived) {
                archived.add(uuid)
            } else {
                active.add(uuid)
            }
        }
        return archived.toList() to active.toList()
    }
}

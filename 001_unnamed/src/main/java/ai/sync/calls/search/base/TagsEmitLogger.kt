/*
 * Logs the tag result count of each emission and milliseconds since the given search start; tags
 * arrive as a plain list, not a pair.
 */
package ai.sync.calls.search.base

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import unnamed.ListItem4

/**
 * Logs when tags search results are emitted
 */
class TagsEmitLogger<T : Any>(private val startTime: Long) : Consumer<T> {
    override fun accept(value: T) {
        @Suppress("UNCHECKED_CAST")
        val result = value as List<ListItem4>
        val elapsedTime = System.currentTimeMillis() - startTime
        Log.d("SearchTiming", "[SEARCH_TIMING] tags emitted: ${result.size} items, +${elapsedTime}ms")
    }
}

/*
 * Logs the file result count of each emission and milliseconds since the given search start.
 */
package ai.sync.calls.search.base

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import unnamed.ListItem4

/**
 * Logs when files search results are emitted
 */
class FilesEmitLogger<T : Any>(private val startTime: Long) : Consumer<T> {
    override fun accept(value: T) {
        // Only Pair itself is checked at runtime; other values throw ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val result = value as Pair<List<ListItem4>, Int>
        val elapsedTime = System.currentTimeMillis() - startTime
        Log.d("SearchTiming", "[SEARCH_TIMING] files emitted: ${result.first.size} items, +${elapsedTime}ms")
    }
}

/*
 * Logs the number of tags in each emission and the milliseconds since startTime. The item is cast
 * unchecked to List<Tag>.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal class TagsEmittedLogger(private val startTime: Long) : Consumer<Any> {
    override fun accept(t: Any) {
        val elapsed = System.currentTimeMillis() - startTime
        @Suppress("UNCHECKED_CAST")
        val tags = t as List<Tag>
        Log.d(
            "SuggestTiming",
            "[SUGGEST_TIMING] tags emitted: ${tags.size}, +${elapsed}ms"
        )
    }
}

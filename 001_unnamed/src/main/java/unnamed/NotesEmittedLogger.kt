/*
 * Logs the list size taken from a (list, count) pair and the milliseconds since startTime. The
 * count half is ignored, and a wrong item type throws on the unchecked cast.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Pair

internal class NotesEmittedLogger(private val startTime: Long) : Consumer<Any> {
    override fun accept(notes: Any) {
        val elapsed = System.currentTimeMillis() - startTime
        @Suppress("UNCHECKED_CAST")
        val notesList = notes as Pair<List<Contact>, Int>
        Log.d(
            "SuggestTiming",
            "[SUGGEST_TIMING] notes emitted: ${notesList.first.size}, +${elapsed}ms"
        )
    }
}

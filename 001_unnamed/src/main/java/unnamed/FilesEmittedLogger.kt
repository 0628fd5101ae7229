/*
 * Logs how many contacts a (list, count) pair carries and the milliseconds since startTime. Only
 * the list size is printed, not the count, and the cast is unchecked.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer
import kotlin.Pair

internal class FilesEmittedLogger(private val startTime: Long) : Consumer<Any> {
    override fun accept(files: Any) {
        val elapsed = System.currentTimeMillis() - startTime
        @Suppress("UNCHECKED_CAST")
        val filesList = files as Pair<List<Contact>, Int>
        Log.d(
            "SuggestTiming",
            "[SUGGEST_TIMING] files emitted: ${filesList.first.size}, +${elapsed}ms"
        )
    }
}

/*
 * Logs the size of each emitted suggestion list and the milliseconds since startTime. The item is
 * cast unchecked to List<SuggestionItem>, so an item that is not a list throws ClassCastException.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

internal class ContactsEmittedLogger(private val startTime: Long) : Consumer<Any> {
    override fun accept(contacts: Any) {
        val elapsed = System.currentTimeMillis() - startTime
        @Suppress("UNCHECKED_CAST") val contactsList = contacts as List<SuggestionItem>
        Log.d(
            "SuggestTiming",
            "[SUGGEST_TIMING] contacts emitted: ${contactsList.size}, +${elapsed}ms"
        )
    }
}

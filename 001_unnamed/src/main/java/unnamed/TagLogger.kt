/*
 * Writes messages to the Android log under a fixed tag when the predicate accepts the level. A
 * non-null throwable's stack trace is written as a second entry at the same level.
 */
package unnamed

import android.util.Log

internal class TagLogger(
    val tag: String,
    private val predicate: (Int) -> Boolean = AlwaysTruePredicate,
) {
    fun log(level: Int, message: String, throwable: Throwable?) {
        if (predicate(level)) {
            Log.println(level, tag, message)
            if (throwable != null) Log.println(level, tag, Log.getStackTraceString(throwable))
        }
    }
}

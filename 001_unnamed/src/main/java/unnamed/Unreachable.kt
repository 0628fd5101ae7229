package unnamed

import android.util.Log

/**
 * Marks branches that the program's own data should never reach, such as an else after every
 * known subtype.
 */
object Unreachable {
    private const val TAG = "Unreachable"

    /**
     * Throws, so it fits any branch type; code written after it never runs.
     */
    fun fail(): Nothing = throw IllegalStateException("Unreachable branch reached")

    /**
     * Logs the branch with its stack trace and lets the caller go on.
     */
    fun report() {
        Log.e(TAG, "Unreachable branch reached", IllegalStateException("Unreachable branch reached"))
    }
}

/**
 * For else branches that the program's own data should never reach; throws like
 * Unreachable.fail().
 */
fun unreachable(message: String = "Unreachable branch reached"): Nothing = throw IllegalStateException(message)

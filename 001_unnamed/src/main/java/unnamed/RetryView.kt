package unnamed

/**
 * A screen that can run its last action again, as when the user asks to retry.
 */
interface RetryView {
    fun onRetry()
}

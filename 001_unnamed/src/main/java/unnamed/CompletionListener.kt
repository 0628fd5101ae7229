package unnamed

interface CompletionListener {
    /**
     * The token arrives through the callback, possibly later, not as a return value.
     */
    fun requestToken(onComplete: (String) -> Unit)
}

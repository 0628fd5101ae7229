package unnamed

/** Which failed sync requests are worth another try. */
object RetryPolicy {
    /**
     * A failure with no HTTP status (a network failure) or a 5xx answer is retried; a 4xx answer
     * would come back the same, so it is not.
     */
    fun isRetryable(error: Throwable): Boolean = !FatalErrorChecker.isFatal(error)
}

package unnamed

/**
 * Holds an NtpService response; get returns one or null.
 */
internal interface ResponseCache {
    fun put(response: NtpService.Response)

    fun clear()

    fun get(): NtpService.Response?
}

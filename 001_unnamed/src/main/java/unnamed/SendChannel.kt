/*
 * Describes only the sending side of a channel, including suspending send and close handling.
 */
package unnamed

interface SendChannel<in E : Any> {
    fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    fun offer(element: E): Any?
    val isClosedForSend: Boolean
    fun close(cause: Throwable? = null): Boolean
    suspend fun send(element: E)
}

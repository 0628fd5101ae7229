package unnamed

/**
 * Offers [element] to the channel; if it can't be taken right away, blocks the calling thread
 * until it is sent. A failed send is reported as a closed result.
 */
fun <E> SendChannel<E>.sendBlocking(element: E): ChannelResult<Unit> {
    val result = trySend(element)
    if (result.isSuccess) return ChannelResult.success(Unit)
    return runBlocking {
        // runCatching also catches the cancellation of send. Every failure becomes a closed result
        // that carries its cause.
        val sent = runCatching { send(element) }
        if (sent.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(sent.exceptionOrNull())
    }
}

package unnamed

/** A source that loads on demand, from a coroutine. */
interface SuspendSource<T> {
    suspend fun load()
}

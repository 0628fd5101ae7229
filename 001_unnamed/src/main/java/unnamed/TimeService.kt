package unnamed

interface TimeService {
    fun start()
    /**
     * The result is nullable, so callers must handle a missing time.
     */
    fun currentTime(): pg9?
    fun shutdown()
}

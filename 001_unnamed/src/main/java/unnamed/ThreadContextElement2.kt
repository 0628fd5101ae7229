package unnamed

/**
 * Context element that represents a single thread.
 */
public class ThreadContextElement2(
    @JvmField
    public val thread: Thread
) : ThreadContextBase() {
    /**
     * Always returns the thread given at construction, whichever thread calls it.
     */
    public override fun currentThread(): Thread = thread
}

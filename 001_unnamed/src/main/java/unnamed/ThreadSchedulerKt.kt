/*
 * Builds an EventLoop tied to whichever thread calls this function.
 */
package unnamed

public fun createCurrentThreadScheduler(): EventLoop {
    return ThreadContextElement2(Thread.currentThread())
}

/*
 * Keeps one EventLoop per thread in a ThreadLocal. getOrCreateEventLoop creates and stores one for
 * the calling thread on first need, and clearEventLoop or setEventLoop replace it.
 */
package unnamed

object EventLoopHolder {

    val eventLoopHolder: ThreadLocal<EventLoop?> = newThreadLocal(Symbol("ThreadLocalEventLoop"))

    fun currentEventLoop ( ): EventLoop? {
        return this.eventLoopHolder.get()
    }

    fun getOrCreateEventLoop ( ): EventLoop {
        return this.eventLoopHolder.get() ?: createCurrentThreadScheduler().also{
            this.eventLoopHolder.set(it)
        }
    }

    fun clearEventLoop ( ) {
        this.eventLoopHolder.set(null)
    }

    fun setEventLoop ( eventLoop: EventLoop ) {
        this.eventLoopHolder.set(eventLoop)
    }

}

/*
 * Event loop that owns a thread: delayed tasks go to DelayedTaskExecutor, and wakeUpThread unparks
 * the loop's thread only when called from another thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport

internal abstract class ThreadEventLoop : EventLoop() {
    abstract val thread: Thread

    open fun scheduleTask(now: Long, delayedTask: ScheduledEventLoop.DelayedTask) {
        DelayedTaskExecutor.schedule(now, delayedTask)
    }

    fun wakeUpThread() {
        val t = thread
        if (Thread.currentThread() !== t) {
            NullProvider.provide()
            LockSupport.unpark(t)
        }
    }
}

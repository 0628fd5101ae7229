/*
 * Wraps a Timeout and passes every call straight to the current delegate, adding no behavior of
 * its own. Subclasses can override single methods and keep the rest forwarded. The delegate is
 * mutable, so each call goes to whichever target was set last.
 */
package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition

/** A timeout that forwards all calls to another timeout. */
open class ForwardingTimeout(var delegate: Timeout) : Timeout() {
    /**
     * Replaces the target and returns this wrapper for chaining, which has the same effect as
     * assigning delegate directly.
     */
    fun setDelegate(delegate: Timeout): ForwardingTimeout {
        this.delegate = delegate
        return this
    }

    @Throws(InterruptedIOException::class)
    override fun awaitSignal(condition: Condition) {
        delegate.awaitSignal(condition)
    }

    override fun cancel() {
        delegate.cancel()
    }

    /**
     * This and the other Timeout-returning methods hand back whatever the delegate returns, not
     * this wrapper, so chained calls continue on that returned object.
     */
    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.timeout(timeout, unit)
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    @Throws(InterruptedIOException::class)
    override fun waitUntilNotified(monitor: Any) {
        delegate.waitUntilNotified(monitor)
    }
}

/*
 * Scoped coroutine that is also a Runnable. Running it cancels the coroutine with the exception
 * createTimeoutException builds from timeMillis.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class DelayedContinuation<U, T : U>(
    @JvmField val timeMillis: Long,
    uCont: Continuation<U>
) : ScopedCoroutine<T>(uCont.context, uCont), Runnable {
    override fun run() {
        cancelCoroutine(createTimeoutException(timeMillis, delayExecutor(context), this))
    }

    override fun toStringWithTime() = super.toStringWithTime() + "(timeMillis=$timeMillis)"
}

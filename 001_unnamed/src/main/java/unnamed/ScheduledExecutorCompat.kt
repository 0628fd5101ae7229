/*
 * Turns on remove-on-cancel for a ScheduledThreadPoolExecutor through reflection, looking the
 * setter up once and reporting success as a Boolean.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object ScheduledExecutorCompat {
    /**
     * Null when the lookup throws, in which case trySetRemoveOnCancel always returns false.
     */
    val removeOnCancelMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (t: Throwable) {
        null
    }

    /**
     * Returns true only when the executor is a ScheduledThreadPoolExecutor and the invoke
     * succeeds. Any other executor or any throwable gives false.
     */
    fun trySetRemoveOnCancel(executor: Executor): Boolean = try {
        val scheduledThreadPoolExecutor = executor as? ScheduledThreadPoolExecutor?
        if (scheduledThreadPoolExecutor != null) {
            val m = removeOnCancelMethod ?: return false
            m.invoke(scheduledThreadPoolExecutor, true)
            true
        } else {
            false
        }
    } catch (t: Throwable) {
        false
    }
}

/*
 * Adapts a TaskDispatcher to Java's Executor interface.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

class DispatcherExecutor(
    val dispatcher: TaskDispatcher
) : Executor {
    override fun execute(runnable: Runnable) {
        val context = EmptyCoroutineContext
        // When the dispatcher reports that no dispatch is needed, the task runs inline on the
        // calling thread; otherwise the dispatcher receives it.
        if (dispatcher.isDispatchNeededSafely(context)) {
            dispatcher.dispatchSafely(context, runnable)
        } else {
            runnable.run()
        }
    }

    override fun toString() = dispatcher.toString()
}

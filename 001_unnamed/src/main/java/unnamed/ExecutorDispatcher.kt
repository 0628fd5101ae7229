package unnamed

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

/**
 * Coroutine dispatcher that runs its tasks on an [Executor] and can be closed.
 */
@OptIn(ExperimentalStdlibApi::class)
internal abstract class ExecutorDispatcher : b24(), Closeable {
	/**
	 * Lets a context lookup by this key find the element stored under b24.Key; safeCast returns
	 * null for b24 elements that are not ExecutorDispatcher.
	 */
	companion object Key :
		AbstractCoroutineContextKey<b24, ExecutorDispatcher>(
			baseKey = b24.Key,
			safeCast = { it as? ExecutorDispatcher }
		)

	/** The [Executor] that tasks are dispatched on. */
	abstract val executor: Executor
}

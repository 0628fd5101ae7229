package unnamed

import java.io.Closeable
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.AbstractCoroutineContextKey

/**
 * Coroutine dispatcher that runs its tasks on an [Executor] and can be closed.
 */
@OptIn(ExperimentalStdlibApi::class)
internal abstract class ExecutorDispatcher : CoroutineDispatcher(), Closeable {
	/**
	 * Lets a context lookup by this key find the element stored under CoroutineDispatcher.Key; safeCast returns
	 * null for CoroutineDispatcher elements that are not ExecutorDispatcher.
	 */
	companion object Key :
		AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorDispatcher>(
			baseKey = CoroutineDispatcher.Key,
			safeCast = { it as? ExecutorDispatcher }
		)

	/** The [Executor] that tasks are dispatched on. */
	abstract val executor: Executor
}

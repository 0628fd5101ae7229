package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers for background and default work.
 */
interface Tracker {
    val background: CoroutineDispatcher
    val default: CoroutineDispatcher
}

/*
 * Supplies Tracker's dispatchers: background returns DispatcherHolder.defaultDispatcher and
 * default returns primaryDispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherProvider : Tracker {
    override val background: CoroutineDispatcher
        get() = DispatcherHolder.defaultDispatcher

    override val default: CoroutineDispatcher
        get() = DispatcherHolder.primaryDispatcher
}

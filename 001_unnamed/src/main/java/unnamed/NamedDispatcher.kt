/*
 * Wraps a coroutine dispatcher under a display name. Dispatching, yielding and the dispatch-needed
 * check all go straight to the wrapped dispatcher, and toString returns the name.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay

/**
 * Delay calls go to the wrapped dispatcher when it implements Delay, otherwise to defaultDelay.
 * The choice is made once, when the object is built.
 */
internal class NamedDispatcher(private val dispatcher: CoroutineDispatcher, private val name: String) : CoroutineDispatcher(), Delay by dispatcher as? Delay ?: defaultDelay {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatchYield(context, block)
    }
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return dispatcher.isDispatchNeeded(context)
    }
    override fun toString(): String {
        return name
    }
}

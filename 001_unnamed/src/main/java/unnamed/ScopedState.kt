package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Coroutine context element carrying state S, which can be forked or combined with another
 * element.
 */
internal interface ScopedState<S> : ThreadContextElement<S> {
    fun withElement(overwritingElement: CoroutineContext.Element): CoroutineContext

    fun fork(): ScopedState<S>
}

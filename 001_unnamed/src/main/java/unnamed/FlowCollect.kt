/*
 * Flow collection helpers: discard every value, run an action per value, forward a flow into a
 * collector, or launch collection in a scope. The suppression gives access to the library-internal
 * NopCollector and ensureActive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.ensureActive
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

public suspend fun Flow<*>.collectDiscarding() {
    collect(NopCollector)
}

public suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) {
    // mapLatest cancels a still-running action as soon as the next value arrives, and buffer(0)
    // removes the intermediate buffer.
    mapLatest(action).buffer(0).collect()
}

public suspend fun <T> FlowCollector<T>.collectTo(flow: Flow<T>) {
    ensureActive()
    flow.collect(this)
}

public fun <T> Flow<T>.launchCollection(
    scope: CoroutineScope,
): Job =
    scope.launch {
        collect()
    }

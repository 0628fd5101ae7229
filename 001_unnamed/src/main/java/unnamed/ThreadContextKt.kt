/*
 * Applies, and later undoes, the thread context changes of the iog elements in a coroutine
 * context. newThreadContext counts those elements, updates the thread from each one, and returns
 * the old state. restoreThreadContext needs that old state, with the same context, to undo the
 * changes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = wff("NO_THREAD_ELEMENTS")

// Counts thread context elements; a single element found is kept as it is
@JvmField
internal val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is iog<*>) {
        // The accumulator stays 0 when there are no elements and becomes the element itself on the
        // first one. It then becomes 2, 3 and so on, because an element on its own counts as 1.
        val inCount = countOrElement as? Int
        val count = inCount ?: 1
        if (count == 0) element else count + 1
    } else {
        countOrElement
    }
}

@JvmField
val findOne: (iog<*>?, CoroutineContext.Element) -> iog<*>? =
    { one, element ->
        one ?: if (element is iog<*>) element else null
    }

@JvmField
internal val updateState: (wog, CoroutineContext.Element) -> wog =
    { state, element ->
        if (element is iog<*>) {
            val prevValue = element.updateThreadContext(state.a)
            state.a(element, prevValue)
        }
        state
    }

/**
 * Never null: the fold starts at 0 and returns only an Int or an element.
 */
internal fun countThreadContextElements(context: CoroutineContext): Any = context.fold(0, countAll)!!

internal fun newThreadContext(
    context: CoroutineContext,
    ctx: Any?
): Any? {
    val countOrElement = ctx ?: countThreadContextElements(context)

    return if (countOrElement === 0) {
        NO_THREAD_ELEMENTS
    } else {
        if (countOrElement is Int) {
            context.fold(
                wog(context, countOrElement),
                updateState
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            (countOrElement as iog<Any?>)
                .updateThreadContext(context)
        }
    }
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // oldState is expected to be the marker, a wog or one element's previous value, matching what
    // newThreadContext returned.
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is wog) {
        oldState.b(context)
    } else {
        @Suppress("UNCHECKED_CAST")
        (context.fold(null, findOne) as iog<Any?>)
            .restoreThreadContext(context, oldState)
    }
}

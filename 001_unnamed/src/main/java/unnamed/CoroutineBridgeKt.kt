/*
 * Top-level wrappers that forward coroutine-builder calls to CoroutineBuilders and
 * BlockingCoroutineBuilders with their arguments unchanged. async and launch are extensions on
 * CoroutineHolder that pass the receiver as the first argument. runBlocking and executeSuspend
 * take only a context and a block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public fun <T> CoroutineHolder.async(
    context: CoroutineContext,
    start: l24,
    function: suspend CoroutineHolder.() -> T
): ww4<T> = CoroutineBuilders.async(this, context, start, function)

/**
 * The WithDefaults variants take an untyped Function2 plus mask and marker, hand all of them
 * through as given, and do no checking of their own.
 */
public fun CoroutineHolder.asyncWithDefaults(
    context: CoroutineContext,
    start: l24,
    function: Function2<*, *, *>,
    mask: Int,
    marker: Any?
): ww4<*> = CoroutineBuilders.asyncWithDefaults(this, context, start, function, mask, marker)

public fun CoroutineHolder.launch(
    context: CoroutineContext,
    start: l24,
    function: suspend CoroutineHolder.() -> Unit
): Job2 = CoroutineBuilders.launch(this, context, start, function)

public fun CoroutineHolder.launchWithDefaults(
    context: CoroutineContext,
    start: l24,
    function: Function2<*, *, *>,
    mask: Int,
    marker: Any?
): Job2 = CoroutineBuilders.launchWithDefaults(this, context, start, function, mask, marker)

@Throws(InterruptedException::class)
public fun <T> runBlocking(
    context: CoroutineContext,
    function: suspend CoroutineHolder.() -> T
): T = BlockingCoroutineBuilders.runBlocking(context, function)

@Throws(InterruptedException::class)
public fun runBlockingWithDefaults(
    context: CoroutineContext,
    function: Function2<*, *, *>,
    mask: Int,
    marker: Any?
): Any? = BlockingCoroutineBuilders.runBlockingWithDefaults(context, function, mask, marker)

/**
 * The only suspending wrapper, so it can be called only from a coroutine or another suspend
 * function.
 */
public suspend fun <T> executeSuspend(
    context: CoroutineContext, function: suspend CoroutineHolder.() -> T
): T = CoroutineBuilders.executeSuspend(context, function)

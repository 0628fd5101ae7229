/*
 * Provides channel-producing coroutine builders and a close-waiting helper for producers. produce
 * creates a channel with the given capacity and overflow policy, wraps it in a producer coroutine,
 * and returns that coroutine as the ReceiveChannel the consumer reads. awaitClose2 suspends a
 * producer until its channel closes and then runs a cleanup block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

public fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = uqc<E>(newContext, channel)
    // The handler is registered before start so it is in place even if the block finishes at once.
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Passes only context, capacity and block, so overflow suspends, start is DEFAULT and no
 * completion handler is set.
 */
public fun <E> CoroutineScope.produceSuspending(
    context: CoroutineContext,
    capacity: Int,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produce(
    context,
    capacity,
    block = block
)

@OptIn(ExperimentalCoroutinesApi::class)
public suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // Compares the Job in the current context with this scope, so a call from a child coroutine or
    // another scope fails with IllegalStateException.
    val boolean = coroutineContext[Job] !== this
    if (boolean) error(
        "awaitClose() can only be invoked from the producer context"
    )
    // block runs on both paths: after a normal close resumes the continuation, and on cancellation
    // or any other failure before the exception is rethrown.
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            invokeOnClose { continuation.resume(Unit) }
        }
    } catch (e: Throwable) {
        block()
        throw e
    }
    block()
}

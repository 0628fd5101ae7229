/*
 * Converts between coroutine dispatchers and executors; toExecutor and toDispatcher unwrap an
 * existing adapter's inner object instead of wrapping twice.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

fun CoroutineDispatcher.toExecutor(): Executor {
    val executorDispatcher = this as? ExecutorDispatcher
    val existing = executorDispatcher?.executor
    return existing ?: DispatcherExecutor(this)
}

fun Executor.toDispatcher(): CoroutineDispatcher {
    val dispatcherExecutor = this as? DispatcherExecutor
    val existing = dispatcherExecutor?.dispatcher
    return existing ?: ExecutorDispatcherImpl(this)
}


/**
 * Always wraps in a new ExecutorDispatcherImpl, with no unwrapping.
 */
fun ExecutorService.toCoroutineDispatcher(): ExecutorDispatcher {
    return ExecutorDispatcherImpl(this)
}

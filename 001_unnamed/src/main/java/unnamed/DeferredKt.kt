/*
 * Creates completable deferreds and completes one from a Kotlin Result, with its value on success
 * or its exception on failure.
 */
package unnamed

import kotlin.Result

fun <T> CompletableDeferred(parent: Job2? = null) : Continuation3<T> {
    return CompletableDeferredImpl(parent)
}

fun <T> Continuation3<T>.resumeWithResult(result: Result<T>): Boolean {
    val exception = result.exceptionOrNull()
    return if (exception == null) complete(result.getOrThrow()) else completeExceptionally(exception)
}

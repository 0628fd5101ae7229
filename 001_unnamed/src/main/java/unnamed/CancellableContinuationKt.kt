/*
 * Obtains the cancellable continuation wrapper for a suspended call, reusing a dispatched
 * delegate's continuation when it can be reset. Cancellation handlers are accepted only on that
 * wrapper type, and disposables are wrapped as handlers.
 */
package unnamed

import kotlin.coroutines.Continuation

internal fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): Continuation2<T> {
	if (delegate !is DispatchedContinuation<T>) return Continuation2(delegate = delegate, resumeMode = 1)
	// A claimed continuation is reused only when its reset succeeds; otherwise a new one is built.
	return delegate.claimReusableContinuation()?.takeIf { it.resetReusableState() } ?: Continuation2(delegate = delegate, resumeMode = 2)
}

internal fun <T> CancellableContinuation<T>.disposeOnCancellation(handler: CancelHandler): Unit = when (this) {
    is Continuation2<*> -> invokeOnCancellationInternal(handler)
    else -> UnsupportedThrower.fail("third-party implementation of CancellableContinuation is not supported")
}

/**
 * Wraps the disposable so it goes through the handler path above.
 */
internal fun <T> CancellableContinuation<T>.disposeOnCancellation(handle: Disposable2) = disposeOnCancellation(DisposeOnCancel(handle))

/*
 * Acts as a coroutine context element whose job never completes and is never cancelled. Both
 * cancel variants are ignored, and the job has no parent or children.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * A singleton implementation of [CoroutineJob] that is always active and cannot be cancelled.
 */
object NonCancellableJob : AbstractCoroutineContextElement(CoroutineJob), CoroutineJob {

    override val isActive: Boolean
        get() = true

    override val isCompleted: Boolean
        get() = false

    override val isCancelled: Boolean
        get() = false

    /**
     * Returns false because there is nothing to start.
     */
    override fun start(): Boolean = false

    /**
     * Waiting would never end, so join, onJoin and getCancellationException throw instead of
     * suspending.
     */
    override suspend fun join() {
        throw UnsupportedOperationException("This job is always active")
    }

    override val parent: CoroutineJob?
        get() = null

    override val children: Sequence<CoroutineJob>
        get() = emptySequence()

    /**
     * Children are not tracked, and every attach or completion registration returns NoOpHandle, so
     * handlers passed here are never called by this object.
     */
    override fun attachChild(child: AttachableChildJob): ChildJobHandle = NoOpHandle

    override fun cancel(cause: CancellationException?) {

    }

    /**
     * Returns false to report that no cancellation took place.
     */
    override fun cancel(cause: Throwable?): Boolean = false

    override fun getCancellationException(): CancellationException =
        throw IllegalStateException("This job is always active")

    override fun invokeOnCompletion(handler: (Throwable?) -> Unit): CompletionDisposable =
        NoOpHandle

    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): CompletionDisposable =
        NoOpHandle

    override val onJoin: JoinClause
        get() = throw UnsupportedOperationException("This job is always active")

    override fun toString(): String = "NonCancellable"
}

/*
 * Exposes the ScopeUtils functions as top-level functions, so callers need not name the object.
 * Each wrapper passes its arguments straight to the ScopeUtils function with the same name and
 * returns its result. The defaults are applied here: no parent job for createJob, null
 * cancellation causes, and immediate set to false.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public fun createJob(job: Job2? = null): ChildJob = ScopeUtils.createJob(job)

public fun cancelWithMessage(job: Job2, message: String, cause: Throwable? = null): Unit = ScopeUtils.cancelWithMessage(job, message, cause)

public fun cancelContext(context: CoroutineContext, cause: CancellationException? = null): Unit = ScopeUtils.cancelContext(context, cause)

public suspend fun joinScope(job: Job2): Unit = ScopeUtils.joinScope(job)

public fun cancelCoroutine(context: CoroutineContext, cause: CancellationException? = null): Unit = ScopeUtils.cancelCoroutine(context, cause)

public fun attachChild(job: Job2, child: Disposable2): Disposable2 = ScopeUtils.attachChild(job, child)

public fun closeScope(job: Job2): Unit = ScopeUtils.closeScope(job)

public fun cancelAll(context: CoroutineContext): Unit = ScopeUtils.cancelAll(context)

public fun scopeOf(context: CoroutineContext): Job2 = ScopeUtils.scopeOf(context)

/**
 * handler comes after a defaulted parameter, so callers that leave immediate at false must pass
 * handler by name.
 */
public fun launchWithStart(job: Job2, immediate: Boolean = false, handler: JobBoundHandle): Disposable2 = ScopeUtils.launchWithStart(job, immediate, handler)

public fun isActiveContext(context: CoroutineContext): Boolean = ScopeUtils.isActiveContext(context)

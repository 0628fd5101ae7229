/*
 * Resolves a TaskQueue scope for activities that implement QueueProvider. The scope is kept in a
 * ScopeViewModel, so it is created once and reused across configuration changes.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

/**
 * Each read of this property builds a new Lazy, so callers must hold it (for example with `by`)
 * for the scope to be resolved only once.
 */
val ComponentActivity.scopeLazy get() = lazy { getScopeOrNull() }

val ComponentActivity.requiredScopeLazy get() = lazy { getRequiredScope() }

fun ComponentActivity.getScopeOrNull(): TaskQueue? {
    return if (this is QueueProvider) {
        val scopeViewModel: ScopeViewModel by viewModels()
        // The scope is created only when the view model has none yet, so later calls reuse the
        // stored queue.
        if (scopeViewModel.scope == null) {
            this.dispatchComponentCallbacks()
            scopeViewModel.scope = createViewModelScope(null, describeObject(), this.getTypeInfo(), scopeType = defaultScopeType())
        }
        scopeViewModel.scope!!
    } else {
        // Activities without QueueProvider get a log entry and null rather than an exception.
        ErrorLogger.log("Activity should implement AndroidScopeComponent")
        null
    }
}

fun ComponentActivity.getRequiredScope(): TaskQueue {
    return if (this is QueueProvider) {
        dispatchComponentCallbacks()
        describeObject()
        // no scope can be resolved on this path
        throw NullPointerException()
    } else {
        // error throws IllegalStateException with this message.
        error("Activity should implement AndroidScopeComponent")
    }
}

package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Operations a clause uses to register its handle, claim the select and deliver a result.
 */
internal interface SelectClauseInstance<R> {
    /**
     * Context of the select.
     */
    val context: CoroutineContext

    /**
     * Stores the handle to dispose when the select completes.
     */
    fun setDisposableHandle(disposableHandle: wa5)

    /**
     * Tries to select the given clause with the given result.
     */
    fun trySelect(clauseObject: Any, result: Any?) : Boolean

    /**
     * Completes this clause with the given result.
     */
    fun completeWith(internalResult: Any?)
}

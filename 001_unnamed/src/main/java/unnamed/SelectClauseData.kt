/*
 * Immutable holder, typed by Q, for a select clause's object, its registration and
 * result-processing functions, and an optional factory for cancellation handlers.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class SelectClauseData<Q>(
  override val clauseObject: Any,
  override val regFunc: (Any, SelectClauseInstance<*>, Any?) -> Unit,
  override val processResFunc: (Any, Any?, Any?) -> Any?,
  override val onCancellationConstructor: ((SelectClauseInstance<*>, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)? = null
) :
  TypedMarker<Q>

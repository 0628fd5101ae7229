/*
 * Holds a clause object plus regFunc, processResFunc and a nullable onCancellationConstructor as
 * plain JVM fields, with no behaviour of its own.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class SelectClauseImpl<P, Q>(
    @JvmField val clauseObject: Any,
    @JvmField val regFunc: (Any?, SelectSession<*>, Any?) -> Unit,
    @JvmField val processResFunc: (Any?, Any?, Any?) -> Any?,
    @JvmField val onCancellationConstructor: ((SelectSession<*>, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)?
) : SelectClauseN<P, Q>

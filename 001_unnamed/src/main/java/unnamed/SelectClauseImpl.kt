/*
 * Bundles a select clause's object, its registration function and an optional factory for
 * cancellation handlers, with a result processor fixed when the object is built.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class SelectClauseImpl(
    @JvmField val clauseObject: Any,
    @JvmField val registerFunction: Function3<Any, SelectClauseInstance<*>, Any?, Unit>,
    @JvmField val onCancellationConstructor: Function3<SelectClauseInstance<*>, Any?, Any?, Function3<Throwable, Any?, CoroutineContext, Unit>>? = null
) : PreferenceType {
    @JvmField
    val state: Function3<Any?, Any?, Any?, Any?> = SelectFunctions.defaultResultProcessor()
}

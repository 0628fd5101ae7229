/*
 * Declares an exception handler factory, a transformer, a completion callback and a state value,
 * all typed around SelectClauseInstance.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineHooks {
    val exceptionHandler: Function3<SelectClauseInstance<*>, Any?, Any?, Function3<Throwable, Any?, CoroutineContext, Unit>>
    val state: Any?
    val transformer: Function3<Any?, Any?, Any?, Any?>
    val onComplete: Function3<Any?, SelectClauseInstance<*>, Any?, Unit>
}

/*
 * Coroutine context key whose data-class equality follows the wrapped ThreadLocal.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalContextElement<*>>

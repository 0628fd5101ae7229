/*
 * Declares a scope type that only exposes the coroutine context its work runs in.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineScope {
    public val coroutineContext: CoroutineContext
}

/*
 * Coroutine context element carrying a mutable boolean flag, false by default, found through Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class FlagContextElement : AbstractCoroutineContextElement(Key) {
    var enabled = false

    companion object Key : CoroutineContext.Key<FlagContextElement>
}

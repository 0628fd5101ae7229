/*
 * A coroutine context element that carries a name, is looked up through its companion Key, and
 * prints as CoroutineName(name).
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal data class CoroutineNameElement(
    val name: String
) : AbstractCoroutineContextElement(Key) {

    companion object Key : CoroutineContext.Key<CoroutineNameElement>

    override fun toString(): String = "CoroutineName($name)"
}

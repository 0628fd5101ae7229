/*
 * Rethrows an abort exception whose owner is not this exact object.
 */
package unnamed

import kotlinx.coroutines.flow.internal.AbortFlowException

public fun AbortFlowException.rethrowUnlessOwner(owner: Any) {
    if (this.owner !== owner) {
        throw this
    }
}

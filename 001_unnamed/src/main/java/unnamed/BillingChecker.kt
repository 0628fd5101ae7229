package unnamed

import kotlinx.coroutines.CoroutineScope

/** Makes the coroutine scope that the event bus runs its handlers in. */
interface BillingChecker {
    fun createScope(): CoroutineScope
}

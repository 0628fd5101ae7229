package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** A scope on the tracker's background dispatcher; one failed handler does not cancel the others. */
class DefaultBillingChecker(private val tracker: Tracker) : BillingChecker {
    override fun createScope(): CoroutineScope = CoroutineScope(tracker.background + SupervisorJob())
}

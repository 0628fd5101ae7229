/*
 * Declares a deprecated job type that also reports the cause of its cancellation.
 */
package unnamed

import java.util.concurrent.CancellationException

@Deprecated("")
interface CancellableJob : Job2 {
    fun cancellationCause(): CancellationException
}

/*
 * Returns current epoch milliseconds from the true-time source, falling back to the device clock
 * when it yields null.
 */
package unnamed

import ai.sync.fullreport.person_details.abstractions.ITimeProvider

internal class TrueTimeNowProvider(private val trueTimeProvider: TrueTimeProvider) : ITimeProvider {
    override fun now(): Long = trueTimeProvider.nowSafely2()?.time ?: System.currentTimeMillis()
}

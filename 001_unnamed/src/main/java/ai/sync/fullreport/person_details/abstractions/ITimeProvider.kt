package ai.sync.fullreport.person_details.abstractions

/**
 * The current time in epoch milliseconds, from a clock the host app trusts.
 */
interface ITimeProvider {
    fun now(): Long
}

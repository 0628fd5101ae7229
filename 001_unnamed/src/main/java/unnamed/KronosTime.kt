/*
 * Pairs a POSIX time in milliseconds with optional milliseconds since the last NTP sync.
 */
package unnamed

data class KronosTime(val posixTimeMs: Long, val timeSinceLastNtpSyncMs: Long?)

/*
 * Converts ZonedDateTime values to epoch values and parses nullable strings leniently, resolving
 * zone ids with a system-default fallback.
 */
package unnamed

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

private fun tryParseErrorMessage() = "tryParseToLocalDate error"

/**
 * Sub-second precision is dropped, so 12:00:00.750 yields a whole-second millisecond value.
 */
fun ZonedDateTime.toEpochMillis(zoneID : String? = null) = toEpochSecondIn(zoneID) * 1000

fun ZonedDateTime.toEpochSecondIn(zoneID: String?) = withZoneSameInstant(zoneIdOf(zoneID)).toEpochSecond()

/**
 * A null receiver gives null. A parse failure is logged at debug level and also gives null.
 */
fun String?.parseZonedDateTime(formatter : DateTimeFormatter): ZonedDateTime? = try { this?.run { ZonedDateTime.parse(this, formatter) } } catch (e: Exception) { Logger.log(LogLevel.DEBUG, { tryParseErrorMessage() + ": " + e }); null }

/**
 * Uses the explicit id, else the system default. An invalid id throws.
 */
fun zoneIdOf(zoneID: String?): ZoneId = zoneID?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

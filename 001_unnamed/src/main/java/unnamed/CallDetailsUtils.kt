@file:JvmName("CallDetailsUtils")

package unnamed

import android.os.Build
import android.telecom.Call

/**
 * Any other direction value maps to CallDirection.UNKNOWN.
 */
private const val CALL_DIRECTION_OUTGOING = Call.Details.DIRECTION_OUTGOING
private const val CALL_DIRECTION_INCOMING = Call.Details.DIRECTION_INCOMING

/**
 * These wrappers delegate unchanged to the get* functions below.
 */
fun directionOf(details: Call.Details): CallDirection = getDirection(details)

fun displayNameOf(details: Call.Details): String? = getDisplayName(details)

fun phoneNumberOf(details: Call.Details): String? = getPhoneNumber(details)

/**
 * Returns the call direction, or [CallDirection.UNKNOWN] if unknown.
 */
fun getDirection(details: Call.Details): CallDirection = when (details.callDirection) {
    CALL_DIRECTION_OUTGOING -> CallDirection.OUTGOING
    CALL_DIRECTION_INCOMING -> CallDirection.INCOMING
    else -> CallDirection.UNKNOWN
}

/**
 * Returns the contact's display name, or null if unavailable/not set.
 * Only available on API 30+.
 */
fun getDisplayName(details: Call.Details): String? {
    // contactDisplayName exists only from API 30 (R), so earlier versions always get null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        details.contactDisplayName
    } else {
        null
    }
}

/**
 * Returns the scheme-specific part of the call handle (phone number),
 * or null if handle is null.
 */
fun getPhoneNumber(details: Call.Details): String? = details.handle?.schemeSpecificPart

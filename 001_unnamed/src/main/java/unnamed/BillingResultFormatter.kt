/*
 * Joins a billing result's response code and debug message, separated by a single space.
 */
package unnamed

import com.android.billingclient.api.BillingResult

fun toDisplayString(result: BillingResult): String =
    "${result.responseCode} ${result.debugMessage}"

/*
 * Per-contact record of the last call's SIM subscription id and date, both nullable.
 */
package unnamed

data class ContactLastCallInfo(
    val contactUuid: String,
    val lastCallSimSubscriptionId: Int?,
    val lastCallDate: Long?,
)

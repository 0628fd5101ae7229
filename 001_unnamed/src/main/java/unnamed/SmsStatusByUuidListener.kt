package unnamed

/**
 * Status changes are reported by the SMS UUID string.
 */
interface SmsStatusByUuidListener {
    /**
     * Called when SMS status changes
     */
    fun onStatusByUuidChanged(smsUuid: String, status: SmsStatus)
}

package unnamed

/**
 * Tells whether a stored SIM selection is the same SIM as a current one.
 */
object PhoneMatcher {

    /**
     * Same subscription id and the same number in any format (or neither has a number).
     */
    fun matches(current: SimCardId, stored: SimCardId, phoneNumberHelper: PhoneNumberHelper): Boolean {
        if (current.subscriptionId != stored.subscriptionId) return false
        val currentNumber = current.number
        val storedNumber = stored.number
        if (currentNumber == null || storedNumber == null) return currentNumber == storedNumber
        return phoneNumberHelper.isSamePhoneNumber(currentNumber, storedNumber)
    }
}

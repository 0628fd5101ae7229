package unnamed

/**
 * Listener that receives a phone entry.
 * */
interface PhoneEventListener {
    /**
     * Called with the phone entry.
     * */
    fun onPhone(phone: ContactExtendedData.Phone)
}

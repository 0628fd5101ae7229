package unnamed

/**
 * Callbacks for calling or messaging a contact; both arguments are nullable.
 */
interface ContactActionListener {
    fun onCallContact(contactUuid: String?, phoneNumber: String?)

    fun onMessageContact(contactUuid: String?, phoneNumber: String?)
}

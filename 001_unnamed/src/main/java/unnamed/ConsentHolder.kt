package unnamed

/** Holds the user's tracking consent and tells the registered listeners when it changes. */
interface ConsentHolder {

    fun getConsent(): GrantState

    fun setConsent(consent: GrantState)

    fun addCallback(callback: ConsentChangeListener)

    fun clearCallbacks()
}

/*
 * Consent holder that always reports GRANTED and ignores writes, callbacks and onStart, so no
 * listener is ever called.
 */
package unnamed

class ConsentGrantedStub : ConsentHolder {
    override fun getConsent(): GrantState = GrantState.GRANTED
    fun onStart() {}
    override fun setConsent(consent: GrantState) {}
    override fun addCallback(callback: ConsentChangeListener) {}
    override fun clearCallbacks() {}
}

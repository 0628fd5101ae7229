package unnamed

/**
 * Always reports GRANTED; start, apply and callback registration are no-ops.
 */
class ConsentGrantedStub : ConsentHolder {
    override val currentConsent: GrantState = GrantState.GRANTED
    override fun onStart() {}
    override fun applyConsent(consent: GrantState) {}
    override fun registerCallback(callback: ConsentChangeListener) {}
}

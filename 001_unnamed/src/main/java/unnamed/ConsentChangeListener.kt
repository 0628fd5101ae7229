package unnamed

/**
 * Callback for consent changes
 */
interface ConsentChangeListener {
    /**
     * Called when consent state changes
     * @param previousConsent Previous consent state
     * @param newConsent New consent state
     */
    fun onConsentChanged(previousConsent: GrantState, newConsent: GrantState)
}

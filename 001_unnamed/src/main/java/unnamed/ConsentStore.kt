/*
 * Holds one current GrantState and tells registered listeners, in registration order, whenever
 * setConsent swaps in a different instance. Writes and listener changes are synchronized, while
 * reads go through a volatile field without taking the lock.
 */
package unnamed

import java.util.LinkedList

class ConsentStore(consent: GrantState) : ConsentHolder {


    @Volatile
    private var consent: GrantState = consent


    private val callbacks: LinkedList<ConsentChangeListener> = LinkedList()

    @Synchronized
    override fun clearCallbacks() {
        callbacks.clear()
    }

    @Synchronized
    override fun setConsent(consent: GrantState) {
        // Identity decides here, not equals, so an equal but distinct instance still replaces the
        // stored one and notifies.
        if (consent === this.consent) {
            return
        }
        val old = this.consent
        this.consent = consent
        notifyCallbacks(old, consent)
    }

    override fun getConsent(): GrantState {
        return consent
    }

    @Synchronized
    override fun addCallback(callback: ConsentChangeListener) {
        callbacks.add(callback)
    }

    fun notifyCallbacks(old: GrantState, current: GrantState) {
        callbacks.forEach {
            it.onConsentChanged(old, current)
        }
    }
}

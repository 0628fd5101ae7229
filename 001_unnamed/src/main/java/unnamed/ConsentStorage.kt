/*
 * Routes file requests to one of three providers, chosen by the current consent state, and
 * switches whenever the consent holder reports a change. Pending or unknown consent uses the
 * pending provider, granted consent uses the granted one, and refusal uses a provider that is
 * built with no arguments. Each switch first passes the old and new states, with their providers,
 * to the migrator, and only then redirects later calls to the new provider.
 */
package unnamed

import java.io.File

open class ConsentStorage(
    consentProvider: ConsentHolder,
    val pendingOrchestrator: WritableFileProvider,
    val grantedOrchestrator: WritableFileProvider,
    private val dataMigrator: StateChangeListener<GrantState>
) : WritableFileProvider, ConsentChangeListener {

    companion object {
        private val noOpOrchestrator: WritableFileProvider = NullFileProvider()
    }

    private lateinit var delegateOrchestrator: WritableFileProvider

    /**
     * The delegate is set before the callback is registered, so it is initialised before any
     * change can arrive. A null previous state selects the pending provider.
     */
    init {
        updateDelegate(null, consentProvider.getConsent())
        consentProvider.addCallback(this)
    }

    override fun resolveFile(file: File): File {
        return delegateOrchestrator.resolveFile(file)
    }

    override fun getWritableFile(forceNewFile: Boolean): File {
        return delegateOrchestrator.getWritableFile(forceNewFile)
    }

    override fun getStorageDir(): File? {
        return null
    }

    override fun onConsentChanged(
        previousConsent: GrantState,
        newConsent: GrantState
    ) {
        updateDelegate(previousConsent, newConsent)
    }

    /**
     * Always goes to the granted provider, whatever the current consent is.
     */
    override fun getFileExcluding(excludeFiles: Set<File>): File {
        return grantedOrchestrator.getFileExcluding(excludeFiles)
    }

    private fun updateDelegate(fromConsent: GrantState?, toConsent: GrantState?) {
        val previousOrchestrator = selectOrchestrator(fromConsent)
        val newOrchestrator = selectOrchestrator(toConsent)
        dataMigrator.onStateChanged(fromConsent, previousOrchestrator, toConsent, newOrchestrator)
        delegateOrchestrator = newOrchestrator
    }

    private fun selectOrchestrator(consent: GrantState?): WritableFileProvider {
        return when (consent) {
            null, GrantState.PENDING -> pendingOrchestrator
            GrantState.GRANTED -> grantedOrchestrator
            GrantState.NOT_GRANTED -> noOpOrchestrator
        }
    }
}

package unnamed

import android.content.Intent

/**
 * So code can handle intents
 */
interface IntentHandler {
    /**
     * Called with each intent to process; no result is returned.
     */
    fun handleIntent(intent: Intent)
}

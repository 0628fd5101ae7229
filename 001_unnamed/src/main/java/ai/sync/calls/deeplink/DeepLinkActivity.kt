/*
 * Entry screen for incoming deep-link intents: it injects its dependencies, logs the intent and
 * hands the intent to DeepLinkHandler.
 */
package ai.sync.calls.deeplink

import ai.sync.calls.HttpTelemetry

import android.app.Activity
import android.os.Bundle

import unnamed.DeepLinkHandler
import dagger.android.AndroidInjection

class DeepLinkActivity : Activity() {

    lateinit var deepLinkHandler: DeepLinkHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the handler is used, because the lateinit field stays unset
        // until then.
        AndroidInjection.inject(this)

        HttpTelemetry.ErrorLogger.log("DeepLinkActivity", "onCreate $intent")
        deepLinkHandler.handleIntent(this, intent)
    }
}

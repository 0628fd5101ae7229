/*
 * Logs each contact link change at verbose level under the CallInfoUseCase tag.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.functions.Consumer

object ContactLinkChangeLogger : Consumer<ContactLink> {
    override fun accept(link: ContactLink) {
        HttpTelemetry.ErrorLogger.logVerbose("CallInfoUseCase", "ContactLinkChanged: $link")
    }
}

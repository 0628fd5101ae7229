/*
 * Downloads the contact export for the active workspace and turns the response body into a share
 * intent. The workspace id is fetched first, then the API is called with it and the session email,
 * and the file name is taken from the response's content-disposition header.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.content.Context
import android.content.Intent
import io.reactivex.rxjava3.core.Single

class ContactsExporter(
    private val context: Context,
    private val contactApi: ContactApi,
    private val workspaceManager: WorkspacePrefs,
    private val userSettings: UserSessionStorage,
    private val exportToCSVUseCase: FileShareIntentFactory,
    private val contentDispositionParser: InstanceProvider<ContentDispositionParser>,
    private val analyticsTracker: AnalyticsTracker
) {

    private fun getUserId() = userSettings.email

    fun exportContacts(): Single<Intent> {
        val observable = workspaceManager.activeWorkspaceIdSingle()
            .flatMap { contactApi.exportContacts(getUserId(), it) }
            .flatMap { response ->
                val fileName = parseFileName(response.headers()["content-disposition"]) ?: "contacts.csv"
                // With no body the chain still succeeds with an empty Intent, so the analytics
                // event below is tracked in that case too.
                val inputStream = response.body()?.byteStream() ?: return@flatMap Single.just(Intent())
                exportToCSVUseCase.createStreamIntent(fileName, inputStream)
            }
            .doOnSuccess {
                analyticsTracker.trackEvent("Export_action")
                ErrorLogger.logEvent("EXPORT", "DONE")
            }

        return observable
    }

    fun parseFileName(header: String?): String? {
        if (header == null) return null

        // Strips a trailing .csv, so a header naming report.csv gives report; a null parse result
        // stays null.
        return contentDispositionParser.get().extractFileName(header)?.removeSuffix(".csv")
    }
}

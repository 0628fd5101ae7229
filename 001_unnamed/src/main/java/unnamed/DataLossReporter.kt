/*
 * Reports local data loss events to logcat and Sentry under the LOG_DATA_LOSS tag. Quarantined
 * changes produce only a warning and a breadcrumb. Removed rows, full wipes and ended sessions
 * also go to CrashReporter and are sent as Sentry events. For each event, a private helper fills
 * the scope with tags, a fingerprint and a level. Because the fingerprint decides Sentry grouping,
 * events that differ only in count or account fall into one issue.
 */
package unnamed

import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel

object DataLossReporter {

    /**
     * No Sentry event is sent here. The breadcrumb only appears attached to a later captured
     * event.
     */
    fun logQuarantined(source: String, entityType: String, httpCode: Int, count: Int) {
        val message = "[$source] $count $entityType change(s) quarantined after HTTP $httpCode"
        SentryLogcatAdapter.w("LOG_DATA_LOSS", message)
        Sentry.addBreadcrumb(message, "data_loss")
    }

    fun logRowsRemoved(source: String, entityType: String, httpCode: Int, count: Int) {
        val message = "[$source] $count $entityType row(s) removed locally after HTTP $httpCode"
        SentryLogcatAdapter.w("LOG_DATA_LOSS", message)
        CrashReporter.log("LOG_DATA_LOSS: $message")
        // The lambda configures the scope for this single captured event.
        Sentry.captureMessage(message) {
            reportServerRejectionDelete(source, entityType, httpCode, count, it)
        }
    }

    fun logLocalDataCleared(source: String, trigger: String, account: String? = null) {
        val message = "[$source] LOCAL DATA CLEARED (trigger=$trigger)"
        SentryLogcatAdapter.w("LOG_DATA_LOSS", message)
        CrashReporter.log("LOG_DATA_LOSS: $message")
        Sentry.captureMessage(message) {
            reportFullWipe(source, trigger, account, it)
        }
    }

    fun logSessionEnded(source: String, reason: String, account: String?, dataRetained: Boolean) {
        val message = "[$source] SESSION ENDED (reason=$reason, dataRetained=$dataRetained)"
        SentryLogcatAdapter.w("LOG_DATA_LOSS", message)
        CrashReporter.log("LOG_DATA_LOSS: $message")
        Sentry.captureMessage(message) {
            reportSessionSignOut(source, dataRetained, reason, account, it)
        }
    }

    private fun reportFullWipe(
        source: String,
        trigger: String,
        account: String?,
        scope: IScope
    ) {
        scope.setTag("data_loss_source", source)
        scope.setTag("data_loss_trigger", trigger)
        scope.setTag("data_loss_kind", "full_wipe")
        account?.let { scope.setTag("data_loss_account", it) }
        // The account is left out of the fingerprint, so wipes from different accounts with the
        // same source and trigger group together.
        scope.setFingerprint(listOf("data-loss", "full-wipe", source, trigger))
        scope.setLevel(SentryLevel.WARNING)
    }

    private fun reportServerRejectionDelete(
        source: String,
        entityType: String,
        httpCode: Int,
        entityCount: Int,
        scope: IScope
    ) {
        scope.setTag("data_loss_source", source)
        scope.setTag("data_loss_kind", "server_rejection_delete")
        scope.setTag("data_loss_entity", entityType)
        scope.setTag("data_loss_http_code", httpCode.toString())
        // The count is sent as context, not as a tag or in the fingerprint. For example, 3 and 50
        // removed rows of one entity and HTTP code share an issue.
        scope.setContexts("data_loss", mapOf("entity_count" to entityCount))
        scope.setFingerprint(listOf("data-loss", "server-rejection", entityType, httpCode.toString()))
        scope.setLevel(SentryLevel.ERROR)
    }

    private fun reportSessionSignOut(
        source: String,
        dataRetained: Boolean,
        reason: String,
        account: String?,
        scope: IScope
    ) {
        scope.setTag("data_loss_source", source)
        // When dataRetained is true, the kind is sign_out at INFO level. When it is false, the
        // kind is sign_out_with_purge at WARNING level.
        scope.setTag("data_loss_kind", if (dataRetained) "sign_out" else "sign_out_with_purge")
        scope.setTag("session_end_reason", reason)
        account?.let { scope.setTag("data_loss_account", it) }
        // The fingerprint omits dataRetained, so both sign-out kinds with the same source and
        // reason group together.
        scope.setFingerprint(listOf("session-ended", source, reason))
        scope.setLevel(if (dataRetained) SentryLevel.INFO else SentryLevel.WARNING)
    }
}

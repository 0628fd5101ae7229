/*
 * Formats sync lifecycle events as "[source] message" under the LOG_SYNC tag and sends them to
 * logcat, Sentry and CrashReporter depending on severity. Started, completed, skipped, items and
 * debug messages go to logcat and become Sentry breadcrumbs. Warning-type messages use Sentry's
 * logcat adapter plus a breadcrumb, and verbose progress goes to logcat only. Failures are logged,
 * passed to CrashReporter and captured in Sentry as a SyncException tagged by reportSyncFailure. A
 * null workspace id is labelled "personal" in most messages.
 */
package ai.sync.calls.globalsync

import android.util.Log
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryLogcatAdapter
import unnamed.CrashReporter

object SyncLogger {

    private const val TAG = "LOG_SYNC"
    private const val SENTRY_CATEGORY = "sync"

    fun logStarted(source: String, workspaceId: String?) {
        val scope = if (workspaceId != null) "workspace: $workspaceId" else "personal"
        logDebug(source, "Sync STARTED ($scope)")
    }

    fun logCompleted(source: String, workspaceId: String?, durationMs: Long?) {
        val scope = if (workspaceId != null) "workspace: $workspaceId" else "personal"
        // With durationMs 250 and workspace "w1", the message becomes "[src] Sync COMPLETED
        // (workspace: w1) in 250ms"; a null duration drops the suffix.
        val details = durationMs?.let { " in ${it}ms" } ?: ""
        logDebug(source, "Sync COMPLETED ($scope)$details")
    }

    fun logSkipped(source: String, reason: String) {
        logDebug(source, "Sync SKIPPED: $reason")
    }

    fun logFailed(
        source: String,
        message: String,
        throwable: Throwable? = null,
        workspaceId: String? = null
    ) {
        // Unlike most other methods, a null workspace adds no scope text here instead of
        // "personal".
        val scope = if (workspaceId != null) " (workspace: $workspaceId)" else ""
        val fullMessage = "Sync FAILED$scope: $message"
        SentryLogcatAdapter.e(TAG, "[$source] $fullMessage", throwable)
        CrashReporter.log("$TAG: [$source] $fullMessage")
        // Send to Sentry with failure metadata
        val exception = if (throwable != null) {
            SyncException("[$source] $fullMessage", throwable)
        } else {
            SyncException("[$source] $fullMessage")
        }
        // The scope callback tags only this captured event, so the sync tags do not stick to later
        // Sentry events.
        Sentry.captureException(exception) { event ->
            reportSyncFailure(source, message, workspaceId, event)
        }
    }

    fun logWarning(source: String, message: String, throwable: Throwable? = null) {
        val fullMessage = "[$source] $message"
        SentryLogcatAdapter.w(TAG, fullMessage, throwable)
        Sentry.addBreadcrumb(fullMessage, SENTRY_CATEGORY)
    }

    fun logGaveUp(source: String, workspaceId: String?, attemptNumber: Int, message: String) {
        val scope = if (workspaceId != null) "workspace: $workspaceId" else "personal"
        logWarning(source, "Sync gave up after $attemptNumber attempt(s) ($scope): $message")
    }

    fun logRetry(source: String, workspaceId: String?, attemptNumber: Int, message: String) {
        val scope = if (workspaceId != null) "workspace: $workspaceId" else "personal"
        logWarning(source, "Sync retry #$attemptNumber scheduled ($scope): $message")
    }

    fun logStopped(source: String, workspaceId: String?, reason: String?) {
        val reasonStr = reason?.let { ": $it" } ?: ""
        val scope = if (workspaceId != null) " (workspace: $workspaceId)" else ""
        val message = "Sync STOPPED$scope$reasonStr"
        logWarning(source, message)
        // This adds a second breadcrumb, worded "Sync stopped", on top of the one added by
        // logWarning.
        Sentry.addBreadcrumb("[$source] Sync stopped$scope$reasonStr", SENTRY_CATEGORY)
    }

    fun logProgress(source: String, message: String, current: Int?, total: Int?) {
        // The counter is shown only when both values are present, so (3, 10) gives " [3/10]" and
        // (3, null) gives nothing.
        val progress = if (current != null && total != null) " [$current/$total]" else ""
        logVerbose(source, "Progress$progress: $message")
    }

    fun logItems(source: String, itemType: String, count: Int, action: String) {
        logDebug(source, "$itemType: $count items $action")
    }

    fun logDebug(source: String, message: String) {
        val fullMessage = "[$source] $message"
        Log.d(TAG, fullMessage)
        Sentry.addBreadcrumb(fullMessage, SENTRY_CATEGORY)
    }

    fun logVerbose(source: String, message: String) {
        Log.v(TAG, "[$source] $message")
    }

    fun logError(source: String, message: String, throwable: Throwable? = null) {
        val fullMessage = "[$source] $message"
        SentryLogcatAdapter.e(TAG, fullMessage, throwable)
        CrashReporter.log("$TAG: $fullMessage")
        // An exception is recorded only when a throwable is given; a message alone goes only to
        // the logs.
        if (throwable != null) {
            CrashReporter.recordException(SyncException("$fullMessage", throwable))
        }
    }

    private fun reportSyncFailure(
        source: String,
        message: String,
        workspaceId: String?,
        event: IScope
    ) {
        event.setTag("sync_source", source)
        event.setTag("sync_status", "failed")
        event.setTag("sync_failure_reason", message)
        if (workspaceId != null) {
            event.setTag("workspace_id", workspaceId)
        }
        // Grouping by source and raw message means each distinct failure text from a source forms
        // its own Sentry issue.
        event.setFingerprint(listOf("sync-failure", source, message))
        event.setLevel(SentryLevel.ERROR)
    }

    /**
     * Wraps sync errors so reports carry the "[source] message" text and keep the original cause
     * when there is one.
     */
    class SyncException : Exception {
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
    }
}

/*
 * Reports sync progress to two sinks at once: a log line through HttpTelemetry.ErrorLogger and an
 * event sent to the issue event listener from the app's dependencies. The Completable wrappers
 * emit start on subscribe, done on completion and error on failure, and leave the stream's result
 * untouched. Entity-level runs carry a type and a label; whole-sync runs leave both out.
 */
package unnamed

import ai.sync.calls.App
import ai.sync.calls.HttpTelemetry
import io.reactivex.rxjava3.core.Completable

/**
 * The completion step of withSyncLogging. It sends no type or label.
 */
fun logSyncDone(syncName: String) {
	HttpTelemetry.ErrorLogger.logInfo(syncName, "Sync: DONE")
	val analyticsService = App.app.deps.issueEventListener()
	analyticsService.logSyncStatus(syncName, null, null, "done")
}

fun logDone(syncName: String, workspaceId: String?, type: EntityType?, label: String) {
	// The prefix comes from workspaceKey. A null type prints as empty text.
	HttpTelemetry.ErrorLogger.logInfo(syncName, "${workspaceKey(workspaceId)} :: ${type ?: ""} $label : DONE")
	val analyticsService = App.app.deps.issueEventListener()
	analyticsService.logSyncStatus(syncName, type?.name, label, "done")
}

fun Completable.withSyncLogging(syncName: String): Completable =
this
	.doOnSubscribe {
		HttpTelemetry.ErrorLogger.logInfo(syncName, "Sync: START")
		val analyticsService = App.app.deps.issueEventListener()
		analyticsService.logSyncStatus(syncName, null, null, "start")
	}
	.doOnComplete { logSyncDone(syncName) }
	.doOnError {
		HttpTelemetry.ErrorLogger.logError(syncName, "Sync: ERROR: $it")
		val analyticsService = App.app.deps.issueEventListener()
		analyticsService.logSyncStatus(syncName, null, null, "error", it.message)
		// Only the whole-sync variant also reports the throwable to SentryErrorLogger.
		SentryErrorLogger.reportError(it)
	}

fun Completable.withStatusLogging(syncName: String, type: EntityType? = null, label: String, workspaceId: String?): Completable =
this
	.doOnSubscribe {
		HttpTelemetry.ErrorLogger.logInfo(syncName, "${workspaceKey(workspaceId)} :: ${type ?: ""} $label : START")
		val analyticsService = App.app.deps.issueEventListener()
		analyticsService.logSyncStatus(syncName, type?.name, label, "start")
	}
	.doOnComplete { logDone(syncName, workspaceId, type, label) }
	.doOnError {
		// The log text omits type and label; only the event carries them.
		HttpTelemetry.ErrorLogger.logError(syncName, "Sync: ERROR: $it")
		val analyticsService = App.app.deps.issueEventListener()
		analyticsService.logSyncStatus(syncName, type?.name, label, "error", it.message)
	}

/** Reports one step of a sync (its status and, on error, the message) as an event. */
private fun IssueEventListener.logSyncStatus(syncName: String, type: String?, label: String?, status: String, error: String? = null) =
	onEvent(TrackEvent2("Sync:$syncName", status, HashMap<String, String>().apply {
		// Keys are added only for non-null values. For example, a whole-sync start for "contacts"
		// sends event "Sync:contacts" with status "start" and an empty map.
		type?.let { put("type", it) }
		label?.let { put("label", it) }
		error?.let { put("error_message", it) }
	}))

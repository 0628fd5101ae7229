/*
 * Merges bursts of sync requests per workspace and turns the chosen request into GlobalSyncWorker
 * work. triggerSync logs each request and publishes it to the subject. The init pipeline groups
 * requests by workspace, collects them in 400 ms windows and picks one per window, which it passes
 * to requestSync through runSync. requestSync can also be called directly, which skips the
 * batching. The counter and the last-trigger time live in the companion, so every instance shares
 * them.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger as HttpTelemetry
import ai.sync.calls.globalsync.worker.GlobalSyncWorker
import android.content.Context
import android.util.Log
import androidx.work.ExistingWorkPolicy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class GlobalSyncTrigger(
    private val context: Context,
    private val userSettings: UserSessionStorage,
) {
    companion object {
        private const val TAG = "SYNC_TRIGGER"
        private const val MIN_SYNC_INTERVAL_MS = 2000L
        private val syncCounter = AtomicInteger(0)
        private val lastTriggerTime = AtomicLong(0)
    }

    private val disposables = CompositeDisposable()
    private val syncRequests = PublishSubject.create<SyncRequest>()

    data class SyncRequest(
        val workspaceId: String?,
        val syncLocalCalls: Boolean?,
        val force: Boolean
    )

    /**
     * The group key uses orEmpty, so a null workspace id and an empty one land in the same group.
     */
    init {
        // Requests are batched per workspace; only one request of each batch is run
        syncRequests
            .groupBy { syncRequest -> syncRequest.workspaceId.orEmpty() }
            .flatMapCompletable { groupedObservable ->
                groupedObservable
                    .buffer(400, TimeUnit.MILLISECONDS)
                    .map { requests -> requests.pickLatestRequest().toOptional() }
                    .unwrapObservable()
                    .doOnNext { pickedRequest ->
                        runSync(
                            pickedRequest.workspaceId,
                            pickedRequest.syncLocalCalls,
                            pickedRequest.force,
                        )
                    }
                    .ignoreElements()
            }
            .subscribe()
            .addTo(disposables)
    }

    fun triggerSync(
        workspaceId: String? = null,
        syncLocalCalls: Boolean? = false,
        force: Boolean = false,
    ) {
        val count = syncCounter.incrementAndGet()
        val now = System.currentTimeMillis()
        // getAndSet stores this call's time and returns the previous one. On the first call the
        // previous value is 0, so gap is the whole epoch time, and the count > 1 check keeps that
        // case out of the warning.
        val lastNow = lastTriggerTime.getAndSet(now)
        val gap = now - lastNow
        Log.d(
            TAG,
            "onSync #$count ws=${workspaceId ?: "personal"} syncLocalCalls=$syncLocalCalls force=$force gap=${gap}ms"
        )

        // Example: calls at 10000 ms and 11500 ms give a gap of 1500, which is below 2000, so the
        // second call logs a warning. The request is published either way.
        if (gap < MIN_SYNC_INTERVAL_MS && count > 1) {
            SentryLogcatAdapter.w(TAG, "!!! RAPID SYNC TRIGGER: gap=${gap}ms (trigger #$count) — possible loop !!!")
        }

        syncRequests.onNext(SyncRequest(workspaceId, syncLocalCalls, force))
    }

    fun requestSync(
        workspaceId: String? = null,
        syncLocalCalls: Boolean? = null,
        force: Boolean = false,
    ) {
        HttpTelemetry.logDebug(
            "BUG_PARALLEL",
            "requestSync::isCollabMigrationCompleted::${userSettings.isPremium}::isCollabMigrationNeeded::${NetworkChecker.isRestricted(context)} "
        )
        when {
            // A null id goes on to the worker. A non-null id must hold non-whitespace text, so ""
            // or " " reaches the else branch.
            workspaceId == null || workspaceId.isBlank().not() -> {
                // A request from a non-premium user is dropped after logging while NetworkChecker
                // reports restriction.
                if (userSettings.isPremium.not() && NetworkChecker.isRestricted(context)) {
                    HttpTelemetry.logError(
                        "BUG_PARALLEL",
                        "requestSync while isCollabMigrationNeeded: true"
                    )
                    return
                }
                val workPolicy = when {
                    // For unique work, REPLACE cancels matching pending work in favour of this
                    // request. KEEP leaves the matching work in place and ignores this request.
                    force -> ExistingWorkPolicy.REPLACE
                    else -> ExistingWorkPolicy.KEEP
                }
                GlobalSyncWorker.enqueueWorkspaceSync(context, workspaceId, syncLocalCalls, workPolicy)
            }

            else -> {
                HttpTelemetry.logError("BUG_PARALLEL", "GlobalSyncRequestManager : workspaceId is empty")
            }
        }
    }

    private fun runSync(
        workspaceId: String?,
        syncLocalCalls: Boolean?,
        force: Boolean,
    ) {
        requestSync(
            workspaceId = workspaceId,
            syncLocalCalls = syncLocalCalls,
            force = force,
        )
    }

    private fun List<SyncRequest>.pickLatestRequest(): SyncRequest? {
        return selectRequest(this)
    }

    // Prefers a forced request, then one that syncs local calls, else the last one
    private fun selectRequest(items: List<SyncRequest>): SyncRequest? {
        // Example: for [force=false/local=null, force=false/local=true, force=false/local=false],
        // the second request wins. With no forced or local request, the last one wins, and an
        // empty window gives null.
        return items.firstOrNull { it.force }
            ?: items.firstOrNull { it.syncLocalCalls == true }
            ?: items.lastOrNull()
    }
}

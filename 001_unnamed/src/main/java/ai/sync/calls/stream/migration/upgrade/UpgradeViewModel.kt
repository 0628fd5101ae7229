/*
 * Drives the upgrade screen. For premium users, retry finishes at once. For everyone else, it
 * subscribes to the shared upgrade state, mirrors the pause and error streams into LiveData, and
 * waits for the upgrade to reach SUCCEEDED. The first state seen decides whether the worker is
 * enqueued again. On completion the state holder is reset and true is posted to completeLiveData,
 * which isLoading exposes.
 */
package ai.sync.calls.stream.migration.upgrade

import ai.sync.calls.ErrorLogger

import android.content.Context

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import unnamed.BaseViewModel
import unnamed.CallRepositoryContract
import unnamed.CrashReporter
import unnamed.RestoreSyncError
import unnamed.SyncStatusHolder.SyncStatus
import unnamed.UserSessionStorage
import unnamed.ViewStateHolder
import unnamed.workManager
import unnamed.observeOnMainCompletable
import unnamed.observeOnMainObservable

/**
 * Handle UI states for [UpgradeWorker]
 * To start/retry the upgrade call [retry]
 * For observing states use [isLoading], [isRefreshing] and [getError]
 */
class UpgradeViewModel(private val context: Context, private val userSettings: UserSessionStorage, private val upgradeState: CallRepositoryContract) :
    BaseViewModel(), ViewStateHolder {

    private val errorLiveData: MutableLiveData<RestoreSyncError> = MutableLiveData()
    private val extraLiveData: MutableLiveData<Any> = MutableLiveData()
    private val inProgressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val completeLiveData = MutableLiveData<Boolean>()

    private val retryDisposables = CompositeDisposable()

    private fun logUpgradeError(e: Throwable) {
        ErrorLogger.instance.logError("LEADER_MIGRATION", "UpgradeViewModel: upgrade Error", e)
        CrashReporter.report(e)
    }

    private fun logUpgradeEnd() {
        ErrorLogger.instance.logInfo("LEADER_MIGRATION", "UpgradeViewModel: UPGRADE END")
    }

    private fun logUpgradeDispose() {
        ErrorLogger.instance.logDebug("LEADER_MIGRATION", "UpgradeViewModel: upgrade OnDispose")
    }

    /**
     * Called both for premium users and when the awaited upgrade finishes. clear() runs before the
     * completion flag is set.
     */
    private fun onComplete() {
        ErrorLogger.instance.logDebug("LEADER_MIGRATION", "UpgradeViewModel: upgrade onComplete")
        upgradeState.clear()
        completeLiveData.value = true
    }

    /**
     * @return whether the current upgrade state is done; `false` if no state is emitted
     */
    private fun awaitUpgradeSuccess(): Single<Boolean> {
        // Only the first emitted state is checked: SUCCEEDED gives true, while FAILED or NONE
        // gives false. An empty stream also yields false through first(false).
        return upgradeState.state
            .take(1)
            .map { it == SyncStatus.SUCCEEDED }
            .first(false)
    }

    /**
     * Cancels all work and starts the worker with [UpgradeWorker.enqueueUpgrade] on subscribe if
     * - [inProgress] is `false`
     * Completes once the upgrade state is [SyncStatus.SUCCEEDED].
     */
    private fun startUpgradeWithProgress(inProgress: Boolean): Completable {
        return upgradeState.state
            .doOnSubscribe {
                // When the first state was not SUCCEEDED, all WorkManager work is cancelled before
                // the upgrade worker is enqueued again. With true, the existing state is only
                // observed.
                if (!inProgress) {
                    context.workManager
                        .cancelAllWork()
                    UpgradeWorker.enqueueUpgrade(context)
                }
            }
            .distinctUntilChanged()
            .filter { it == SyncStatus.SUCCEEDED }
            .take(1)
            .ignoreElements()
    }

    /**
     * Emits true only after onComplete runs, not while the work is running.
     */
    override fun isLoading(): MutableLiveData<Boolean> = completeLiveData

    /** Use for observing update sync errors */
    override fun getError(): MutableLiveData<RestoreSyncError> = errorLiveData

    override fun isRefreshing(): MutableLiveData<Boolean> = inProgressLiveData

    override fun retry() {
        if (userSettings.isPremium) {
            onComplete()
        } else {
            // Drops subscriptions from any earlier retry so that repeated retries do not stack
            // duplicate observers.
            retryDisposables.clear()
            // The upgrade's pause flag is shown as the refreshing state, on the main thread.
            upgradeState.observeEditable()
                .distinctUntilChanged()
                .observeOnMainObservable()
                .subscribe { inProgressLiveData.value = it }
                .addToCompositeDisposable()
                .addTo(retryDisposables)

            upgradeState.error
                .distinctUntilChanged()
                .observeOnMainObservable()
                .subscribe { errorLiveData.value = it }
                .addToCompositeDisposable()
                .addTo(retryDisposables)

            // The first state decides the inProgress argument. For example, a first state of
            // FAILED gives false, so a fresh worker is started, and the Completable finishes once
            // SUCCEEDED appears. Errors are logged and reported instead of reaching the UI.
            awaitUpgradeSuccess()
                .flatMapCompletable(this::startUpgradeWithProgress)
                .observeOnMainCompletable()
                .doOnComplete(this::logUpgradeEnd)
                .doOnDispose(this::logUpgradeDispose)
                .subscribeBy(onError = this::logUpgradeError, onComplete = this::onComplete)
                .addToCompositeDisposable()
                .addTo(retryDisposables)
        }
    }
}

/*
 * Drives the restore screen by turning the restore state holder's streams into LiveData the UI
 * observes, and by ending on one of two outcomes. startRestore returns at once if the session is
 * dirty. Otherwise it fills the greeting from the profile and mirrors the holder's editable flag
 * and errors into loading and error. It then reads the current sync status once, starts
 * RestoreWorker only if no restore is in progress, and waits for a SUCCEEDED status. Both endings,
 * onComplete and onLoggedOut, clear the holder before they post their LiveData event.
 */
package ai.sync.calls.calls.sync

import ai.sync.calls.HttpTelemetry
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import unnamed.BaseViewModel
import unnamed.RestoreScreenState
import unnamed.CrashReporter
import unnamed.ProfileProvider
import unnamed.ReportActions
import unnamed.ErrorType
import unnamed.SyncError
import unnamed.SyncStatusHolder
import unnamed.TagsStateHolder
import unnamed.UserProfile
import unnamed.UserSessionStorage
import unnamed.getLocalizedString
import unnamed.observeOnMainCompletable
import unnamed.observeOnMainObservable
import unnamed.subscribeCompletableComplete

class RestoreViewModel constructor(
    private val context: Context,
    private val userSettings: UserSessionStorage,
    private val profileUseCase: ProfileProvider,
    private val restoreState: TagsStateHolder,
    private val logoutUseCase: ReportActions
) : BaseViewModel(), RestoreScreenState {
    override val welcomeText = MutableLiveData<String>()
    override val restoringText = MutableLiveData<String>()
    override val loggedOutEvent = MutableLiveData<Unit>()
    override val restoreComplete = MutableLiveData<Boolean>()
    override val error = MutableLiveData<SyncError>()
    private val pendingAction = MutableLiveData<Any>()
    override val loading = MutableLiveData<Boolean>()
    /**
     * Holds the subscriptions made by startRestore, kept apart from interruptDisposables so that
     * clearing one set never disposes the other.
     */
    private val disposables = CompositeDisposable()

    private val interruptDisposables = CompositeDisposable()

    override fun startRestore() {
        // A dirty session skips the restore entirely and goes straight to the completed outcome.
        if (userSettings.isDirty) {
            onComplete()
            return
        }

        // Drops the subscriptions from any earlier call, so calling startRestore again does not
        // leave duplicate observers writing the same LiveData.
        disposables.clear()

        addToCompositeDisposable(
            profileUseCase.getProfile()
                .subscribe {
                    welcomeText.value = buildWelcomeText(it)
                    restoringText.value = context.getLocalizedString(R.string.restoring_text)
                }
        ).addTo(disposables)

        addToCompositeDisposable(
            restoreState
                .observeEditable()
                .distinctUntilChanged()
                .observeOnMainObservable()
                .subscribe {
                    loading.value = it
                }
        ).addTo(disposables)

        addToCompositeDisposable(
            restoreState.error
                .distinctUntilChanged()
                .observeOnMainObservable()
                .subscribe {
                    // The holder's error is mapped to ErrorType by enum name, so ErrorType.valueOf
                    // throws IllegalArgumentException for a name that ErrorType lacks.
                    error.value = SyncError(ErrorType.valueOf(it.name))
                }
        ).addTo(disposables)

        // First decides whether a restore is already running, then waits for it to succeed. Only
        // the success path reaches onComplete.
        addToCompositeDisposable(
            getInProgressSingle()
                .flatMapCompletable { inProgress ->
                    restoreWithProgress(inProgress)
                }
                .observeOnMainCompletable()
                .doOnComplete {
                    HttpTelemetry.ErrorLogger.logInfo(
                        "RESTORE",
                        "RESTORE END"
                    )
                }
                .doOnDispose {
                    HttpTelemetry.ErrorLogger.logDebug(
                        "RESTORE",
                        "restore OnDispose"
                    )
                }
                .subscribeBy({ e ->
                    HttpTelemetry.ErrorLogger.logError(
                        "RESTORE",
                        "restore Error",
                        e
                    )
                    // On error, neither onComplete nor onLoggedOut runs, so the holder is not
                    // cleared and no outcome event is posted.
                    CrashReporter.report(e)
                }, ::onComplete)
        ).addTo(disposables)
    }

    override fun interruptRestore() {
        // Branch order matters: a dirty session completes even when not syncing, and only a
        // syncing session reports the interruption before logging out.
        when {
            userSettings.isDirty -> onComplete()
            !userSettings.isSyncing -> onLoggedOut()
            else -> {
                // Keeps only the newest interruption report, so repeated interrupts do not stack
                // subscriptions.
                interruptDisposables.clear()
                addToCompositeDisposable(
                    logoutUseCase.reportError("restore-interrupted")
                        .subscribeCompletableComplete(::onLoggedOut)
                ).addTo(interruptDisposables)
            }
        }
    }

    private fun buildWelcomeText(profileDC: UserProfile): String {
        // Any exception while formatting the named greeting is swallowed, and a null name also
        // yields null. Both cases fall through to the generic greetings below.
        val text: String? = runCatching {
            if (profileDC.name != null) {
                context.getLocalizedString(R.string.welcome_with_name, profileDC.name)
            } else {
                null
            }
        }.getOrNull()
        // A user who is not new to the app is greeted back.
        return text ?: if (!userSettings.isNewUser) {
            context.getLocalizedString(R.string.welcome_back)
        } else {
            context.getLocalizedString(R.string.welcome)
        }
    }

    private fun getInProgressSingle(): Single<Boolean> {
        // Takes the first emitted status and maps it to isInProgress. If the stream completes
        // without emitting, single(false) yields false, so a new restore is started.
        return restoreState.state.take(1L).map(SyncStatusHolder.SyncStatus::isInProgress).single(false)
    }

    // Starts the restore worker unless one is already running, then waits for a successful state
    private fun restoreWithProgress(inProgress: Boolean): Completable {
        // Skips the first emission, so only a later SUCCEEDED ends the wait. For example, with
        // emissions SUCCEEDED, another status, then SUCCEEDED, completion comes on the third
        // emission.
        return restoreState
            .state
            .skip(1L)
            .doOnSubscribe {
                // The worker is enqueued at subscription time, before any later status arrives,
                // and only when no restore is already in progress, to avoid a second run.
                if (!inProgress) {
                    RestoreWorker.enqueueWork(context)
                }
            }
            .distinctUntilChanged()
.filter { it == SyncStatusHolder.SyncStatus.SUCCEEDED }
            .take(1L)
            .ignoreElements()
    }

    private fun onComplete() {
        HttpTelemetry.ErrorLogger.logDebug(
            "RESTORE",
            "restore onComplete"
        )
        // The holder is cleared before the event is posted, so observers reacting to
        // restoreComplete see a reset holder.
        restoreState.clear()
        restoreComplete.value = true
    }

    private fun onLoggedOut() {
        HttpTelemetry.ErrorLogger.logDebug(
            "RESTORE",
            "restore onLoggedOut"
        )
        restoreState.clear()
        loggedOutEvent.value = Unit
    }
}

/*
 * Turns a tag's auto-save flag on or off. Enabling first asks for the write-contacts permission,
 * while disabling saves at once. Saving logs the change, tracks an analytics event and writes the
 * flag through the repository on the IO scheduler. Back on the main thread it runs the caller's
 * callback and schedules a contacts export. All subscriptions go into one CompositeDisposable, so
 * dispose() cancels any pending request or save.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.phonebook.ExportContactsScheduler

import android.Manifest

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.subscribeBy

class AutoSaveTagPresenter(
    private val tagsUseCase: TagRepository,
    private val exportContactsManager: ExportContactsScheduler,
    private val analyticsTracker: EventTracker2
) {
    /**
     * Once disposed, a CompositeDisposable disposes anything added later right away, so calls
     * after dispose() do no work.
     */
    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.dispose()
    }

    fun setAutoSave(
        rxPermissions: RxPermissions?,
        navigation: Releasable?,
        currentTag: Tag,
        enabled: Boolean,
        onSetAutoSave: () -> Unit
    ) {
        ErrorLogger.instance.logInfo("TAG_BOARD", "onSetAutoSave: ${currentTag.title} : $enabled")
        if (enabled) {
            // The save runs only inside the grant callback, so a denied request writes nothing and
            // triggers no callback.
            requestContactsPermission(rxPermissions, navigation) {
                saveAutoSaveTag(currentTag, enabled, onSetAutoSave)
            }
        } else {
            saveAutoSaveTag(currentTag, enabled, onSetAutoSave)
        }
    }

    /** Requests WRITE_CONTACTS. Invokes `granted` when it is granted, otherwise releases `navigation`. */
    fun requestContactsPermission(
        rxPermissions: RxPermissions?,
        navigation: Releasable?,
        granted: () -> Unit
    ) {
        // With a null rxPermissions the chain short-circuits: nothing is requested, and neither
        // granted nor navigation is touched. Only the first permission result is used.
        rxPermissions?.requestEach(Manifest.permission.WRITE_CONTACTS)
            ?.firstOrError()
            ?.subscribeOnDefaultSingle()
            ?.observeOnMain()
            ?.subscribe(Consumer { result: PermissionResult ->
                if (result.granted) granted() else navigation?.release()
            })
            ?.let(::addDisposable)
    }

    fun saveAutoSaveTag(
        currentTag: Tag,
        enabled: Boolean,
        onSetAutoSave: () -> Unit
    ) {
        ErrorLogger.instance.logInfo("TAG_BOARD", "setAutoSave: ${currentTag.title} : $enabled")
        analyticsTracker.trackEvent(
            if (enabled) "AUTO_SAVE_TAG" else "CANCEL_AUTO_SAVE"
        )
        // doOnComplete runs before onComplete, so the caller's callback fires before the export is
        // scheduled. On error, only the error is logged.
        tagsUseCase
            .saveTag(currentTag, enabled)
            .subscribeOnIo()
            .observeOnMain()
            .doOnComplete { onSetAutoSave.invoke() }
            .subscribeBy(
                onError = { ErrorLogger.instance.logError("onSetAutoSave", throwable = it) },
                onComplete = { exportContactsManager.schedule() }
            )
            .let(::addDisposable)
    }

    /**
     * Returns its argument so it can end a chain with let.
     */
    fun addDisposable(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }
}

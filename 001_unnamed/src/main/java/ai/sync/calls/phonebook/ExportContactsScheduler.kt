package ai.sync.calls.phonebook

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import unnamed.SyncStatusHolder
import unnamed.TagBoardRepository
import unnamed.observeOnMainObservable
import unnamed.subscribeOnDefaultSingle

/**
 * Debounces export requests and starts [ExportContactsToPhonebookWorker] when both checks pass.
 *
 * [scheduleExport] subscribes the pipeline and returns its [Disposable].
 * Call [schedule] whenever an export is needed; rapid successive calls are batched together with
 * a 500ms debounce.
 *
 * [observeSyncStatus] surfaces the phone-book sync status from [ExportContactsToPhonebookWorker].
 */
class ExportContactsScheduler(
    val context: Context,
    private val tagBoardRepository: TagBoardRepository,
    private val exportUseCase: ExportContactsToPhoneBookUseCase,
) {
    /**
     * Triggers sent before scheduleExport subscribes are dropped, because a PublishSubject does
     * not replay.
     */
    private val subject = PublishSubject.create<Unit>()

    fun schedule() {
        subject.onNext(Unit)
    }

    fun observeSyncStatus(): Observable<SyncStatusHolder.SyncStatus> =
        ExportContactsToPhonebookWorker.observeExport(context).share()

    // Alias of [observeSyncStatus]
    fun statusUpdates(): Observable<SyncStatusHolder.SyncStatus> = observeSyncStatus()

    /**
     * Each call adds its own subscription, so calling it twice starts the worker twice per
     * trigger. Only the last trigger of a burst passes, once 500ms pass without another.
     */
    fun scheduleExport(): Disposable = subject
        .debounce(500, TimeUnit.MILLISECONDS)
        .flatMapSingle {
            tagBoardRepository.isExportEnabled()
                .subscribeOnDefaultSingle()
                .onErrorReturnItem(false)
        }
        .filter {
            it
        }
        .flatMapSingle {
            // This runs only when export is enabled. The worker starts only when this also returns
            // true.
            exportUseCase.hasContactsToExport()
                .onErrorReturnItem(false)
        }
        .filter {
            it
        }
        .observeOnMainObservable()
        .subscribe {
            // The worker is started on the main thread.
            ExportContactsToPhonebookWorker.enqueue(context)
        }
}

/*
 * Runs a contact CSV export on demand and reports progress as a loading flag. navigate first
 * checks network availability and shows a toast if there is none. Otherwise it runs the exporter
 * on a background scheduler, emitting true while it runs and false when it ends. On success it
 * hands the result to the IntentHandler on the main thread; errors are logged, reported and shown
 * as a toast.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import android.content.Context
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

class CsvExportViewModel constructor(private val exportUseCase: ContactsExporter, private val context: Context, private val onClearDisposable: Provider<CompositeDisposable>): AfterCallView2 {
    /**
     * A PublishSubject replays nothing, so observers see only loading changes emitted after they
     * subscribe.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()

    override fun observeState(): Observable<Boolean> = loadingSubject

    /**
     * clear disposes any running export but keeps the container usable for later navigate calls.
     */
    override fun close() {
        disposables.clear()
    }

    override fun navigate(navigation: IntentHandler) {
        if (!context.isNetworkAvailable()) {
            context.showToastResource(R.string.text_error_no_internet)
            return
        }

        // Cancels an export still in progress, so this object runs at most one at a time.
        disposables.clear()
        // The subscription goes into both the local container and the one from onClearDisposable,
        // so either can stop it. doFinally also emits false when a run is disposed before it ends.
        exportUseCase.exportContacts()
                .doOnSubscribe { loadingSubject.onNext(true) }
                .doFinally { loadingSubject.onNext(false) }
                .doOnError { loadingSubject.onNext(false) }
                .doOnSuccess { loadingSubject.onNext(false) }
                .subscribeOnDefaultSingle()
                .observeOnMain()
                .subscribeBy(
                        onError = {
                            ErrorLogger.logError("Error", "Couldn't save csv file", it)
                            CrashReporter.report(it)
                            context.showToastResource(R.string.export_error)
                        },
                        onSuccess = {
                            ErrorLogger.logInfo("CSV", "Opening share dialog")
                            navigation.handleIntent(it)
                        })
                .addTo(disposables)
                .addTo(onClearDisposable.get())
    }
}

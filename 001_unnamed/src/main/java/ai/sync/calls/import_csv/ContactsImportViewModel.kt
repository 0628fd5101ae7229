/*
 * Drives a CSV contact import screen. It turns the uploaded file's columns, plus the workspace's
 * custom fields, into mapping rows the user can assign, then submits that mapping. Data moves
 * through BehaviorSubjects wired in init: repository items go to contactsSubject, then
 * mapContactsToFields, then fieldsSubject, then a FieldsLoaded state on stateSubject, which
 * observeProgress exposes. On submit, the upload is sent with the current mapping. If contacts
 * were imported, the code waits briefly for server counts to catch up before publishing
 * ImportedState. A failure becomes an ErrorState whose message is chosen by HTTP status.
 */
package ai.sync.calls.import_csv

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import unnamed.AnalyticsTracker
import unnamed.BaseViewModel
import unnamed.ContactItemStore
import unnamed.CSVFieldItemInfo
import unnamed.CsvFieldItem2
import unnamed.CustomCsvField
import unnamed.CustomField
import unnamed.ErrorResponse
import unnamed.FieldTypeSource
import unnamed.ImportSelectionController
import unnamed.ItemCountSource
import unnamed.LogCategory
import unnamed.Logger
import unnamed.ParcelableField
import unnamed.ParcelableLabel
import unnamed.SendFieldsResponse
import unnamed.SimNumberBinder
import unnamed.UploadCsvImporter
import unnamed.UploadFileResult
import unnamed.WorkspaceManager
import unnamed.activeWorkspaceIdSingle
import unnamed.getLocalizedString
import unnamed.isOnlineObservable
import unnamed.observeContactUpdates
import unnamed.subscribeObservableLogged

/**
 * The selection UI drives this class through the ImportSelectionController methods canSelect,
 * hasSelection and observeProgress.
 */
class ContactsImportViewModel internal constructor(
    private val uploadFileResult: UploadFileResult,
    val context: Context,
    private val fieldMapper: SimNumberBinder,
    private val importContactsUseCase: UploadCsvImporter,
    private val gson: Gson,
    private val analyticsTracker: AnalyticsTracker,
    private val serverUpdatesObserver: ItemCountSource,
    private val workspaceManager: WorkspaceManager,
    private val customFileRepository: ContactItemStore
) : BaseViewModel(), ImportSelectionController {

    /**
     * Each new custom-field list emitted here rebuilds every mapping row in mapContactsToFields.
     */
    private val contactsSubject: BehaviorSubject<List<CustomField>> = BehaviorSubject.create()

    /**
     * currentFields reads this synchronously, so it returns an empty list until the first rows are
     * built.
     */
    private val fieldsSubject: BehaviorSubject<List<CsvFieldItem2>> = BehaviorSubject.create()
    private val stateSubject: BehaviorSubject<ImportState> = BehaviorSubject.create()

    /**
     * replay(1) with refCount shares one upstream subscription and hands a late subscriber the
     * current value at once, so the offline branch in ImportCountPoller completes immediately if
     * the value is already false.
     */
    private val permissionGranted: Observable<Boolean> =
        isOnlineObservable(context).distinctUntilChanged().replay(1).refCount()
    private val states: Observable<ImportState> = stateSubject

    fun currentFields(): List<CsvFieldItem2> = fieldsSubject.value ?: emptyList()

    /**
     * The subscriptions below chain through BehaviorSubjects, which replay their latest value, so
     * a list pushed before the next stage subscribes is not lost.
     */
    init {
        addToCompositeDisposable(
            customFileRepository.observeItems()
                .distinctUntilChanged()
                .doOnNext(ContactsForwarder(contactsSubject)).subscribeObservableLogged(::ignoreContacts)
        )

        addToCompositeDisposable(
            mapContactsToFields()
                .doOnNext(FieldsForwarder(fieldsSubject)).subscribeObservableLogged(::ignoreFields)
        )

        addToCompositeDisposable(
            fieldsSubject.map(FieldsToStateMapper)
                .doOnNext(StateForwarder(stateSubject)).subscribeObservableLogged(::ignoreFieldsState)
        )
    }

    /**
     * The forwarders push each emission into a subject from doOnNext, which is why the subscribe
     * callbacks do nothing.
     */
    private class ContactsForwarder(private val subject: BehaviorSubject<List<CustomField>>) : Consumer<List<CustomField>> {
        override fun accept(t: List<CustomField>) = subject.onNext(t)
    }

    private class FieldsForwarder(private val subject: BehaviorSubject<List<CsvFieldItem2>>) : Consumer<List<CsvFieldItem2>> {
        override fun accept(t: List<CsvFieldItem2>) = subject.onNext(t)
    }

    /**
     * Any change to the rows replaces the current state with FieldsLoaded, even an ErrorState or
     * ImportedState already shown.
     */
    private object FieldsToStateMapper : Function<List<CsvFieldItem2>, ImportState.FieldsLoaded> {
        override fun apply(t: List<CsvFieldItem2>): ImportState.FieldsLoaded = ImportState.FieldsLoaded(t)
    }

    private class StateForwarder(private val subject: BehaviorSubject<ImportState>) : Consumer<ImportState> {
        override fun accept(t: ImportState) = subject.onNext(t)
    }

    companion object {
        private fun ignoreContacts(list: List<CustomField>) = Unit
        private fun ignoreFields(list: List<CsvFieldItem2>) = Unit
        private fun ignoreFieldsState(state: ImportState.FieldsLoaded) = Unit
    }

    /**
     * Because stateSubject is a BehaviorSubject, a new observer gets the latest state at once.
     */
    override fun observeProgress(): Observable<ImportState> = states

    /**
     * Options list every FieldTypeSource except DO_NOT_IMPORT, then one CustomCsvField per custom
     * field, then DO_NOT_IMPORT last. For example, custom fields A and B give built-ins, A, B,
     * DO_NOT_IMPORT. Every row shares this one list.
     */
    private fun mapContactsToFields(): Observable<List<CsvFieldItem2>> {
        return contactsSubject.map { customFields ->
            val options = FieldTypeSource.values().toList()
                .minus(FieldTypeSource.DO_NOT_IMPORT)
                .plus(
                    customFields
                        .map { field -> CustomCsvField(field) }
                )
                .plus(FieldTypeSource.DO_NOT_IMPORT)

            // id keeps the column index from the file, while listPosition is the row's place in
            // this list. The mapped values come from the upload result, not from later binds.
            uploadFileResult.fields.mapIndexed { index, csvParcelableField ->
                CSVFieldItemInfo(
                    id = csvParcelableField.index,
                    listPosition = index,
                    fieldName = csvParcelableField.fieldName,
                    exampleValue = csvParcelableField.exampleValue,
                    mappedValue = csvParcelableField.mappedValue,
                    mappedValueText = csvParcelableField.mappedValue?.getLabel(context)
                        ?: context.getString(R.string.select),
                    mappedValueColor = if (csvParcelableField.mappedValue != null) {
                        // A mapped column shows its label in sim_number color; an unmapped one
                        // shows the select text in colorPrimary.
                        ContextCompat.getColor(context, R.color.sim_number)
                    } else {
                        ContextCompat.getColor(context, R.color.colorPrimary)
                    }
                )
            }.map {
                CsvFieldItem2(
                    info = it,
                    fields = options
                )
            }
        }.distinctUntilChanged()
    }

    /**
     * Binding is a side effect: the label is bound through fieldMapper only when true is returned.
     * A FieldTypeSource with a maxCount is refused once that many rows already use it; the count
     * can include this item. For example, with maxCount 1, a second column cannot take that type.
     * Labels that are neither FieldTypeSource nor CustomCsvField are always refused.
     */
    override fun canSelect(item: CsvFieldItem2, selectedItem: ParcelableLabel): Boolean {
        when {
            selectedItem is FieldTypeSource -> {
                val maxCount = selectedItem.maxCount

                if (maxCount != null && currentFields().count { it.defaultField == selectedItem } >= maxCount) {
                    return false
                }
                fieldMapper.bind(item, selectedItem)
                return true
            }
            selectedItem is CustomCsvField -> {
                fieldMapper.bind(item, selectedItem)
                return true
            }
            else -> return false
        }
    }

    /**
     * Sends the current column mapping. The file's tag and board column are kept.
     */
    private fun submitFields() {
        Logger.log(LogCategory.IMPORT_CSV, { "sendFields" })

        disposeOnCleared(
            importContactsUseCase.sendUploadedFile(
                uploadFileResult.copy(
                    fields = currentFields().map {
                        // copy replaces only the fields, turning each row's start, type, name and
                        // defaultField into a ParcelableField.
                        ParcelableField(it.start, it.type, it.name, it.defaultField)
                    }
                )
            )
                .flatMap { response ->
                    buildImportCompletableFor(response.contactsImportedCount).toSingle { response }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = ::handleImportSuccess,
                    onError = ::handleImportError
                )
        )
    }

    /**
     * defer builds the chain at subscription time. A count of zero or less completes at once, with
     * no workspace lookup or polling. For example, importedCount 3 waits for the active workspace
     * id and then polls.
     */
    private fun buildImportCompletableFor(importedCount: Int): Completable {
        return Completable.defer {
            if (importedCount <= 0) {
                Completable.complete()
            } else {
                workspaceManager.activeWorkspaceIdSingle()
                    .flatMapCompletable(ImportCountPoller(this, importedCount))
            }
        }
    }

    /**
     * Returns false while any row still lacks a defaultField. Otherwise it starts the upload and
     * emits IdleState at once; ImportedState or ErrorState follows later from the main thread.
     */
    override fun hasSelection(): Boolean {
        if (currentFields().any { it.defaultField == null }) {
            return false
        }
        submitFields()
        stateSubject.onNext(ImportState.IdleState)
        return true
    }

    // Completes once the server reports at least the imported count or the device goes offline, waiting at most 15 seconds.
    private class ImportCountPoller(
        private val viewModel: ContactsImportViewModel,
        private val importedCount: Int
    ) : Function<String, CompletableSource> {
        /**
         * The first of the two sources to complete wins. The timeout error, and any error from
         * either source, is swallowed by onErrorComplete, so polling never turns a successful send
         * into an error.
         */
        override fun apply(t: String): CompletableSource {
            val offlineCompletable = viewModel.permissionGranted
                .filter(IsFalsePredicate)
                .take(1)
                .ignoreElements()
            return viewModel.serverUpdatesObserver.observeContactUpdates(t)
                .filter(CountAtLeastPredicate(importedCount))
                .take(1)
                .ignoreElements()
                .ambWith(offlineCompletable)
                .timeout(15, TimeUnit.SECONDS)
                .onErrorComplete()
        }

        /**
         * Passes only false values, so the offline branch completes on the first false.
         */
        private object IsFalsePredicate : Predicate<Boolean> {
            override fun test(t: Boolean): Boolean = !t
        }

        /**
         * With minCount 5, the counts 3 and 4 are skipped and 5 or more completes the wait.
         */
        private class CountAtLeastPredicate(private val minCount: Int) : Predicate<Int> {
            override fun test(t: Int): Boolean = t >= minCount
        }
    }

    private fun handleImportSuccess(response: SendFieldsResponse) {
        Logger.log(LogCategory.IMPORT_CSV, { "onSuccess contactsImportedCount ${response.contactsImportedCount}" })
        // Recorded only after the server accepted the mapping and the count wait has ended.
        analyticsTracker.trackEvent("IMPORT_CSV_COMPLETE")
        stateSubject.onNext(ImportState.ImportedState(response.contactsImportedCount))
    }

    /**
     * Errors that are not HTTP errors have a null code and fall through to the check-connection
     * message.
     */
    private fun handleImportError(error: Throwable) {
        Logger.log(LogCategory.IMPORT_CSV, { "onError body ${error as? HttpException}" })
        // The body is read here once, because ResponseBody.string() consumes it, and it is reused
        // for the 400 parse below.
        val errorBody = (error as? HttpException)?.response()?.errorBody()?.string()
        Logger.log(LogCategory.IMPORT_CSV, { "onError body $errorBody" })

        val errorCode = (error as? HttpException)?.code()

        val message = when {
            errorCode == 500 -> context.getLocalizedString(R.string.something_went_wrong)
            errorCode == 411 -> "content_length_header_required"
            errorCode == 400 -> {
                // A null or unparsable-to-null body, or an empty errors list, gives a null
                // errorMessage and so the generic message.
                val errorMessage = gson.fromJson(
                    errorBody,
                    ErrorResponse::class.java
                )?.errors?.firstOrNull()?.message
                if (errorMessage == "Invalid tag name. Not found") {
                    "Invalid tag name. Not found"
                } else {
                    context.getLocalizedString(R.string.something_went_wrong)
                }
            }
            else -> context.getLocalizedString(R.string.something_went_wrong_check_connection)
        }

        // The state carries the original throwable along with the message shown.
        stateSubject.onNext(ImportState.ErrorState(message, error))
    }
}

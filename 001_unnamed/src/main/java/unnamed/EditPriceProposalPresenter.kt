/*
 * Drives a screen that previews and saves a price proposal as a PDF file. On construction it
 * publishes the formatted title and the starting preview uri. It then waits for the first non-null
 * proposal settings, loads the contact's extended data on the io scheduler when there is a contact
 * id, builds the document with mapper and exports it to a file. Each new file replaces
 * editState.pdfUri, which is mutable state shared with the save flow, and the previous file is
 * deleted in the background. Save requests from openSettings and refresh pass through a throttled
 * subject into saveUseCase, and handleResult then notifies the listener with the current file uri
 * and emits closeEvent.
 */
package unnamed

import ai.sync.calls.AppLogger
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toFile
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit

class EditPriceProposalPresenter(
    private val context: Context,
    private val editState: ProposalPdfState,
    private val mapper: PdfGenerator,
    private val saveUseCase: SaveProposalUseCase,
    private val contactInfoUseCase: ContactInfoUseCase,
    observeSettingsUseCase: PriceProposalProvider,
    pdfGenerator: PdfExporter,
    val args: Arguments,
) : BaseViewModel(), PhotoPickerContract {
    private var listener: ProposalActionListener2? = null

    private val progressEvent = UnitSignal()
    private val messageEvent = UnitSignal()

    private val uriLiveData: MutableLiveData<Uri> = MutableLiveData<Uri>()
    private val titleLiveData = MutableLiveData<String>()
    private val saveFlagSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val uriSubject: PublishSubject<Uri> = PublishSubject.create()

    data class Arguments(
        val proposal: PriceProposalPreview,
        val uri: Uri,
        val number: Int,
        val isDraft: Boolean,
        val isDuplicate: Boolean,
    ) : Parcelable {

        // Holds the proposal contact's id, not a display title; init uses it as the contact uuid
        // and skips the contact lookup when it is null.
        val title = proposal.contact?.id

        // Must read in the same order writeToParcel writes: proposal, uri, number, isDraft,
        // isDuplicate.
        constructor(parcel: Parcel) : this(
            PriceProposalPreview.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(Uri::class.java.classLoader) as Uri,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            proposal.writeToParcel(this, flags)
            writeParcelable(uri, flags)
            writeInt(number)
            writeInt(if (isDraft) 1 else 0)
            writeInt(if (isDuplicate) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments = Arguments(parcel)
            override fun newArray(size: Int): Array<Arguments?> = arrayOfNulls(size)
        }
    }

    init {
        // errorMessage is backed by titleLiveData, so this is where the formatted proposal title
        // is delivered.
        errorMessage.setValue(
            ProposalTitleFormatter.formatProposalTitle(context, args.number, args.proposal.title),
        )
        photoUri.setValue(args.uri)

        // The filter drops empty settings, and take(1) means the PDF is generated from the first
        // non-null settings value only.
        observeSettingsUseCase.observeProposal(editState.proposalId)
            .filter { it.get() != null }
            .distinctUntilChanged()
            .take(1L)
            .map { Triple(args.proposal, it, args.number) }
            .observeOn(Schedulers.io())
            .flatMapSingle {
                // With no contact id, a wrapped null is passed on, so createPdf receives a null
                // contact instead of the stream failing.
                val contactUuid = args.title
                val contact: Single<Maybe2<ContactExtendedData>> =
                    if (contactUuid == null) Single.just(Maybe2.of(null))
                    else contactInfoUseCase.getContactExtendedData(contactUuid).map { data -> Maybe2.of(data) }
                contact.map { contact ->
                        mapper.createPdf(it.first, it.second.get(), it.third, contact.get())
                    }
            }
            .distinctUntilChanged()
            .map { pdfGenerator.exportToPdf(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Companion::logError,
                onNext = ::onPdfCreated,
            )
            .addToCompositeDisposable()

        // Each replaced PDF file is deleted in the background
        uriSubject
            .flatMapCompletable(DeleteUriMapper)
            .subscribeOnDefault()
            .onErrorComplete()
            .subscribe()
            .addToCompositeDisposable()

        // throttleFirst passes the first request and drops any others within 400 ms. For example,
        // taps at 0 ms and 300 ms save once, and a tap at 450 ms saves again.
        saveFlagSubject
            .throttleFirst(SAVE_DELAY, TimeUnit.MILLISECONDS)
            .flatMapSingle { isDraft ->
                saveUseCase.save(isDraft)
                    .subscribeOnDefaultSingle()
                    .map { proposalUuid -> proposalUuid to isDraft }
                    .materializeSingle()
            }
            .dispatchResultErrors()
            .observeOnMainObservable()
            .subscribe { (uuid, isDraft) ->
                handleResult(uuid, isDraft)
            }
            .addToCompositeDisposable()
    }

    override fun setCallback(callback: ProposalActionListener2?) {
        listener = callback
    }

    /**
     * saveEvent is the progressEvent signal; close() emits it, while closeEvent fires only from
     * handleResult.
     */
    override val saveEvent: UnitSignal = progressEvent

    override val closeEvent: UnitSignal = messageEvent

    override fun close() {
        saveEvent.emit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Requests a save with isDraft = true, which handleResult routes to onAttachmentOpened.
     */
    override fun openSettings() {
        saveFlagSubject.onNext(true)
    }

    /**
     * Requests a save with isDraft = false, which handleResult routes to onAttachmentShared.
     */
    override fun refresh() {
        saveFlagSubject.onNext(false)
    }

    /**
     * Clears pdfUri before deleting, so a later handleResult finds no uri and skips the listener.
     * The deletion runs off the main thread and ignores errors.
     */
    override fun dismiss() {
        val uri = editState.pdfUri
        editState.pdfUri = null
        Completable.fromAction {
            uri?.toFile()?.delete()
        }
            .subscribeOnDefault()
            .onErrorComplete()
            .subscribe()
    }

    override fun hideLoading() {
        listener?.onContactSelected(editState.contactId, editState.proposalId)
    }

    override val errorMessage: MutableLiveData<String>
        get() = titleLiveData

    override val photoUri: MutableLiveData<Uri>
        get() = uriLiveData

    /**
     * When pdfUri is null, neither listener callback runs, but closeEvent is still emitted.
     */
    fun handleResult(uuid: String, isDraft: Boolean) {
        editState.pdfUri?.let { savedUri ->
            if (isDraft) {
                listener?.onAttachmentOpened(savedUri, uuid)
            } else {
                listener?.onAttachmentShared(savedUri, uuid)
            }
        }
        closeEvent.emit()
    }

    private fun onPdfCreated(file: File) {
        val uri = Uri.fromFile(file)
        // Queues the previous file's uri for background deletion before state is pointed at the
        // new file.
        uriSubject.onNext(editState.pdfUri!!)
        editState.pdfUri = uri
        photoUri.setValue(uri)
    }

    companion object {
        private const val SAVE_DELAY = 400L

        private fun logError(e: Throwable) {
            AppLogger.instance.logError("Error", "Error", e)
        }

        /**
         * Deletes the file behind a uri; toFile accepts only file-scheme uris.
         */
        private object DeleteUriMapper : Function<Uri, CompletableSource> {
            override fun apply(t: Uri): CompletableSource = Completable.fromAction { t.toFile().delete() }
        }
    }
}

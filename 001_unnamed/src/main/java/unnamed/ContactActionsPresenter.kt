/*
 * Turns user actions on archived contacts into RxJava pipelines that are built once in init. The
 * public methods only push values into PublishSubjects, and the init subscribers do the work off
 * the main thread and deliver results on it. Resume and sync signals reload the archived list into
 * contactLiveData. Each delete or move result that reaches the main thread fires
 * syncContactsRequest, so it triggers a reload. The view given to registerListener receives
 * confirmation, removal and dial requests.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ContactActionsPresenter(
    val context: Context,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removeContactUseCase: RemoveContactUseCase,
    private val mapper: ContactListBuilder,
    private val moveContactToBoardColumnUseCase: MoveContactsController
) : BaseViewModel(), ContactDetailViewModel {

    private var view: ContactActions? = null
    override val contactLiveData = MutableLiveData<ArchivedContactsList>()
    override val finishEvent = UnitSignal()

    private val loadEventSubject = PublishSubject.create<ArchivedContactsList>()
    private val deleteEventSubject = PublishSubject.create<String>()
    override val updatesLiveData = MutableLiveData<ContactDialogRequest>()

    private val deleteRequest = PublishSubject.create<String>()
    private val moveRequest = PublishSubject.create<Triple<String, String?, String>>()

    private val resumeEventSource = PublishSubject.create<Unit>()
    private val syncContactsRequest = PublishSubject.create<Unit>()

    init {
        // Within this class, this subscription is the only place contactLiveData is set, and its
        // values come after observeOnMain, so setValue runs on the main thread.
        loadEventSubject.hide().subscribeObservableLogged(contactLiveData::setValue)
            .addToCompositeDisposable()

        // Resume and sync signals share one reload. Debounce turns a burst into one load 200 ms
        // after the last signal: onResume followed 50 ms later by a sync gives a single load.
        // switchMapSingle drops a load still running when a newer one starts.
        val dbStateEvents = resumeEventSource.mergeWith(syncContactsRequest)
            .debounce(200, TimeUnit.MILLISECONDS)
            .switchMapSingle {
                buildContactsState()
            }
            .hide()

        dbStateEvents
            .materializeObservable()
            .dispatchResultErrors()
            .observeOnMain()
            .subscribe { event ->
                loadEventSubject.onNext(event)
            }
            .addToCompositeDisposable()

        // flatMapSingle runs deletes side by side and never cancels one for another.
        val deleteActionEvents = deleteRequest.flatMapSingle { deleteContact ->
            deleteContactRx(deleteContact).subscribeOnDefault().toSingleDefault(Unit)
        }

        deleteActionEvents
            .materializeObservable()
            .dispatchResultErrors()
            .observeOnMain()
            .doOnNext { syncContactsRequest.onNext(Unit) }
            .subscribe()
            .addToCompositeDisposable()


        // Ids from deleteContact become a move-state lookup whose result goes to updatesLiveData,
        // and a newer id discards a pending lookup.
        val moveActionDefaultEvents = deleteEventSubject.switchMapSingle { contactId ->
            moveContactToBoardColumnUseCase.getMoveStateByUuid(contactId).subscribeOnDefaultSingle()
        }

        moveActionDefaultEvents.materializeObservable()
            .dispatchResultErrors()
            .observeOnMain()
            .subscribe {
                updatesLiveData.setValue(it)
            }
            .addToCompositeDisposable()


        // Moves run on the IO scheduler and the moveContact result is replaced by Unit. On the
        // main thread the reload is requested before the toast is shown.
        val moveActionEvents = moveRequest
            .observeOnIo()
            .flatMapSingle {
                moveContactToBoardColumnUseCase
                    .moveContact(it.first, it.second, it.third).ignoreElement().toSingleDefault(Unit)
            }

        moveActionEvents.materializeObservable()
            .dispatchResultErrors()
            .observeOnMain()
            .doOnNext { syncContactsRequest.onNext(Unit) }
            .subscribe {
                context.showToastResource(R.string.done)
            }
            .addToCompositeDisposable()
    }

    /**
     * Only archived contacts reach the mapper, and the pair from pairWithSourceValue is
     * destructured into ArchivedContactsList.
     */
    private fun buildContactsState(): Single<ArchivedContactsList> {
        return contactInfoUseCase.getAllContacts()
            .map { contacts -> mapper.buildContactList(contacts.filter { it.isArchived }) }
            .pairWithSourceValue()
            .map { (contacts, duplicates) ->
                ArchivedContactsList(contacts, duplicates)
            }
            .onErrorSingle()
            .subscribeOnDefaultSingle()
    }

    /**
     * andThen subscribes deleteCall only after removeContact completes, so a failed removal skips
     * the call deletion.
     */
    private fun deleteContactRx(contactUuid: String): Completable {
        return removeContactUseCase.removeContact(contactUuid)
            .andThen(deleteCallUseCase.deleteCall(contactUuid))
            .handleCompletable()

    }

    override fun registerListener(h: ContactActions?) {
        this.view = h
    }

    override fun deleteContact(uuid: String) {
        deleteEventSubject.onNext(uuid)
    }

    /**
     * fromColumnId is not forwarded; the triple holds uuid, workspace id and target column.
     */
    override fun moveContact(uuid: String, contactWorkspaceId: String?, fromColumnId: String?, toColumnId: String) {
        moveRequest.onNext(
            Triple(
                uuid,
                contactWorkspaceId,
                toColumnId
            )
        )
    }

    override fun onBackClicked() {
        finishEvent.emit()
    }

    /**
     * Deletion waits for the view's confirmation callback, so with no registered view nothing is
     * deleted.
     */
    override fun loadContact(uuid: String) {
        view?.confirmContactAction(uuid) {
            deleteRequest.onNext(uuid)
        }
    }

    override fun onResume() {
        resumeEventSource.onNext(Unit)
    }

    override fun toggleFavorite(uuid: String) {
        view?.removeContact(uuid)
    }

    /**
     * A null workspace id is passed on as an empty string.
     */
    override fun addContact(contact: ContactListItems2.ContactWithTags) {
        view?.dialPhoneNumber(
            contact.contactUuid,
            contact.workspaceId.orEmpty(),
            phoneNumberHelper.formatNumber(contact.phone)
        )
    }
}

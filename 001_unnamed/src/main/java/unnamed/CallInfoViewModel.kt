/*
 * Backs the call-info screen around one loaded contact, which only a successful link-change load
 * sets. Until then the save, delete, move, refresh and business-card actions do nothing, while
 * call and SMS can still use the phone from the arguments. The view and permission helper are
 * injected from outside and are also handed to the business-card delegate, so both post to the
 * same screen. Saving is two-step: a granted write permission queues a (contact, account) pair on
 * a subject, and the init pipeline adds notes and tags to it and writes it to the phonebook.
 * Subscriptions go into the base composite, and onCleared also disposes the delegate.
 */
package unnamed

import ai.sync.calls.logging.EventLog
import ai.sync.calls.menu.settings.domain.UpdateSettingsUseCase
import ai.sync.calls.phonebook.DeviceContactSaver
import android.Manifest
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.PublishSubject

class CallInfoViewModel(
    private val context: Context,
    private val contactInfoUseCase: ContactManager,
    private val args: CallInfoArgs,
    private val contactLinkChanges: ContactLinkChanges,
    private val contactNoteRepository: ContactNoteRepository,
    private val tagsUseCase: ContactTagsManager,
    private val saveContactToPhonebookUseCase: DeviceContactSaver,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val analyticsTracker: AnalyticsTracker2,
    private val userSettingsRepository: UserSettingsRepository,
    private val appSettingsRepository: SettingsRepository,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val removeContactUseCase: RemoveContactUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase,
    private val moveContactToBoardColumnUseCase: MoveContactsController,
    private val archiveContactUseCase: ArchiveContactUseCase,
    private val sendBusinessCardDelegate: BusinessCardDelegate,
    private val contactUsedUseCase: ContactRepository3,
) : BaseViewModel(), CallInfoContract {

    /**
     * Null until setPermissionHelper runs; while null, requestWritePermission returns early and no
     * save is queued.
     */
    private var permissions: RxPermissions? = null
    /**
     * Set through setCallInfoNavigation; every view call uses a safe call, so actions taken while
     * it is null are silently dropped.
     */
    private var view: CallInfoView? = null

    private val titleLiveData = MutableLiveData<String>()
    private val alphaLiveData = MutableLiveData<Float>()
    private val contactUuidArg = args.contactUuid
    private val saveSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * A hot subject with no replay: only pairs emitted after the init subscription reach the save
     * pipeline.
     */
    private val moveSubject: PublishSubject<Pair<Contact, SystemContactsAccount>> = PublishSubject.create<Pair<Contact, SystemContactsAccount>>()

    private val sharedContactHolder = UnitSignal()
    /**
     * Assigned only by a successful link-change load; a failed load leaves the previous value in
     * place.
     */
    private var contact: Contact? = null

    init {
        // The lambda reads phoneNumber when the delegate asks for it, so it picks up the contact's
        // phone once the contact has loaded.
        sendBusinessCardDelegate.messageProvider = { phoneNumber.orEmpty() }

        // With an empty uuid argument no loading subscription is made, so contact stays null for
        // the whole screen.
        if (contactUuidArg.isNotEmpty()) {
            contactLinkChanges.changes
                .flatMapSingle { link ->
                    Logger11.log(LogCategory.CONTACTS, { "contactLinkChanges ${link.contactUuid}" })
                    // Errors are wrapped as Resource.Error on the inner single, so one failed
                    // lookup does not end the outer change stream.
                    getContactInfoUseCase().getContactByUuid(link.contactUuid)
                        .map<Resource<Contact>> { Resource.Success(it) }.onErrorReturn { Resource.Error(it) }.subscribeOnIo()
                }
                .subscribeObservableLogged { result ->
                    if (result is Resource.Success<Contact>) {
                        val loaded = result.data
                        contact = loaded
                        // saveSuccess reflects whether the loaded contact already exists in the
                        // address book.
                        getSaveSuccess().setValue(loaded.existInAddressBook)
                    } else {
                        // A failed load fires the shared unit signal exposed by getActions.
                        getActions().emit()
                    }
                }
                .also(::addToCompositeDisposable)
        }

        // Each queued (contact, account) pair is enriched with notes and tags and then written to the phonebook
        moveSubject.observeOnIo().switchMapSingle { (contact, account) ->
            Single.just(contact)
                .flatMap { contact -> Singles.zip(getContactInfoSingle(), getTagsSingle()).map { (contactNotes, tags) -> contact.copy(tags = tags, notes = contactNotes) } }
                .flatMap { contact -> saveContactToPhonebookUseCase.saveContact(contact, account).toSingle { true }.onErrorReturn { false } }
        }.subscribeObservableLogged { saved ->
            if (saved) {
                // Failed phonebook writes become false and produce no UI feedback; switchMapSingle
                // also drops a save still in progress when a newer pair arrives.
                getSaveSuccess().setValue(true)
                EventLog.logDebug("CallInfoViewModel", "Contact saved")
                context.showToastResource(R.string.contact_was_saved_successfully)
            }
        }.also(::addToCompositeDisposable)
    }

    /**
     * Copies the contact into the current workspace without syncing immediately, archives the
     * copy, and then offers a one-item snackbar whose action passes the copy's uuid and archive
     * handle to archiveContact, which restores it.
     */
    override fun loadContactHandle(contactUuid: String) {
        contactUsedUseCase.copyContact(ContactCopyRequest(contactUuid), ContactRepository3.ContactUseSource.MakeCopyInCurrentWorkspace, syncImmediately = false)
            .flatMap { uuid ->
                archiveContactUseCase
                    .archiveContact(uuid)
                    .map { handle -> handle to uuid }
            }
            .subscribeSingleLogged { (handle, uuid) ->
                view?.showArchivedSnackBar(1) { archiveContact(uuid, handle) }
            }
            .also(::addToCompositeDisposable)
    }


    /**
     * Sorted newest first because the comparator swaps its operands, so createdAt 5 comes before
     * 3; keyed by the uuid argument, not the loaded contact.
     */
    fun getContactInfoSingle(): Single<List<ContactRecord>> =
        contactNoteRepository
            .getNotesByContact(contactUuidArg)
            .map { list -> list.sortedWith { a, b -> compareValues(b.createdAt, a.createdAt) } }

    /**
     * Keyed by the uuid argument, like the notes query.
     */
    fun getTagsSingle(): Single<List<CollabTag>> =
        tagsUseCase.getCallerTags(contactUuidArg)

    override fun onContactShared(sharedContact: ShareContact) =
        sendBusinessCardDelegate.shareContactWithCancel(sharedContact)

    /**
     * Persists the preference, then always flags the contact with doNotShow true, whichever choice
     * was made.
     */
    override fun onDoNotShowAgain(contactUuid: String, doNotShowThisAgain: Boolean) {
        appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowThisAgain)
        deleteContact(contactUuid, true)
    }

    override fun sendSms() {
        phoneNumber?.also { number -> view?.sendSms(number, "") }
    }

    override fun getAccount(): SystemContactsAccount? = userSettingsRepository.getAccount()

    /**
     * Needs a loaded contact; the move use case computes the board state, which is shown in the
     * view's dialog.
     */
    override fun onRefreshContact() {
        val contact = this.contact ?: return
        Logger11.log(LogCategory.CONTACTS, { "moveTo contact $contact" })
        moveContactToBoardColumnUseCase
            .getMoveState(contact)
            .subscribeSingleLogged { result -> view?.showDialog(result) }
            .also(::addToCompositeDisposable)
    }

    override fun getView(): CallInfoView? = view

    fun getPermissions() = permissions
    /**
     * Flags the contact through setNotShow and shows the done toast only on completion.
     */
    fun deleteContact(contactUuid: String, doNotShow: Boolean) =
        contactInfoUseCase.setNotShow(contactUuid, doNotShow)
            .subscribeCompletableComplete(::showDoneMessage)
            .also(::addToCompositeDisposable)

    private fun showDoneMessage() {
        context.showToastResource(R.string.done)
    }

    /**
     * Calls restoreContact with the undo handle from an earlier archive.
     */
    fun archiveContact(contactUuid: String, handle: ArchiveContactUseCase.UndoHandle) {
        archiveContactUseCase.restoreContact(contactUuid, handle)
            .subscribeIoAndObserveMain()
            .also(::addToCompositeDisposable)
    }

    /**
     * fromColumnId is only logged; the move uses the loaded contact's uuid and workspace and the
     * target column.
     */
    override fun onItemMoved(fromColumnId: String?, toColumnId: String) {
        EventLog.logWarning("BOARD", "onItemMoved $fromColumnId :: $toColumnId")
        contact?.also { contact ->
            moveContactToBoardColumnUseCase
                .moveContact(
                    contactUuid = contact.uuid,
                    contactWorkspaceId = contact.workspaceId,
                    toColumnId = toColumnId,
                )
                .subscribeSingleLogged { context.showToastResource(R.string.done) }.also { addToCompositeDisposable(it) }
        }
    }


    override fun setCallInfoNavigation(value: CallInfoView?) {
        sendBusinessCardDelegate.view = value
        view = value
    }

    /**
     * If confirmation is switched off, the contact is flagged directly; otherwise the profile
     * opens instead.
     */
    override fun onDelete() {
        contact?.also { contact ->
            val uuid = contact.uuid
            if (appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
                deleteContact(uuid, true)
            } else {
                view?.openContactProfile(uuid)
            }
        }
    }

    override fun getActions(): UnitSignal = sharedContactHolder

    /**
     * The analytics event is tracked even when no contact is loaded or the permission is denied.
     */
    override fun onSaveContact(
        account: SystemContactsAccount,
    ) {
        contact?.also { contact -> requestWritePermission { moveSubject.onNext(contact to account) } }
        analyticsTracker.trackEvent("SAVE_CONTACT_MANUALLY")
    }


    /**
     * Dials the formatted number and tracks the event only when a number exists.
     */
    override fun call() {
        phoneNumber?.also { number ->
            view?.call(phoneNumberHelper.formatNumber(number))
            analyticsTracker.trackEventParams("CALL", mapOf("screen" to "contact_info"))
        }
    }

    override fun setPermissionHelper(value: RxPermissions?) {
        sendBusinessCardDelegate.permissionHelper = value
        permissions = value
    }

    override fun setSettings(value: SystemContactsAccount?) = updateSettingsUseCase.setSettings(value)

    /**
     * Removes the contact, then its calls, in that order; the screen closes only after both
     * complete.
     */
    override fun delete() {
        contact?.also { contact ->
            view?.showConfirmationDialog { result ->
                if (result) {
                    removeContactUseCase.removeContact(contact.uuid)
                        .andThen(deleteCallUseCase.deleteCalls(contact.uuid))
                        .toSingleDefault(true)
                        .subscribeSingleLogged { view?.closeScreen() }
                        .also(::addToCompositeDisposable)
                }
            }
        }
    }

    /**
     * type is not used; the delegate requests permission before sending.
     */
    override fun sendSms(
        receivers: List<SmsReceiver>,
        message: String,
        type: MessageType,
    ) = sendBusinessCardDelegate.requestPermissionThenSend(receivers, message)

    override fun setAlpha(alpha: Float) = getAlpha().setValue(alpha)

    override fun getTitle(): MutableLiveData<String> = titleLiveData

    override fun getAlpha(): MutableLiveData<Float> = alphaLiveData

    override fun getSaveSuccess(): MutableLiveData<Boolean> = saveSuccessLiveData

    /**
     * Returns null when no permission helper is set; if permission is denied, the view's
     * permission snackbar is shown instead of running granted.
     */
    fun requestWritePermission(granted: () -> Unit): Disposable? {
        val permissions = getPermissions() ?: return null
        return permissions.requestPermissions(arrayOf(Manifest.permission.WRITE_CONTACTS)) { result ->
            if (result.granted) {
                granted()
            } else {
                view?.showSmsPermissionSnackBar()
            }
        }?.let { addToCompositeDisposable(it) }
    }

    fun showContactSharePermission(contact: Contact) =
        sendBusinessCardDelegate.shareContact(contact, phoneNumber)

    override fun onCleared() {
        super.onCleared()
        sendBusinessCardDelegate.dispose()
    }

    override fun setTitle(title: String) = getTitle().setValue(title)

    override fun onContactPhone(contactUuid: String) {
        view?.openContact(contactUuid)
    }

    override fun sendBusinessCard() {
        contact?.also(::showContactSharePermission)
    }

    fun getContactInfoUseCase() = contactInfoUseCase

    /**
     * A non-empty phone argument wins; otherwise the loaded contact's first phone, or null.
     * Example: phone "" and phones ["a","b"] gives "a".
     */
    val phoneNumber: String?
        get() = if (args.phone.isNotEmpty()) {
            args.phone
        } else {
            contact?.phones?.firstOrNull()
        }

}

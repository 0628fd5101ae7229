package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.billing.ui.PriceProposalLauncher
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The after-call screen's view model: the caller of args.phoneNumber as the active workspace holds it, and the actions on it. */
class AfterCallPresenter(
    private val args: CallArguments,
    private val context: Context,
    private val contacts: ContactsRepository,
    private val contactManager: ContactManager,
    private val workspacePrefs: WorkspacePrefs,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val displayFormatter: ContactDisplayFormatter,
    private val callRepository: CallRepository2,
    private val boardUseCase: CollabBoardUseCase,
    private val boardStateMapper: ContactBoardStateMapper,
    private val priceProposalLauncher: PriceProposalLauncher,
    val activeCall: EventStreamHolder,
) : BaseViewModel(), AfterCallViewModel {

    data class CallArguments(val phoneNumber: String?)

    private val number = args.phoneNumber.orEmpty()
    private val contactSubject = BehaviorSubject.createDefault<Maybe<Contact>>(Maybe2.of(null))
    private var navigation: ContactCallContract? = null

    /** The tabs the user selects, for the tabs' view models. */
    val tabSelection = TabSelectionRelay()

    /** The caller's contact once loaded, null for an unknown number. */
    val contact: Contact? get() = contactSubject.value?.get()

    override val iconState = MutableLiveData<IconState>(IconState.UnknownIcon)
    override val contactName = MutableLiveData(phoneNumberHelper.formatNumber(number))
    override val isBadgeVisible = MutableLiveData(false)
    override val nameColor = MutableLiveData(ContextCompat.getColor(context, R.color.gray_label))
    override val isEditHighlighted = MutableLiveData(true)
    override val isDoNotShowChecked = MutableLiveData(false)
    override val subtitle = MutableLiveData("")
    override val phone = MutableLiveData(phoneNumberHelper.formatNumber(number))
    override val spamReportsCount = MutableLiveData(0)
    override val indicatorColor = MutableLiveData(ContextCompat.getColor(context, R.color.gray_label))
    override val isTagsVisible: Observable<Boolean> = contactSubject.map { it.get() != null }
    override val tags = MutableLiveData<List<TagItem>>(emptyList())
    override val details = MutableLiveData("")
    override val callType = MutableLiveData(CallType.NONE)
    override val tabs = MutableLiveData(AfterCallTabState(listOf(AfterCallTab.NOTE), AfterCallTab.NOTE))
    override val screenState = MutableLiveData(AfterCallViewModel.ScreenState.TABS)
    override val openScreenEvent = SingleLiveEvent<NoteArgs>()
    override val menuItems = SingleLiveEvent<List<AfterCallViewModel.ContactMenuItem>>()
    override val isBlockVisible = MutableLiveData(false)
    override val infoText = SingleLiveEvent<String?>()
    override val isBackVisible = MutableLiveData(false)
    override val moveToTitle = MutableLiveData<String?>()
    override val isCallVisible: Observable<Boolean> = Observable.just(number.isNotBlank())
    override val callButtonText: Observable<String> = Observable.just(context.getString(R.string.call))
    override val closeEvent = UnitSignal()

    init {
        load()
        activeCall.subscribe().disposeOnCleared()
    }

    private fun load() {
        val digits = phoneNumberHelper.toDigits(number)
        ContactLookup.lookup(contacts, workspacePrefs, digits).subscribeSingleLogged { found ->
            contactSubject.onNext(found)
            bindContact(found.get())
        }.disposeOnCleared()
        callRepository.getLastCallByPhone(digits).toMaybe().onErrorComplete().subscribeMaybeLogged { call ->
            callType.value = call.callType
            details.value = DateUtils.getRelativeTimeSpanString(call.callDate.toMillis()).toString() + " · " +
                DateUtils.formatElapsedTime(call.duration.toLong())
        }.disposeOnCleared()
    }

    private fun bindContact(contact: Contact?) {
        iconState.value = if (contact == null) IconState.UnknownIcon else displayFormatter.contactItemFor(contact)
        contactName.value = contact?.getDisplayName()?.ifBlank { null } ?: phoneNumberHelper.formatNumber(number)
        val color = when {
            contact?.isBigSpammer == true || contact?.isAttrSpammer == true -> ContextCompat.getColor(context, R.color.warning_red)
            contact != null && contact.getDisplayName().isNotBlank() -> ContextCompat.getColor(context, R.color.main)
            else -> ContextCompat.getColor(context, R.color.gray_label)
        }
        nameColor.value = color
        indicatorColor.value = color
        isEditHighlighted.value = contact == null
        isDoNotShowChecked.value = contact?.isAttrNotShow ?: false
        subtitle.value = listOf(contact?.getDisplayJobTitle().orEmpty(), contact?.getDisplayCompany().orEmpty())
            .filter { it.isNotBlank() }.joinToString(", ")
        spamReportsCount.value = contact?.spamReportCount ?: 0
        isBadgeVisible.value = contact?.isExistInAddressBook ?: false
        isBlockVisible.value = contact?.isAttrSpammer ?: false
        tags.value = contact?.tags.orEmpty().map { it.toDomain(Action.Retry) }
        moveToTitle.value = contact?.boardColumns?.firstOrNull()?.title
        // Any caller can get a message; a known caller can also be tagged, reminded of, given a task or blocked here.
        tabs.value = AfterCallTabState(listOf(AfterCallTab.NOTE) + if (contact == null) listOf(AfterCallTab.MESSAGE) else
            listOf(AfterCallTab.TAG, AfterCallTab.REMINDER, AfterCallTab.TASK, AfterCallTab.MESSAGE, AfterCallTab.BLOCK),
            tabs.value?.selectedTab ?: AfterCallTab.NOTE)
    }

    override fun setNavigation(navigation: ContactCallContract?) {
        this.navigation = navigation
    }

    override fun onResumed() = load()

    override fun onCallClicked(context: Context) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }

    override fun onCloseClicked() = closeEvent.emit()

    override fun onBackClicked() {
        screenState.value = AfterCallViewModel.ScreenState.TABS
        isBackVisible.value = false
    }

    override fun onTabSelected(tab: AfterCallTab) {
        tabs.value = tabs.value?.copy(selectedTab = tab)
        tabSelection.selectTab(tab)
    }

    override fun onAvatarClicked() = onEditClicked()

    override fun onEditClicked() {
        val contact = contact
        if (contact != null) navigation?.openContact(contact.uuid) else onSaveContactClicked()
    }

    override fun onPhotoClicked() = onMenuTapped()

    override fun onTagsClicked() {
        if (tabs.value?.tabs?.contains(AfterCallTab.TAG) == true) onTabSelected(AfterCallTab.TAG) else onEditClicked()
    }

    override fun onBlockClicked() {
        val contact = contact ?: return
        val block = !contact.isAttrSpammer
        contactManager.setSpammer(contact.uuid, block).subscribeCompletableComplete {
            if (block) navigation?.showLoading()
            load()
        }.disposeOnCleared()
    }

    override fun onAddNoteClicked() {
        val contact = contact ?: return onSaveContactClicked()
        openScreenEvent.value = NoteArgs(relationId = contact.uuid, content = null, updatedAt = null, createdAt = null)
    }

    override fun onMenuClicked() = onMenuTapped()

    override fun onDoneClicked() = onBackClicked()

    override fun onSaveClicked() {
        onBackClicked()
        onSaveContactClicked()
    }

    override fun onDoNotShowChanged(checked: Boolean) {
        val contact = contact ?: return
        if (checked == contact.isAttrNotShow) return
        if (checked) navigation?.copyContact(contact.uuid) else onDoNotShowConfirmed(contact.uuid, false)
    }

    override fun onMoveClicked() {
        val contact = contact ?: return
        boardUseCase.getColumns().subscribeSingleLogged { columns ->
            navigation?.render(boardStateMapper.createContactCardState(contact, columns, contact.proposals.isNotEmpty(),
                contact.isArchived, null))
        }.disposeOnCleared()
    }

    override fun onMenuTapped() {
        val contact = contact
        menuItems.value = listOfNotNull(
            if (contact != null) AfterCallViewModel.ContactMenuItem.EDIT else AfterCallViewModel.ContactMenuItem.SAVE,
            AfterCallViewModel.ContactMenuItem.BLOCK.takeIf { contact != null && !contact.isAttrSpammer },
            AfterCallViewModel.ContactMenuItem.NOT_SHOW.takeIf { contact != null && !contact.isAttrNotShow },
        )
    }

    override fun onEditContactClicked() = onEditClicked()

    override fun onSaveContactClicked() {
        navigation?.showContactCard(number, contact?.getDisplayName().orEmpty(), contact?.getDisplayJobTitle().orEmpty())
    }

    override fun onNotShowClicked() {
        contact?.let { navigation?.copyContact(it.uuid) }
    }

    override fun onDoNotShowConfirmed(contactUuid: String, doNotShow: Boolean) {
        contactManager.setNotShow(contactUuid, doNotShow).subscribeCompletableComplete { load() }.disposeOnCleared()
    }

    override fun onDialogCancelled() {
        isDoNotShowChecked.value = contact?.isAttrNotShow ?: false
    }

    override fun onPermissionResult() = load()

    override fun createProposal(contactUuid: String) = priceProposalLauncher.launchPriceProposal(contactUuid)

    override fun moveContact(fromColumnId: String?, toColumnId: String) {
        val contact = contact ?: return
        boardUseCase.moveContactsToColumn(listOf(contact.uuid), toColumnId).subscribeCompletableComplete { load() }.disposeOnCleared()
    }

    override fun removeFromBoard(contactUuid: String) {
        boardUseCase.setContactSync(contactUuid, true).subscribeCompletableComplete { load() }.disposeOnCleared()
    }
}

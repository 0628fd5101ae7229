/*
 * Builds the contact links screen state and forwards phone and SMS actions to an SMS presenter.
 * loadLinks follows contactLinkChanges.changes and, for each contact link, switches to a combined
 * stream of contact items, non-blank custom fields and an admin flag. Each combination becomes a
 * State pushed into stateSubject, which init relays to the state LiveData on the main thread. The
 * seeMore flag decides whether the list is cut to visibleLimit items and which link label is
 * shown, and toggleSeeMore and refreshState rebuild the subscription. onCleared disposes the
 * subscriptions and recycles the presenter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class ContactLinksViewModel(
        private val contactInfoUseCase: ContactRepository4,
        private val sendSmsDelegate: SmsPresenter,
        private val contactLinkChanges: ContactLinkChanges,
        private val workspaceStateManager: PermissionsStore,
        private val args: CallInfoArgs
) : BaseViewModel(), ContactLinksView {

    private var view: SendSmsContract? = null
    private var selectedChannel: RxPermissions? = null
    private var seeMore = false
    /**
     * States from loadLinks go here first, so the LiveData is only ever set by the main-thread
     * subscription made in init.
     */
    private val stateSubject = PublishSubject.create<ContactLinksView.State>()
    override val state = MutableLiveData<ContactLinksView.State>()
    override val isSmsAvailable = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * Used both as the collapsed list size and as the threshold: with 3 or fewer items the link is
     * DISABLED.
     */
    private val visibleLimit = 3


    init {
        stateSubject.hide()
                .observeOnMainObservable()
                .subscribe { state.value = it }
                .addToCompositeDisposable()
        // Only when FeatureFlags.alwaysEnabled is set does construction start a load; otherwise
        // nothing loads until loadLinks is called directly or through refreshState or
        // toggleSeeMore.
        if (FeatureFlags.alwaysEnabled) {
            loadLinks()
        }
    }

    private fun getContactId() = contactLinkChanges.getCurrentContactUuid()

    private fun mapToLinkItem(contactInfo: ContactInfo): ContactExtendedData.CustomFieldItem {
        return contactInfo.toContactItem()
    }

    private fun hasValue(item: ContactExtendedData.CustomFieldItem): Boolean {
        return !item.customFieldValue.value.isBlank()
    }

    private fun ignoreState(state: ContactLinksView.State) {

    }

    private fun observeIsAdmin(): Observable<Boolean> {
        // OWNER and ADMIN both count as admin; this flag becomes isManageVisible in the state.
        return workspaceStateManager.getMyRoleObservable()
                .map { it == MemberRole.OWNER || it == MemberRole.ADMIN }
                .hide()
    }

    private fun observeContacts(contactLink: ContactLink): Observable<List<ContactExtendedData.ContactItem>> {
        return contactInfoUseCase.observeContact(contactLink.contactUuid)
                .map { it.toContactItems() }
                .hide()
    }

    private fun observeLinks(contactLink: ContactLink): Observable<List<ContactExtendedData.CustomFieldItem>> {
        // Blank custom fields are dropped, and the rest are ordered by their values' creation time through
        // compareNullable.
        return contactInfoUseCase.observeContactNotes(contactLink.contactUuid)
                .mapObservableList { mapToLinkItem(it) }
                .filterObservableList { hasValue(it) }
                .map { list -> list.sortedWith { o1, o2 -> Comparators.compareNullable(o1.customFieldValue.createdAt, o2.customFieldValue.createdAt) } }
                .hide()
    }

    override fun setPermissionRequester(value: RxPermissions?) {
        sendSmsDelegate.setHost(value)
        // The requester goes to the presenter and is also kept locally in selectedChannel.
        selectedChannel = value
    }

    override fun onPhone(phone: ContactExtendedData.Phone) {
        // The call uuid is passed through emptyToNull before it reaches the presenter.
        sendSmsDelegate.sendSmsToContactByCall(getContactId(), args.callUuid.emptyToNull(), phone.phone)
    }

    override fun sendSms(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        sendSmsDelegate.sendToReceivers(receivers, message)
    }

    override fun refreshState() {
        loadLinks()
    }

    override fun setNavigation(value: SendSmsPresenter?) {
        sendSmsDelegate.setView(value)
        view = value
    }

    override fun onCleared() {
        super.onCleared()
        // Subscriptions are disposed before the presenter is recycled, so no new state is produced
        // into a recycled presenter.
        disposables.clear()
        sendSmsDelegate.recycle()
    }

    override fun toggleSeeMore() {
        // A full reload is needed because loadLinks reads seeMore only once per subscription.
        seeMore = seeMore.not()
        loadLinks()
    }

    override fun addContact() {
        view?.openFieldsManagement()
    }

    fun loadLinks() {
        // Dropping the previous pipeline first means a reload replaces the running subscription
        // instead of adding a second one.
        disposables.clear()
        // the mode is fixed for this subscription; a toggle reloads
        val seeMore = this.seeMore

        // switchMap disposes the streams of the previous contact when a new link arrives, and
        // combineLatest emits only once all three sources have emitted; contact items come before
        // custom fields in the combined list.
        val obs = contactLinkChanges.changes
                .switchMap { contactLink ->
                    Observable.combineLatest(
                            observeContacts(contactLink),
                            observeLinks(contactLink),
                            observeIsAdmin(),
                            { contacts, mapped, isAdmin -> Pair(contacts + mapped, isAdmin) }
                    )
                }
                .map { pair ->
                    ContactLinksView.State(
                            list = if (seeMore) pair.first else pair.first.take(visibleLimit),
                            link = when {
                                // The size of the full combined list decides the link. Example
                                // with 5 items: collapsed shows 3 and SEE_MORE, expanded shows 5
                                // and SEE_LESS; with 3 items it is DISABLED in both modes.
                                pair.first.size <= visibleLimit -> ContactLinksView.Link.DISABLED
                                seeMore -> ContactLinksView.Link.SEE_LESS
                                else -> ContactLinksView.Link.SEE_MORE
                            },
                            isManageVisible = pair.second
                    )
                }
                .doOnNext {
                    stateSubject.onNext(it)
                }
        // Kept in disposables so the next loadLinks or onCleared disposes it.
        disposables.add(obs.subscribeObservableLogged(::ignoreState))
    }

}

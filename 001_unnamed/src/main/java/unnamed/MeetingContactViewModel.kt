/*
 * Drives a contact screen's meeting section: public methods push Unit into subjects, and the
 * streams built in init turn them into LiveData state or view callbacks. Contacts loaded on each
 * contact-link change are cached in meetingSubject, and the create and details handlers read from
 * it. Every stream is subscribed before refresh() runs, because the refresh subject does not
 * replay.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class MeetingContactViewModel(
    private val contactInfoUseCase: ContactRepository4,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val analyticsTracker: EventTracker2,
    private val meetingsDelegate: ContactMeetingCreatedDelegate,
    private val contactLinkChanges: ContactLinkChanges,
    val args: MeetingArgs,
) : BaseViewModel(), MeetingsContract {

    /**
     * Set only through setCallback; while it is null, create and details actions are dropped.
     */
    var view: SearchCallbacks? = null
        private set
    override val state: MutableLiveData<MeetingsContract.State> = MutableLiveData()
    /**
     * Formats args.contactPhone once, on first use, as the fallback search text.
     */
    val defaultTitle: String by lazy { buildDefaultTitle() }
    private val refreshSubject = PublishSubject.create<Unit>()
    private val submitSubject = PublishSubject.create<Unit>()
    private val viewDetailsSubject = PublishSubject.create<Unit>()
    /**
     * Replays the latest loaded contact, so a later subscriber such as the submit stream gets it
     * at once.
     */
    private val meetingSubject = BehaviorSubject.create<Contact>()

    private val contactLink: String
        get() = contactLinkChanges.getCurrentContactUuid()

    init {
        // Each refresh restarts the watch on contact-link changes, and every change loads that
        // contact. hasMeetings reaches state only when it differs from the previous value.
        addToCompositeDisposable(
            refreshSubject.switchMap { contactLinkChanges.changes.switchMapSingle { contactInfoUseCase.getContactByUuid(it.contactUuid).subscribeOnDefaultSingle().materializeSingle() } }
                .dispatchResultErrors()
                .doOnNext { meetingSubject.onNext(it) }
                .map { it.hasMeetings }
                .distinctUntilChanged()
                .observeOnMain()
                .subscribe { hasMeetings ->
                    HttpTelemetry.ErrorLogger.logInfo("Meeting", "state: $hasMeetings")
                    this.state.value = MeetingsContract.State(hasMeetings) }
        )

        addToCompositeDisposable(
            contactLinkChanges.changes.switchMapSingle { contactInfoUseCase.getContactByUuid(it.contactUuid) }
                .doOnNext { meetingSubject.onNext(it) }
                .subscribeSafely(::consumeMeeting)
        )

        addToCompositeDisposable(
            submitSubject.throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMap {
                    // take(1) uses the cached contact, or waits for the first one if none has
                    // loaded yet.
                    meetingSubject.take(1).map { ContactInfoMapper.toContactInfo(it, contactDisplayUtils) }
                }
                .subscribeSafely(::handleCreateMeeting)
        )

        addToCompositeDisposable(
            viewDetailsSubject.throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeSafely(::handleViewMeetingDetails)
        )

        addToCompositeDisposable(
            meetingsDelegate.uuidSubject.filter { it == contactLink }
                .doOnNext { HttpTelemetry.ErrorLogger.logInfo("Meeting", "onMeetingCreated") }
                .subscribeSafely(::triggerRefresh)
        )

        refresh()
    }

    private fun handleCreateMeeting(contactInfo: ContactMeetingInfo) {
        analyticsTracker.trackEvent("CREATE_MEETING_CONTACT_DETAILS")
        meetingsDelegate.withContactUuid(contactLink)
        view?.onMeetingSelected(contactInfo)
    }

    private fun handleViewMeetingDetails(unit: Unit) {
        analyticsTracker.trackEvent("VIEW_MEETING_CONTACT_DETAILS")
        // Searches by the contact's first email, falling back to the formatted phone when there is
        // none or no contact has loaded yet.
        val contactPhone = meetingSubject.value?.emails?.firstOrNull() ?: defaultTitle
        view?.onSearch(contactPhone)
    }

    private fun consumeMeeting(contact: Contact) {
    }

    private fun buildDefaultTitle(): String = phoneNumberHelper.formatNumber(args.contactPhone)

    private fun triggerRefresh(uuid: String) = refreshSubject.onNext(Unit)

    override fun setCallback(callback: SearchCallbacks?) {
        this.view = callback
    }

    override fun refresh() {
        refreshSubject.onNext(Unit)
    }

    override fun openCreateMeeting() {
        submitSubject.onNext(Unit)
    }

    override fun dismiss() {
        viewDetailsSubject.onNext(Unit)
    }
}

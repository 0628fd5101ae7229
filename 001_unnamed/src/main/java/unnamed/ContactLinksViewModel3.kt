/*
 * Exposes a contact's call count and a short preview of recent calls as LiveData, driven by the
 * contactLinkChanges stream. refresh() starts two subscriptions, and each switches to a new
 * repository query whenever the contact changes. The list stream fetches ten calls, records
 * whether more than previewLimit exist, keeps the first five and inserts separators between them.
 * onSeeAllClick emits the current contact uuid as a one-shot navigation event.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class ContactLinksViewModel3(
    private val contactLinkChanges: ContactLinkChanges,
    private val callLogUseCase: CallRepository2
) : BaseViewModel(), CallLogInfoViewModel {

    override fun getNavigationEvent(): SingleLiveEvent<String> = linkText
    override fun getCallsCount(): MutableLiveData<Int> = previewCount
    override fun getCalls(): MutableLiveData<List<CallEvent>> = contactItems
    override fun getSeeAllVisibility(): MutableLiveData<Boolean> = hasMore

    private val linkText = SingleLiveEvent<String>()
    private val previewCount = MutableLiveData<Int>()
    private val contactItems = MutableLiveData<List<CallEvent>>()
    private val hasMore = MutableLiveData<Boolean>()

    /**
     * Five calls are shown while ten are requested, so hasMore can detect extra calls. For
     * example, seven calls set hasMore to true and leave five records, which become nine items.
     */
    private val previewLimit = 5

    private val disposables = CompositeDisposable()

    override fun refresh() {
        // Clearing first keeps a repeated refresh() from stacking streams.
        disposables.clear()

        addToCompositeDisposable(
            contactLinkChanges.changes
                    .switchMapSingle { callLogUseCase.getCallCountForContact(it.contactUuid) }
                    .subscribeOnDefaultObservable()
                    .subscribeBy(onNext = previewCount::postValue)
                    .addTo(disposables)
        )

        addToCompositeDisposable(
            contactLinkChanges.changes
                    .switchMapSingle { callLogUseCase.getRecentCallsForContact(10, it.contactUuid) }
                    .map { it.map { CallDetailsMapper.toCallInfo(it) } }
                    .doOnNext { hasMore.postValue(it.size > previewLimit) }
                    .map { it.take(previewLimit) }
                    .map(ItemListBuilder)
                    .subscribeOnDefaultObservable()
                    .subscribeBy(onNext = {
                        contactItems.postValue(it)
                    })
                    .addTo(disposables)
        )
    }

    override fun onSeeAllClick() {
        linkText.setValue(contactLinkChanges.getCurrentContactUuid())
    }

}

package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class ContactLinksViewModel3(
    private val contactLinkChanges: ContactLinkChanges,
    private val callLogUseCase: ContactRecordSource
) : BaseViewModel(), ContactCallsViewModel {

    override fun linkTextEvent(): SingleLiveEvent<String> = linkText
    override fun callsCount(): MutableLiveData<Int> = previewCount
    override fun callItems(): MutableLiveData<List<CallEvent>> = contactItems
    override fun hasMoreCalls(): MutableLiveData<Boolean> = hasMore

    private val linkText = SingleLiveEvent<String>()
    private val previewCount = MutableLiveData<Int>()
    private val contactItems = MutableLiveData<List<CallEvent>>()
    private val hasMore = MutableLiveData<Boolean>()

    /**
     * The number of calls shown in the preview.
     */
    private val previewLimit = 5

    private val disposables = CompositeDisposable()

    override fun loadCalls() {
        // Clearing first keeps a repeated loadCalls() from stacking streams.
        disposables.clear()

        addToCompositeDisposable(
            contactLinkChanges.changes
                    .switchMapSingle { callLogUseCase.countRecords(it.getCurrentContactUuid()) }
                    .subscribeOnDefaultObservable()
                    .subscribeBy(onNext = previewCount::postValue)
                    .addTo(disposables)
        )

        addToCompositeDisposable(
            contactLinkChanges.changes
                    .switchMapSingle { callLogUseCase.loadRecords(10, it.getCurrentContactUuid()) }
                    .map { it.map { CallInfoMapper.toCallInfo(it) } }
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

    override fun requestLinkText() {
        linkText.setValue(contactLinkChanges.buildLinkText())
    }

}

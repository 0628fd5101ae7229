/*
 * Exposes the call log and a record count for the contact of the current call info as LiveData.
 * Each call info emitted by the use case replaces the stored one and triggers loadCallLog. That
 * method runs two requests, a count and a page of records, and keeps their disposables so that a
 * reload cancels the earlier ones.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class CallLogViewModel2(
    private val loadCallInfoUseCase: LoadCallInfoUseCase2,
    private val callLogUseCase: ContactRecordSource,
) : BaseViewModel2(), ContactsCountProvider {

    private val unreadCount = MutableLiveData<Int>()
    private val itemsLiveData = MutableLiveData<List<CallEvent>>()
    /**
     * Set only by applyCallInfo; calling loadCallLog before the first call info arrives makes
     * callUuid throw UninitializedPropertyAccessException.
     */
    private lateinit var callInfo: CallInfo2

    private val pageSize = 5

    private var countDisposable: Disposable? = null
    private var callLogDisposable: Disposable? = null

    private val callUuid get() = callInfo.contact.uuid

    init {
        addToCompositeDisposable(loadCallInfoUseCase.subscribeCallInfo(this::applyCallInfo))
    }

    override fun getContactsLiveData(): MutableLiveData<List<CallEvent>> {
        return itemsLiveData
    }

    override fun getCountLiveData(): MutableLiveData<Int> {
        return unreadCount
    }

    private fun applyCallInfo(info: CallInfo2) {
        callInfo = info
        loadCallLog()
    }

    private fun postItems(list: List<CallEvent>) {
        itemsLiveData.postValue(list)
    }

    override fun loadCallLog() {

        // Disposing the previous requests first keeps a slower earlier result from posting over
        // the result of this newer load.
        countDisposable?.dispose()
        callLogDisposable?.dispose()

        val countRequest = callLogUseCase.countRecords(callUuid)
        val countSubscription = countRequest.applySchedulers().subscribeBy(onSuccess = unreadCount::postValue)
        countDisposable = countSubscription
        addToCompositeDisposable(countSubscription)

        // Ten records are requested and only the first five are kept, then separators are added
        // between them; for example, 10 records become 5 records and 4 Empty items, 9 entries in
        // total.
        val callLogRequest = callLogUseCase.loadRecords(10, callUuid)
            .map(CallLogItemMapper)
            .map { it.take(pageSize) }
            .map(TrailingItemFilter)

        val disposable = callLogRequest
            .applySchedulers()
            .subscribeBy(onSuccess = this::postItems)
        callLogDisposable = disposable
        addToCompositeDisposable(disposable)
    }

    override fun clear() {
        super.clear()
    }
}

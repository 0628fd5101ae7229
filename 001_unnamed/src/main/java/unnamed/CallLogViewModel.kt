/*
 * Loads a contact's recent calls once, when the view model is built, and publishes them on the
 * main thread through callLogs, which callLogItems hands out as read-only LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class CallLogViewModel(
    callLogUseCase: CallRepository2,
    arguments: Arguments,
) : BaseViewModel2(), CallLogSource {

    val callLogs = MutableLiveData<List<CallEvent>>()

    override fun callLogItems(): LiveData<List<CallEvent>> = callLogs

    init {
        val pageSize = 200
        // Requests a page size of 200; each call becomes a record, then each record is surrounded
        // by empty entries.
        val one = callLogUseCase.getRecentCallsForContact(pageSize, arguments.contactUuid)
            .map(MapCallLogsFunction)
            .map(WrapCallLogsFunction)
        addToCompositeDisposable(
            one.subscribeOnDefaultSingle()
                .observeOnMain()
                .subscribeBy(
                    onSuccess = { callLogs.value = it }
                )
        )
    }

    data class Arguments(val contactUuid: String)
}

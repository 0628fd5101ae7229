package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.UUID

/**
 * Debug screen's view model: stores test calls in the local call log. generateCalls makes each
 * call from its own number; createCalls puts all calls on one number (one aggregated entry).
 */
class CreateCallViewModel(private val callRepository: CallRepository2) {
    private val toasts = MutableLiveData<String>()
    private val statuses = MutableLiveData<String>()
    private val subscription = CompositeDisposable()

    fun toasts(): LiveData<String> = toasts

    fun statuses(): LiveData<String> = statuses

    fun subscription(): Disposable = subscription

    fun generateCalls(count: Int) = insert(List(count) { testCall(it, "+1555%07d".format(it)) })

    fun createCalls(count: Int) = insert(List(count) { testCall(it, "+15550000000") })

    private fun insert(calls: List<CallInfo>) {
        statuses.value = "Creating ${calls.size} calls"
        callRepository.insertCalls(calls)
            .subscribeOnDefault()
            .observeOnMain()
            .subscribeBy(
                onError = { statuses.value = "Failed"; toasts.value = it.message ?: it.toString() },
                onComplete = { statuses.value = "Created ${calls.size} calls"; toasts.value = "Done" },
            )
            .addTo(subscription)
    }

    // Calls go back in time one minute apart, types in turn.
    private fun testCall(index: Int, phone: String): CallInfo {
        val now = System.currentTimeMillis()
        return CallInfo(
            name = "Test call $index", phoneNumber = phone, formattedPhone = phone, normalizedPhone = phone,
            uuid = UUID.randomUUID().toString(), duration = index % 300, callDate = now - index * 60_000L,
            callType = CallType.entries[1 + index % 4], thumbnail = "", jobTitle = "", callNotShow = false,
            simSubscriptionId = null, simPhone = null, syncStatus = SyncStatus.create(now),
        )
    }
}

/*
 * Runs remote clearing calls off the main thread and reports each outcome through error and title.
 * A failure puts the Throwable's message into error, and a success sets error to an empty string
 * and title to a fixed text. Each subscription is handed to the base class's composite disposable.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class CallHistoryViewModel(
    private val userSettings: UserSessionStorage,
    private val remoteCallRepository: RemoteCallsRepository,
    private val localCallRepository: CallRepository2,
    private val contactApi: ContactApi,
    private val clearUseCase: ClearUserDataUseCase,
) : BaseViewModel(), ErrorAwareViewModel {
    override val error = MutableLiveData<String?>()
    override val title: MutableLiveData<String?> = MutableLiveData()
    override val uiState: UnitSignal = UnitSignal()

    override fun onDismiss() {
        userSettings.setReadyFlag(true)
    }

    fun complete() {
        error.value = ""
        title.value = "Complete request"
    }

    fun error(t: Throwable) {
        error.value = t.message
    }

    override fun onRetry() {
        addToCompositeDisposable(
            contactApi.deleteAllContacts(userSettings.email).subscribeOnDefault()
                .observeOnMainCompletable()
                .subscribeBy(this::error, this::complete)
        )
    }

    override fun onRefresh() {
        addToCompositeDisposable(
            remoteCallRepository.clearCalls(true).doOnComplete { clearUseCase.execute() }.subscribeOnDefault()
                .observeOnMainCompletable()
                .subscribeBy(this::error, {
                    complete()
                    uiState.emit()
                })
        )
    }
}

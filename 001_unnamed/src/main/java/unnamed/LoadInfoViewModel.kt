package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class LoadInfoViewModel(
    private val loadInfoUseCase: EventStreamHolder
) : BaseViewModel(), PhoneActionsPresenter {

    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds the latest emitted value and stays null until the first emission.
     */
    private var loadInfoState: CallFullInfo? = null

    init {
        // The subscription is added to the composite disposable, so it lives only as long as that
        // container.
        addToCompositeDisposable(loadInfoUseCase.observe()
            .subscribeOnDefaultObservable()
            .observeOnMainObservable()
            .subscribeBy(
                onNext = { c ->
                    loadInfoState = c
                    loadingState.value = !c.contact.uuid.isEmpty()
                }
            )
        )
    }

    override fun onRetry() {

    }

    override val loadingState: MutableLiveData<Boolean>
        get() = loading

    override fun onReset() {
    }

}

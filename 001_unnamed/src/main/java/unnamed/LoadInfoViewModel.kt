/*
 * Keeps the latest call info from an event stream and toggles the spammer flag on its contact. The
 * init subscription stores each emission and sets loadingState to true when its contact has a
 * non-empty uuid. onRetry and onReset both go through setBlocked, which does nothing until such a
 * contact has arrived.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.kotlin.subscribeBy

class LoadInfoViewModel(
    private val loadInfoUseCase: EventStreamHolder,
    private val contactInfoUseCase: ContactInfoUseCase
) : BaseViewModel(), PhoneActionsPresenter {

    private val loading = MutableLiveData<Boolean>()
    private var loadInfoState: CallFullInfo? = null

    init {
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

    /** Blocks the caller; the tab then offers unblocking. */
    override fun onRetry() = setBlocked(true)

    private fun setBlocked(blocked: Boolean) {
        val contact = loadInfoState?.contact?.takeIf { it.uuid.isNotEmpty() } ?: return
        // Once the server call completes, loadingState becomes the inverse of the new flag: false
        // after blocking, true after unblocking.
        addToCompositeDisposable(contactInfoUseCase.setSpammer(contact.uuid, blocked).subscribeCompletableComplete { loadingState.value = !blocked })
    }

    override val loadingState: MutableLiveData<Boolean>
        get() = loading

    /** Unblocks the caller; the tab then offers blocking again. */
    override fun onReset() = setBlocked(false)

}

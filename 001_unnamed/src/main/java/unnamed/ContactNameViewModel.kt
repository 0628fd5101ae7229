/*
 * Backs an editable contact-name field. Each CallFullInfo from the event stream sets callInfo,
 * suggestedName and the shown name, and user edits update suggestedName and the enabled flag. The
 * pending name is saved when the contact-detail tab is selected, on clear and on onDestroy, and
 * each case does something different after a successful save. callInfo is lateinit, so edits and
 * saves before the first info arrives throw.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit

class ContactNameViewModel(
    private val contactInfoUseCase: ContactRepository4,
    private val loadInfoUseCase: EventStreamHolder,
    private val nameChangeListener: ApiClient,
    private val nameCompleteListener: ClearableSource,
    private val tabChangeListener: EventBus,
    private val context: Context
) : BaseViewModel(), ContractExtension {

    /**
     * The latest name to save. It is set from each loaded contact and from every input change, and
     * stays null only until the first info arrives.
     */
    var suggestedName: String? = null

    private val suggestedNameEvent = SingleLiveEvent<Unit>()

    override fun suggestedNameUpdates(): LiveData<Unit> = suggestedNameEvent

    lateinit var callInfo: CallFullInfo

    override val name: MutableLiveData<String> = MutableLiveData()

    override val hint: MutableLiveData<String> = MutableLiveData()

    override val isEnabled: MutableLiveData<Boolean> = MutableLiveData()

    override val error: MutableLiveData<String> = MutableLiveData()

    override val router: UnitSignal = UnitSignal()

    override val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    init {
        subscribeCallInfo()
        hint.value = context.getString(R.string.suggest_name)
        isEnabled.value = false
        error.value = "1/2"
        loadingState.value = false
        // Switching to the contact-detail tab saves the pending name and, on success, pushes it
        // back into the UI through setSuggestedName. A null name saves nothing.
        addToCompositeDisposable(tabChangeListener.observeTabChanges().subscribe {
            if (it == Tab.CONTACT_DETAIL) {
                suggestedName.let { name -> completeSuggestedName(name, ::setSuggestedName) }
            }
        })
    }

    private fun subscribeCallInfo() {
        addToCompositeDisposable(
            loadInfoUseCase.observe()
                .subscribeOnDefaultObservable()
                .observeOnMainObservable()
                .subscribeBy(
                    onError = { logError(it) },
                    onNext = { applyCallInfo(it) }
                )
        )
    }

    private fun applyCallInfo(info: CallFullInfo) {
        callInfo = info
        suggestedName = info.contact.name
        name.value = callInfo.contact.name
        isEnabled.value = !callInfo.contact.name.isBlank()
    }

    private fun logError(throwable: Throwable) {
        ErrorLogger.instance.logError("AfterCall error", msg = "Error", e = throwable)
    }

    override fun setInputText(text: String) {
        suggestedName = text
        // For contact name "Ann", typing "Ann" or only spaces disables the control, while typing
        // "Anna" enables it.
        isEnabled.value = text.isNotBlank() && callInfo.contact.name != text
    }

    override fun submit() { /* no op */
    }

    fun setSuggestedName(suggestName: String) {
        // Uses the same rule as setInputText: the name must be non-blank and differ from the
        // stored contact name. The listener and the one-shot event still fire when nothing
        // changed.
        isEnabled.value = suggestName.isNullOrBlank().not() && suggestName != callInfo.contact.name
        name.value = suggestName
        nameChangeListener.onNameChanged(suggestName)
        suggestedNameEvent.value = Unit
    }

    /**
     * Runs only after a successful save started by clear. It updates the field, emits the router
     * signal, then chains a 256 ms timer whose final block calls notifyNameCompleted. The
     * subscription is added to the composite disposable.
     */
    private fun saveNameWithDelay(name: String) {
        setSuggestedName(name)
        router.emit()
        val savingSchedule = Completable.timer(256, TimeUnit.MILLISECONDS)
            .J(AndroidSchedulers.mainThread())
            .D(AndroidSchedulers.mainThread())
            .p {
                notifyNameCompleted()
            }.subscribe()
        addToCompositeDisposable(savingSchedule)
    }

    private fun notifyNameCompleted() {
        nameCompleteListener.clear()
    }

    /**
     * Saves the name against callInfo.contact.uuid off the main thread. Save errors are dropped,
     * so onComplete runs only on success, and a null name skips the save entirely.
     */
    private fun completeSuggestedName(suggestedName: String?, onComplete: (String) -> Unit) {
        suggestedName?.let { name ->
            val subscribeDisposable = contactInfoUseCase.setContactName(callInfo.contact.uuid, name)
                .subscribeOnDefault()
                .observeOnMainCompletable()
                .subscribeBy(onError = { ignoreError(it) }, onComplete = { onComplete(name) })
            addToCompositeDisposable(subscribeDisposable)
        }
    }

    private fun ignoreError(it: Throwable?) = Unit

    /**
     * Saves any pending name with no follow-up action.
     */
    override fun onDestroy() {
        completeSuggestedName(suggestedName, ::ignoreName)
    }

    private fun ignoreName(it: String?) = Unit

    override fun clear() {
        completeSuggestedName(suggestedName, ::saveNameWithDelay)
    }
}

/*
 * Holds the message being edited in a parcelable ViewState3 seeded from the launch Args and tracks
 * whether it differs from its starting value. Edits arrive through showMessage, which updates
 * canSave. The message LiveData is set only in restoreState and falls back to a localized default
 * text.
 */
package ai.sync.calls.businesscard.feature.smsmessage

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import unnamed.BaseViewModel
import unnamed.MessageCallback
import unnamed.TagEditorViewModel
import unnamed.UnitSignal
import unnamed.ViewState3
import unnamed.getLocalizedString

class SmsMessageViewModel(
    private val context: Context,
    private val args: SmsMessageFragment.Args?
) : BaseViewModel(), TagEditorViewModel {

    private val message = MutableLiveData<String>()
    private val finishEvent = UnitSignal()
    private val canSave = MutableLiveData<Boolean>()
    private val unsavedChangesEvent = UnitSignal()
    var navigation: MessageCallback? = null
        private set
    private var viewState = ViewState3(args?.message)

    override fun attachView(callback: MessageCallback?) {
        navigation = callback
    }

    /**
     * Emits unsavedChangesEvent when there are unsaved edits and finishEvent otherwise.
     */
    override fun clear() {
        (if (hasUnsavedChanges()) getError() else getState()).emit()
    }

    override fun getState(): UnitSignal {
        return finishEvent
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getParcelable<ViewState3>(VIEW_STATE_KEY)?.let {
            viewState = it
        }

        refreshState()
    }

    override fun getError(): UnitSignal {
        return unsavedChangesEvent
    }

    override fun getMessage(): MutableLiveData<String> {
        return message
    }

    override fun showMessage(description: String?) {
        // Only records the edit and recomputes canSave; the message LiveData stays unchanged.
        viewState.message = description
        getIsLoading().value = hasUnsavedChanges()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(VIEW_STATE_KEY, viewState)
    }

    override fun save() {
        // Does nothing while no callback is attached, and the message passed can be null.
        navigation?.onMessage(message = viewState.message)
    }

    override fun getIsLoading(): MutableLiveData<Boolean> {
        return canSave
    }

    private fun refreshState() {
        message.value = viewState.message ?: getDefaultMessage()

        getIsLoading().value = hasUnsavedChanges()
    }

    private fun getDefaultMessage(): String {
        return context.getLocalizedString(R.string.business_card_manually_assistant_message)
    }

    private fun hasUnsavedChanges(): Boolean {
        // With no launch message, null or the default text counts as unchanged and anything else
        // as changed. With a launch message "A", only exactly "A" is unchanged, so null counts as
        // a change.
        return when (val messageRef = args?.message) {
            null -> viewState.message != null && viewState.message != getDefaultMessage()
            else -> viewState.message != messageRef
        }
    }

    private companion object {
        const val VIEW_STATE_KEY = "key-view-state"
    }
}

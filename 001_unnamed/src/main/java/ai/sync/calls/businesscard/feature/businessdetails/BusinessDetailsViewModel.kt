/*
 * Keeps the description being edited in a ViewState seeded from the screen arguments, stores that
 * state in the Bundle so it survives recreation, and tells the view whether the text differs from
 * the original. restoreState has to run first, because it applies any saved state and then pushes
 * it to description and loading. After that, setDescription updates only the loading flag, and
 * save passes the current text to the presenter given to attachPresenter.
 */
package ai.sync.calls.businesscard.feature.businessdetails

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import unnamed.BaseViewModel
import unnamed.DescriptionEditorView
import unnamed.ReportSink
import unnamed.UnitSignal
import unnamed.ViewState

class BusinessDetailsViewModel(
        private val args: BusinessDetailsFragment.Args?
) : BaseViewModel(), DescriptionEditorView {

    var listener: ReportSink? = null

    override fun attachPresenter(presenter: ReportSink) {
        listener = presenter
    }

    override val description: MutableLiveData<String> = MutableLiveData()

    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val primaryAction: UnitSignal = UnitSignal()

    override val secondaryAction: UnitSignal = UnitSignal()

    private var viewState: ViewState = ViewState(args?.description)

    private fun refreshState() {
        viewState.description?.let {
            description.value = it
        }

        loading.value = isChanged()
    }

    /**
     * True when the edited text differs from the argument text. With no argument text, any
     * non-null edit counts: args "A" with edit "B" gives true, while no args and no edit gives
     * false.
     */
    private fun isChanged(): Boolean {
        args?.description?.also {
            return viewState.description != args?.description
        }
        return viewState.description != null
    }

    override fun reset() {
        val signal = if (isChanged()) secondaryAction else primaryAction
        signal.emit()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.also {
            val state = savedInstanceState.getParcelable(KEY_VIEW_STATE) as ViewState?
            if (state != null) {
                viewState = state
            }
        }

        refreshState()
    }

    override fun setDescription(description: String) {
        viewState.description = description
        loading.value = isChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_VIEW_STATE, viewState)
    }

    override fun save() {
        viewState.let { state ->
            state.description?.let { listener?.report(it) }
        }
    }

    companion object {

        private const val KEY_VIEW_STATE = "key-view-state"
    }
}

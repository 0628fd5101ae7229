/*
 * Shows a tag strip inside a floating view during a call and keeps it in step with a board-tags
 * view model. Reading view registers LiveData observers and tag-strip callbacks, then returns the
 * inflated layout. The tag list, title, max-tag signal and selection changes drive rendering, a
 * toast and scrolling. Selecting a tag first asks the subscription gate about the dialog's
 * contact: a pass goes to removeTag, a fail logs and hides the floating view. Unselecting calls
 * editTag, and the action callback clears the selection.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.view.View
import androidx.lifecycle.Lifecycle
import com.tormetia.leader.R

class DuringCallTagsPresenter(
    private val floatingView: FloatingView,
    viewModel: BoardTagsViewModelContract,
    lifecycle: Lifecycle,
    private val limitsRouter: SubscriptionGate
) : BaseViewController<BoardTagsViewModelContract>(floatingView, viewModel, lifecycle) {
    /**
     * Taken from the floating view and used for the toast and the localized error string.
     */
    private val context = floatingView.context

    /**
     * Inflated with no parent and not attached; view hands it to the caller, which is
     * expected to attach it.
     */
    val rootView: View = layoutInflater.inflate(R.layout.view_during_call_tag, null, false)

    val binding = DuringCallTagsBinding.bind(rootView)

    init {
        // Turns on selection before view wires the onSelected and onUnselected callbacks.
        binding.tags.selectable = true
    }

    private fun observeViewModel() {
        viewModel.apply {
            tagItems.observe(this@DuringCallTagsPresenter, ::renderTags)
            tagTitle.observe(this@DuringCallTagsPresenter, ::showText)
            tagsSource.observe(this@DuringCallTagsPresenter, ::showMaxTagError)
            selectedTagsSource.observe(this@DuringCallTagsPresenter, ::scheduleScrollToEnd)
        }
    }

    private fun bindListeners() = with(binding) {
        tags.onSelected = ::onTagSelected
        tags.onUnselected = ::onTagUnselected
        tags.onAction = ::onTagAction
    }

    override val view: View get() {
        // Observers and listeners are registered here rather than in init, so each view read
        // registers them again.
        observeViewModel()
        bindListeners()
        return rootView
    }

    private fun onTagSelected(tag: TagItem) {
        // The gate is asked about a single-element list holding the uuid of the contact in
        // tagsDialogState.
        if (limitsRouter.checkContacts(listOf(viewModel.tagsDialogState.contact.uuid)))
            viewModel.removeTag(tag)
        else {
            log(LogCategory.SUBSCRIPTION, { describe() })
            floatingView.hide()
        }
    }

    private fun describe() = "floatingView $floatingView ${floatingView.context}"

    private fun onTagUnselected(tag: TagItem) {
        viewModel.editTag(tag)
    }

    private fun onTagAction(tag: TagItem) {
        viewModel.clearSelection()
    }

    private fun renderTags(tagItems: List<TagItem>) {
        binding.tags.setTags(tagItems)
    }

    /**
     * The Unit value is ignored, so every emission of tagsSource shows the toast again.
     */
    private fun showMaxTagError(unit: Unit) {
        context.showToast(getLocalizedString(context, R.string.max_tag_amount_error))
    }

    /**
     * post queues the scroll on the view's message queue, so it runs after the current callback
     * rather than inside it.
     */
    private fun scheduleScrollToEnd(unit: Unit) {
        binding.scrollTagsView.post(::scrollToEnd)
    }

    private fun scrollToEnd() {
        // FOCUS_RIGHT makes fullScroll move to the right edge, where the last tags sit.
        binding.scrollTagsView.fullScroll(View.FOCUS_RIGHT)
    }

    private fun showText(text: String?) {
        binding.title.text = text
    }
}

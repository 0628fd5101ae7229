/*
 * Renders an editable proposal title row inside a delegating list adapter, chosen for items of
 * type CommentItems.EditProposalTitle. Each TitleViewHolder caps the input length and sends every
 * text change to the view model's updateTitle. A full bind writes the item's title into the field,
 * while a bind with payloads only moves focus, showing the keyboard when focus is requested.
 */
package unnamed

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class EditProposalTitleAdapter(private val viewModel: PriceProposalContract) : BindingListAdapter<CommentItems.EditProposalTitle>() {

    override val layoutId = R.layout.item_edit_proposal_title

    override val bindingFactory: (View) -> ViewBinding = ItemEditProposalTitleBinding::bind

    override fun onBind(position: Int, item: CommentItems.EditProposalTitle, viewHolder: BindingViewHolder) {
        viewHolder.asTitle().bindTitle(item)
    }

    override fun onBind(
        position: Int,
        item: CommentItems.EditProposalTitle,
        viewHolder: BindingViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.asTitle().bindTitle(item, payloads = payloads)
    }

    override fun createViewHolder(parent: View) = TitleViewHolder(bindingFactory(parent), viewModel, ::onCreated)

    override fun isForViewType(items: List<*>, position: Int) = items[position] is CommentItems.EditProposalTitle

    /**
     * Relies on every holder for this adapter coming from createViewHolder; any other holder type
     * makes the cast throw.
     */
    private fun BindingViewHolder.asTitle() = this as TitleViewHolder

    sealed class TitlePayload {
        data class Focus(val inFocus: Boolean) : TitlePayload()
    }

    class TitleViewHolder(
            binding: ViewBinding,
            private val viewModel: PriceProposalContract,
            onCreated: (ViewBinding) -> Unit
    ) :
            BindingViewHolder(binding, onCreated) {

        private val editText: EditText by lazy { binding.root.findViewById<EditText>(R.id.price_proposal_title) }

        init {
            // Limits the title to 500 characters before the text callback is set.
            editText.filters = arrayOf(InputFilter.LengthFilter(500))
            // Registered once per view holder, so every text change goes to viewModel.updateTitle.
            editText.setTextChangeCallback { title -> onTitleChanged(title) }
        }

        private fun onTitleChanged(title: String) {
            viewModel.updateTitle(title)
        }

        fun bindTitle(title: CommentItems.EditProposalTitle, payloads: List<Any> = emptyList()) = with(editText) {
            when {
                payloads.isNotEmpty() -> {
                    // Only the first payload is read, so payloads [Focus(true), Focus(false)]
                    // request focus; a payload of any other type does nothing.
                    when (val payload = payloads[0]) {
                        is TitlePayload.Focus -> {
                            if (payload.inFocus) {
                                editText.requestFocus()
                                KeyboardHelper.showKeyboard(editText)
                            } else {
                                // Clearing focus does not hide the keyboard here.
                                editText.clearFocus()
                            }
                        }
                        else -> {}
                    }
                }
                else -> {
                    setText(title.title)
                }
            }
        }
    }
}

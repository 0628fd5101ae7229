/*
 * Renders a price proposal comment as an editable text field inside a binding-based list adapter
 * and sends each edit to the view model. A full bind fills in the hint, the text and the cursor
 * position, while a bind with payloads only switches the field's error state. The view holder sets
 * the 5000-character length filter and the text callback once, when it is created.
 */
package unnamed

import android.text.InputFilter
import android.view.View
import android.widget.EditText

import androidx.viewbinding.ViewBinding

import ai.sync.call.databinding.ItemEditCommentBinding
import com.google.android.material.textfield.TextInputLayout
import com.tormetia.leader.R

/**
 * List adapter delegate showing the editable comment of a price proposal.
 *
 * @param viewModel receives the edited comment text.
 */
internal class EditCommentItem(
    private val viewModel: PriceProposalContract
) : BindingListAdapter<CommentItems.Comment>() {

    override val layoutId: Int = R.layout.item_edit_comment
    override val bindingFactory: (View) -> ViewBinding = ItemEditCommentBinding::bind

    override fun onBind(
        position: Int,
        item: CommentItems.Comment,
        viewHolder: BindingViewHolder
    ) {
        // The cast holds because createViewHolder always builds an EditCommentViewHolder.
        val holder = viewHolder as EditCommentViewHolder
        holder.bindPayloads(item)
    }

    override fun onBind(position: Int, item: CommentItems.Comment, viewHolder: BindingViewHolder, payloads: List<Any>) {
        val holder = viewHolder as EditCommentViewHolder
        holder.bindPayloads(item, payloads)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is CommentItems.Comment

    override fun createViewHolder(parent: View): BindingViewHolder {
        return EditCommentViewHolder(bindingFactory(parent), viewModel, this::onCreated)
    }

    class EditCommentViewHolder(
        private val parent: ViewBinding,
        private val viewModel: PriceProposalContract,
        onCreated: (ViewBinding) -> Unit
    ) : BindingViewHolder(parent, onCreated) {

        /**
         * Looked up lazily on first use; init touches inputField, so that one is resolved during
         * construction.
         */
        private val inputLayout: TextInputLayout by lazy { findInputLayout() }

        private val inputField: EditText by lazy { findInputField() }

        init {
            inputField.run {
                setFilters(arrayOf(InputFilter.LengthFilter(COMMENT_MAX_LENGTH)))
                // Each reported text change is forwarded to the view model's updateComment.
                setTextChangeCallback { text ->
                    onTextChanged(text)
                }
            }
        }

        private fun findInputLayout() = parent.root.findViewById<TextInputLayout>(R.id.price_proposal_edit_comment_input)

        private fun findInputField() = parent.root.findViewById<EditText>(R.id.price_proposal_edit_comment)

        private fun onTextChanged(text: String) {
            viewModel.updateComment(text)
        }

        fun bindPayloads(comment: CommentItems.Comment, payloads: List<Any> = emptyList()) {
            // A payload bind reads only the first payload and returns early, leaving the text
            // untouched. An ErrorState shows its message and focuses the field, and IdleState
            // clears the error.
            if (payloads.isNotEmpty()) {
                when (val payload = payloads[0]) {
                    is CommentState.ErrorState -> {
                        inputLayout.error = payload.getErrorMessage()
                        inputField.requestFocus()
                    }
                    CommentState.IdleState -> inputLayout.error = null
                }
                return
            }

            inputField.run {
                // Hint and text are set on each full bind, so a reused holder shows the current
                // item's comment.
                hint = context.getString(R.string.price_proposal_add_comment)
                setText(comment.text)
                setSelection(inputField.text.toString().length) // Set cursor at the end of existing comment
            }
        }
    }

    sealed class CommentState {
        class ErrorState : CommentState() {
            fun getErrorMessage(): String? {
                throw null!!
            }
        }
        object IdleState : CommentState()
    }

    companion object EditCommentItemCompanion {
        /**
         * The upper bound enforced by the input filter, counted in characters.
         */
        const val COMMENT_MAX_LENGTH = 5000
    }
}

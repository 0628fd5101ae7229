/*
 * Adapter delegate for the editable client-name row of a price proposal, where each holder
 * forwards typed text to viewModel.updateClient. A full bind fills prefix, hint, text and cursor
 * from the item, while a bind with payloads applies only the first ClientEditState, showing or
 * clearing an error or moving focus and keyboard, without touching the text. Both onBind overloads
 * cast the holder to ClientViewHolder, which createViewHolder produces.
 */
package unnamed

import ai.sync.call.databinding.ItemEditToClientBinding
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.tormetia.leader.R

class ItemEditToClientAdapter(private val viewModel: PriceProposalContract) :
    BindingListAdapter<CommentItems.ClientItem>() {

    class ClientViewHolder(
        binding: ViewBinding,
        private val viewModel: PriceProposalContract,
        onCreated: (ViewBinding) -> Unit
    ) :
        BindingViewHolder(binding, onCreated) {

        /**
         * Both views are looked up by id lazily, but init touches them, so the lookups happen when
         * the holder is constructed.
         */
        private val inputLayout by lazy { findInputLayout() }

        private val editText by lazy { findEditText() }

        /**
         * Runs once per holder, so the 500-character limit and the text callback are installed a
         * single time rather than on every bind.
         */
        init {
            inputLayout.centerPrefixText()
            editText.filters = arrayOf(InputFilter.LengthFilter(500))
            editText.setTextChangeCallback { text ->
                onTextChanged(text)
            }
        }

        fun bind(client: CommentItems.ClientItem, payloads: List<Any> = emptyList()) {
            // Only the first payload is used and the rest are ignored; the return skips the full
            // bind so the typed text and cursor are kept.
            if (payloads.isNotEmpty()) {
                when (val payload = payloads.first()) {
                    is ClientEditState.Error -> {
                        // An Error whose message is null clears the error like Cleared does, but
                        // still requests focus.
                        inputLayout.error = payload.message
                        editText.requestFocus()
                    }
                    ClientEditState.Cleared -> inputLayout.error = null
                    is ClientEditState.FocusRequest -> {
                        if (payload.isFocusRequested) {
                            editText.requestFocus()
                            KeyboardHelper.showKeyboard(editText)
                        } else {
                            editText.clearFocus()
                        }
                    }
                }
                return
            }
            val context = binding.context
            val prefix = context.getString(R.string.price_proposal_to)
            // The trailing space separates the prefix from the typed name.
            inputLayout.prefixText = "$prefix "
            val hint = editText.context.getString(R.string.price_proposal_client_name)
            editText.hint = "$prefix $hint"
            editText.setText(client.name)
            // Puts the cursor after the last character of the restored name.
            editText.setSelection(editText.text.toString().length)
            // Replaced on each full bind. Unfocused with no error, the hint carries its own
            // prefix, giving "prefix hint"; while focused, the layout shows its prefix text, so
            // the hint drops its copy.
            editText.setOnFocusChangeListener { _, hasFocus ->
                editText.hint = if (!hasFocus && inputLayout.error == null) "$prefix $hint" else hint
            }
        }

        private fun findInputLayout() =
            binding.root.findViewById<TextInputLayout>(R.id.price_proposal_edit_to_input)

        private fun findEditText() =
            binding.root.findViewById<EditText>(R.id.price_proposal_edit_to)

        private fun onTextChanged(text: String) {
            viewModel.updateClient(text)
        }
    }

    /**
     * States sent as RecyclerView payloads to update one row without a full rebind.
     */
    sealed class ClientEditState {
        data class Error(val message: String?) : ClientEditState()
        object Cleared : ClientEditState()
        data class FocusRequest(val isFocusRequested: Boolean) : ClientEditState()
    }

    override val layoutId = R.layout.item_edit_to_client
    override val bindingFactory: (View) -> ViewBinding = ItemEditToClientBinding::bind

    override fun onBind(
        position: Int,
        item: CommentItems.ClientItem,
        viewHolder: BindingViewHolder
    ) {
        (viewHolder as ClientViewHolder).bind(item)
    }

    override fun onBind(
        position: Int,
        item: CommentItems.ClientItem,
        viewHolder: BindingViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ClientViewHolder).bind(item, payloads)
    }

    override fun createViewHolder(parent: View): BindingViewHolder = ClientViewHolder(
        bindingFactory(parent),
        viewModel,
        ::onCreated
    )

    /**
     * Selects this delegate only for positions holding a ClientItem.
     */
    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is CommentItems.ClientItem
}

/*
 * Base list delegate for one editable text field in the business details screen. Subclasses supply
 * the hint, input type, line limit and a text callback. Each view holder configures its EditText
 * once, in its init block. Every edit is trimmed and turned to null when empty before it goes to
 * onTextChanged. The clear button is shown only while the field holds non-blank text.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

abstract class BusinessDetailsEditFieldDelegate<T : BusinessDetailsAction.TextValue>(val viewModel: BusinessDetailsView) :
    BindingListAdapter<T>() {
    override val layoutId: Int = R.layout.item_business_details_edit_field
    override val bindingFactory: (View) -> ViewBinding = EditFieldBindingFactory

    @get:StringRes
    abstract val hintResId: Int
    abstract val inputType: Int
    abstract fun onTextChanged(text: String?)
    /**
     * Defaults to a single line, and subclasses override it for multi-line fields.
     * configureEditText reads it when each holder is created.
     */
    open val maxLines: Int = 1

    private object EditFieldBindingFactory : (View) -> ViewBinding {
        override fun invoke(view: View): ViewBinding = ItemBusinessDetailsEditFieldBinding.bind(view)
    }

    companion object

    /**
     * Sets minLines before maxLines. Assigning filters replaces any existing filters with just the
     * 500-character length cap.
     */
    private fun configureEditText(editText: EditText) {
        editText.apply {
            hint = context.getText(hintResId)
            minLines = 1
            maxLines = this@BusinessDetailsEditFieldDelegate.maxLines
            inputType = this@BusinessDetailsEditFieldDelegate.inputType
            isFocusableInTouchMode = true
            isClickable = true
            isFocusable = true

            filters = arrayOf(InputFilter.LengthFilter(500))
        }
    }

    /**
     * EditFieldViewHolder is an inner class, so it can call this delegate's configureEditText and
     * onTextChanged.
     */
    override fun createViewHolder(parent: View): BindingViewHolder =
        EditFieldViewHolder(bindingFactory(parent), viewModel, this::onCreated)

    /**
     * The cast assumes the holder came from createViewHolder. Any other BindingViewHolder type
     * would throw here.
     */
    override fun onBind(position: Int, item: T, viewHolder: BindingViewHolder) {
        (viewHolder as BusinessDetailsEditFieldDelegate<*>.EditFieldViewHolder).bind(item)
    }

    inner class EditFieldViewHolder(
        val viewBinding: ViewBinding,
        private val viewModel: BusinessDetailsView,
        onCreated: (ViewBinding) -> Unit
    ) : BindingViewHolder(viewBinding, onCreated) {
        private val editText: EditText = viewBinding.root.findViewById(R.id.edit_data)
        private val clearButton = viewBinding.root.findViewById<View>(R.id.clear_data)

        init {
            configureEditText(editText)
            clearButton.setGone()
            clearButton.setOnClickListener { onClearClicked(it) }
            editText.setTextChangeCallback(this::onChanged)
        }

        /**
         * Clearing reports null to onTextChanged directly through applyText and hides the button.
         */
        private fun onClearClicked(view: View) {
            clearButton.setGone()
            editText.text = null
            applyText(null)
        }

        private fun onChanged(text: String?) {
            applyText(text)
        }

        private fun applyText(text: String?) {
            // For example, "  Acme " becomes "Acme". Whitespace-only input trims to an empty
            // string before emptyToNull is applied.
            val inputText = text?.trim()?.toString()?.emptyToNull()
            onTextChanged(inputText)
            // Visibility checks the untrimmed text, but isNullOrBlank still hides the button for
            // whitespace-only input.
            clearButton.setVisible(text.isNullOrBlank().not())
        }

        fun bind(item: BusinessDetailsAction.TextValue) {
            editText.setText(item.value)
            // Moves the cursor to the end of the newly set value.
            editText.setSelection(editText.text.toString().length)
            clearButton.setVisible(item.value.isNullOrBlank().not())
        }
    }
}

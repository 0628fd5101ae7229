/*
 * Provides a base recycler item for one single text field of business details. Each holder finds
 * the edit text and clear button in the item layout and configures the edit text from the
 * subclass's input type, hint resource, line and length limits. Binding writes the field value and
 * moves the cursor to its end. Every user edit is normalized and passed to onTextChanged, while
 * the clear button is shown only when the text is not blank.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

abstract class BusinessDetailsEditItem<T : ContactField.TextField>(val viewModel: BusinessCardViewContract) :
    ObservableRecyclerAdapter<T>() {

    override val layoutId = R.layout.item_business_details_edit_field

    override val bindingFactory: (View) -> ViewBinding = ItemBusinessDetailsEditFieldBinding::bind

    /**
     * Enforced through the InputFilter.LengthFilter set in setupEditText, so typed or pasted text
     * past 500 characters is cut off.
     */
    open val maxLength = 500
    open val maxLines = 1

    abstract val inputType: Int
    abstract val hintResId: Int

    /**
     * When true, the hint text goes through createRequiredHint instead of being set as is.
     */
    open val usesHintFormat = false

    override fun createViewHolder(parent: View): BindingViewHolder {
        return ViewHolder(bindingFactory(parent), viewModel, this::onCreated)
    }

    override fun onBind(position: Int, data: T, viewHolder: BindingViewHolder) {
        super.onBind(position, data, viewHolder)
        bindItem(data, viewHolder)
    }

    inner class ViewHolder(private val itemBinding: ViewBinding, private val viewModel: BusinessCardViewContract, onCreated: (ViewBinding) -> Unit) :
        BindingViewHolder(itemBinding, onCreated) {

        val editText: EditText = itemBinding.root.findViewById(R.id.edit_data)
        private val clearButton: View = itemBinding.root.findViewById(R.id.clear_data)

        /**
         * The edit text is configured before the text callback is attached, and the clear button
         * starts hidden until bind or an edit shows it.
         */
        init {
            setupEditText(editText)

            clearButton.visibility = View.GONE
            clearButton.setOnClickListener {
                clearButton.visibility = View.GONE
                editText.setText(null)
                // The cleared value is reported directly as null, so onTextChanged always learns
                // of a clear.
                this.onChanged(null)
            }

            editText.setTextChangeCallback(this::onChanged)
        }

        fun bind(contactField: ContactField.TextField) {
            bindText(editText, contactField.value)
            // A value of only spaces counts as blank, so the button stays hidden for it.
            clearButton.visibility = if (contactField.value?.isNotBlank() == true) View.VISIBLE else View.GONE
        }

        private fun onChanged(newValue: String?) {
            // The text is trimmed and then passed through emptyToNull, so " abc " reaches
            // onTextChanged as "abc". Button visibility below still uses the untrimmed text, which
            // gives the same result because blankness ignores spaces.
            val value = newValue?.trim()?.emptyToNull()
            onTextChanged(value)
            clearButton.visibility = if (newValue?.isNotBlank() == true) View.VISIBLE else View.GONE
        }
    }

    open fun onTextChanged(value: String?) {
        // Do nothing by default
    }

    /**
     * The cast holds only for holders built by createViewHolder here; a holder of another type
     * throws ClassCastException.
     */
    open fun bindItem(item: T, viewHolder: BindingViewHolder) {
        (viewHolder as BusinessDetailsEditItem<T>.ViewHolder).bind(item)
    }

    open fun bindText(editText: EditText, text: String?) {
        editText.setText(text)

        // A failing setSelection is logged instead of being thrown, so binding continues with the
        // text already set.
        try {
            text?.let { editText.setSelection(it.length) }
        } catch (e: Exception) {
            HttpTelemetry.ErrorLogger.logError("DEBUG", "setSelection", e)
        }
    }

    open fun setupEditText(editText: EditText) {
        val hint = editText.context.getText(hintResId)

        if (!usesHintFormat) {
            editText.hint = hint
        } else {
            // createRequiredHint receives the hint converted to a plain String.
            editText.hint = createRequiredHint(editText.context, hint.toString())
        }

        editText.minLines = 1
        editText.maxLines = maxLines
        editText.inputType = inputType
        editText.isFocusableInTouchMode = true
        editText.isClickable = true
        editText.isFocusable = true
        // This replaces every filter already set on the edit text.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    companion object
}

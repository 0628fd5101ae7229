/*
 * Base list adapter for a row with a single text field: subclasses supply the hint label, the
 * input type and a text callback, and each row's view holder wires an EditText and a clear button
 * to that callback. Typed text is trimmed and forwarded through onTextChanged, and bind loads an
 * item's value into the field.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction.StringValue
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsView
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

abstract class BaseEditTypeAdapter<T : StringValue>(
    private val viewModel: BusinessDetailsView
) : BindingListAdapter<T>() {

    override val layoutId: Int = R.layout.item_business_details_edit_type

    override val bindingFactory: (View) -> ViewBinding = ItemBusinessDetailsEditTypeBinding::bind

    fun getViewModel() = viewModel

    @StringRes
    abstract fun getHintResId(): Int

    abstract fun getInputType(): Int

    abstract fun onTextChanged(text: String?)

    internal inner class EditTypeViewHolder(
        parent: ViewBinding,
        private val viewModel: BusinessDetailsView,
        onCreated: (ViewBinding) -> Unit
    ) : BindingListAdapter.BindingViewHolder(parent, onCreated) {

        private val editText: EditText = parent.root.findViewById(R.id.edit_data)
        private val clearButton: View = parent.root.findViewById(R.id.clear_data)
        private val typeLabel: TextView = parent.root.findViewById(R.id.view_type)

        init {
            // The label comes from the subclass hint once per holder, not per bind, so it is the
            // same for every row.
            typeLabel.text = parent.context.getText(getHintResId())

            configureEditText(editText)
            // Clearing hides the button, empties the field and reports null to onTextChanged
            // directly.
            clearButton.setOnClickListener {
                clearButton.isVisible = false
                editText.setText(null)
                applyText(null)
            }
            editText.setTextChangeCallback(::onChanged)
        }

        private fun onChanged(text: String) {
            applyText(text)
        }

        // Example: "  abc " is reported as "abc" and shows the clear button, while a blank string
        // is trimmed to empty, passed through emptyToNull, and hides the button.
        private fun applyText(text: String?) {
            onTextChanged(text?.trim()?.emptyToNull())
            clearButton.isVisible = text.isNullOrBlank().not()
        }

        fun bind(item: StringValue) {
            editText.setText(item.value)
            // Places the cursor after the last character of the bound value.
            editText.setSelection(editText.text.toString().length)
            clearButton.isVisible =
                (item.value != null) && item.value!!.isNotBlank()
        }
    }

    open fun configureEditText(editText: EditText) {
        editText.inputType = getInputType()
        editText.isFocusableInTouchMode = true
        editText.isClickable = true
        editText.isFocusable = true
        // Replaces any existing filters with a single limit of MAX_TEXT_LENGTH (500) characters.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TEXT_LENGTH))
    }

    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder =
        EditTypeViewHolder(
            bindingFactory(parent),
            viewModel,
            ::onCreated
        )

    /**
     * The cast holds only for holders made by createViewHolder, which always returns an
     * EditTypeViewHolder.
     */
    override fun onBind(position: Int, item: T, viewHolder: BindingListAdapter.BindingViewHolder) {
        (viewHolder as BaseEditTypeAdapter<*>.EditTypeViewHolder).bind(item)
    }

    companion object {
        const val MAX_TEXT_LENGTH = 500
    }
}

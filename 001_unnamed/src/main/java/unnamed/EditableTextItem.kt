/*
 * Base adapter for business-card rows that have an editable text field, a clear button and a type
 * label. Each ViewHolder configures its EditText once when it is created, and bind then copies the
 * item's value in with the cursor at the end. Each text change is trimmed and passed to
 * onValueChanged with the holder's adapter position. Subclasses supply the title, the input type
 * and the change handler, and they may hook onBindDetails and onClear.
 */
package unnamed

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * Editable text items implementation with an editable view
 */
abstract class EditableTextItem<T : ContactField.StringField>(val viewModel: BusinessCardViewContract) :
    ObservableRecyclerAdapter<T>() {

    @get:StringRes
    abstract val titleRes: Int
    abstract val inputType: Int

    override val layoutId: Int = R.layout.item_business_details_edit_type
    override val bindingFactory: (View) -> ViewBinding = EditDataBinding::bind
    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder =
        ViewHolder(bindingFactory.invoke(parent), viewModel) { onCreated(it) }

    open val isHintTranslated = false

    override fun onBind(position: Int, item: T, viewHolder: BindingListAdapter.BindingViewHolder) {
        super.onBind(position, item, viewHolder)
        bindViewHolder(item, viewHolder)
    }

    /**
     * The cast holds while createViewHolder builds this inner ViewHolder. A subclass that
     * overrides createViewHolder with another holder type must also override this method.
     */
    open fun bindViewHolder(item: T, viewHolder: BindingListAdapter.BindingViewHolder) {
        (viewHolder as EditableTextItem<T>.ViewHolder).bind(item)
    }

    open fun onBindDetails(view: View, item: T, position: Int) {}

    abstract fun onValueChanged(view: View, text: String?, position: Int)

    open fun onClear() {}

    open fun setTextWithCursor(editText: EditText, text: String?) {
        editText.setText(text)
        // Moves the cursor to the end of the text. This step is skipped when the text is null.
        text?.let { editText.setSelection(editText.text.length) }
    }

    open fun configureEditText(editText: EditText) {
        editText.inputType = inputType
        editText.isFocusableInTouchMode = true
        editText.isClickable = true
        editText.isFocusable = true
        // Replaces any existing filters with a single 500-character limit.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
    }

    inner class ViewHolder(
        override val binding: ViewBinding,
        private val viewModel: BusinessCardViewContract,
        onCreated: (ViewBinding) -> Unit,
    ) : BindingListAdapter.BindingViewHolder(binding, onCreated) {

        private val editText = binding.root.findViewById<EditText>(R.id.edit_data)
        private val clearButton = binding.root.findViewById<View>(R.id.clear_data)
        private val typeView = binding.root.findViewById<TextView>(R.id.view_type)

        init {
            var typeText: CharSequence = binding.root.context.getText(titleRes)
            if (isHintTranslated) {
                typeText = createRequiredHint(editText.context, typeText.toString())
            }
            typeView.hint = typeText
            configureEditText(editText)
            clearButton.setOnClickListener { onClearClicked(this, this@EditableTextItem, it) }
            editText.setTextChangeCallback(::onChanged)
        }

        fun bind(item: T) {
            setTextWithCursor(editText, item.value)
            // Shown only for non-blank text, so null or whitespace-only values hide it.
            clearButton.isVisible = item.value?.isNotBlank() == true
            onBindDetails(binding.root, item, adapterPosition)
        }

        private fun onChanged(text: String?) = notifyValueChanged(text)

        private fun notifyValueChanged(text: String?) {
            // Trimmed before emptyToNull, so "  Acme " arrives as "Acme" and whitespace-only input
            // is first reduced to an empty string.
            onValueChanged(binding.root, text?.trim()?.emptyToNull(), adapterPosition)
            // Visibility uses the untrimmed text, which gives the same result because isNotBlank
            // ignores whitespace.
            clearButton.isVisible = text?.isNotBlank() == true
        }

        private fun onClearClicked(viewHolder: ViewHolder, item: EditableTextItem<*>, view: View) {
            viewHolder.clearButton.isVisible = false
            // notifyValueChanged(null) then runs explicitly, so onValueChanged receives null
            // without depending on the text-change callback.
            viewHolder.editText.setText(null)
            viewHolder.notifyValueChanged(null)
            item.onClear()
        }
    }
}

/*
 * Binds editable contact items to a row made of a type spinner, a text field and a clear button,
 * while subclasses supply the spinner options, selected index, hint, input type and an optional
 * length limit. createViewHolder builds a holder with a ClearButtonTextWatcher made from the view
 * model and the clear button. onBind points that watcher at the current item and then calls
 * bindItem to fill the row. Spinner picks go back to the subclass through onOptionSelected.
 */
package unnamed

import ai.sync.call.databinding.ItemEditPhoneBinding
import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import java.util.Objects

abstract class BindableItemAdapter<T : ContactEditContract.ContactItem>(
    private val viewModel: ContactEditContract
) : BindingListAdapter<T>() {

    override val layoutId: Int = R.layout.item_edit_phone
    override val bindingFactory: (view: View) -> ViewBinding = ItemEditPhoneBinding::bind
    /**
     * The default of -1 turns the limit off, because bindItem installs a LengthFilter only when
     * this value is above zero.
     */
    protected open val maxLength: Int = -1

    /**
     * Each read of this getter returns a new lambda that does nothing.
     */
    val clearAction: () -> Unit get() = { /* no op */ }


    override fun createViewHolder(view: View): BindingViewHolder {
        val binding = bindingFactory(view) as ItemEditPhoneBinding
        return EditEventViewHolder(
            binding,
            ::onCreated,
            ClearButtonTextWatcher(viewModel, Objects.requireNonNull(binding.clearDataButton)),
            Objects.requireNonNull(binding.editDataField)
        )
    }

    /**
     * The watcher is switched to this item before bindItem writes the item's text into the field,
     * so a recycled holder never keeps the previous row's item during that write.
     */
    override fun onBind(position: Int, item: T, viewHolder: BindingViewHolder) {
        if (viewHolder is EditEventViewHolder) {
            viewHolder.textWatcher.setListener(item)
        }

        // This cast holds only because bindingFactory always produces an ItemEditPhoneBinding for
        // this layout.
        bindItem(this, item, viewHolder.binding as ItemEditPhoneBinding)
    }

    protected abstract fun getOptions(context: Context): List<String>
    protected abstract fun onOptionSelected(position: Int, item: T)
    protected abstract fun getSelectedIndex(item: T): Int

    @StringRes
    protected abstract fun getHintRes(): Int

    protected abstract fun getInputType(): Int

    companion object {
        private fun clearText(binding: ItemEditPhoneBinding, view: View) {
            binding.editDataField.setText("")
        }

        /**
         * Builds a new ArrayAdapter on every bind and installs the listener before setSelection,
         * so a callback caused by that selection reaches onOptionSelected with this item.
         */
        fun <T : ContactEditContract.ContactItem> bindItem(
            owner: BindableItemAdapter<T>,
            item: T,
            binding: ItemEditPhoneBinding
        ) {

            val adapter = ArrayAdapter(
                ContextUtils.context(binding),
                R.layout.item_spinner_edit_info,
                owner.getOptions(ContextUtils.context(binding)))

            adapter.setDropDownViewResource(R.layout.item_spinner_edit_info_dropdown)

            binding.viewTypeSpinner.adapter = adapter

            binding.viewTypeSpinner.onItemSelectedListener = ItemSelectedListener(owner, item)
            binding.viewTypeSpinner.setSelection(owner.getSelectedIndex(item))
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when text appears.
            binding.clearDataButton.visibility =
                if (item.data.isEmpty()) View.INVISIBLE else View.VISIBLE
            binding.clearDataButton.setOnClickListener { clearText(binding, it) }
            if (owner.maxLength > 0) {
                binding.editDataField.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(owner.maxLength)
                )
            }
            // The filters are set before the text, so an over-long item.data is cut to maxLength
            // when it is shown.
            binding.editDataField.setText((item.data))
            binding.editDataField.hint =
                ContextUtils.context(binding).getString(owner.getHintRes())
            binding.editDataField.inputType = owner.getInputType()
        }


    }

    /**
     * A new listener is made on every bind, tying spinner callbacks to the item that was bound
     * last.
     */
    private class ItemSelectedListener<T : ContactEditContract.ContactItem>(
        private val owner: BindableItemAdapter<T>,
        private val item: T,
    ) : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapterView: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            owner.onOptionSelected(position, item)
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {
            owner.clearAction
        }
    }

}

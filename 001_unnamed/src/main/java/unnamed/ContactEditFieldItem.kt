/*
 * Base for a contact-edit list row holding one text field, where subclasses give the input type,
 * hint, label value and an optional length cap. Each view holder gets its own text watcher tied to
 * the view model and the clear button. Binding first points that watcher at the item and only then
 * fills the row.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.text.InputFilter
import android.view.View
import androidx.core.view.isInvisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

abstract class ContactEditFieldItem<T : ContactEditContract.ContactItem>(private val viewModel: ContactEditContract) : BindingListAdapter<T>() {

    abstract fun getInputType(): Int

    abstract fun getValue(): String

    abstract val hintRes: Int

    open val maxLength = -1

    override val layoutId: Int = R.layout.item_edit_contact_field

    override val bindingFactory: (View) -> ViewBinding = ItemEditContactFieldBinding::bind

    private fun ItemEditContactFieldBinding.bindItem(item: T) {
        // The clear button keeps its layout space while hidden, so the field's width does not
        // shift when text appears.
        clearData.isInvisible = item.data.isEmpty()
        clearData.setOnClickListener {
            editData.setText("")
        }
        viewType.setText(getValue())
        // The default of -1, or any value up to zero, installs no length filter.
        if (maxLength > 0) {
            editData.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        editData.hint = root.context.getString(hintRes)
        editData.inputType = getInputType()
        editData.setText(item.data)
    }

    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder {
        val binding = bindingFactory(parent) as ItemEditContactFieldBinding
        return EditEventViewHolder(
            binding,
            ::onCreated,
            ClearButtonTextWatcher(viewModel, binding.clearData),
            binding.editData
        )
    }

    override fun onBind(position: Int, item: T, viewHolder: BindingListAdapter.BindingViewHolder) {
        (viewHolder as? EditEventViewHolder)?.textWatcher?.setListener(item)
        viewHolder.withBinding<ItemEditContactFieldBinding> {
            bindItem(item)
        }
    }
}

/*
 * Adapter delegate for custom-field rows in the contact edit list. It claims positions that hold a
 * CustomFieldItem and runs the shared ContactEditFieldItem binding. It then writes the custom
 * field's name into both the type label and the input hint.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import android.content.Context
import android.text.InputType
import com.tormetia.leader.R

class EditCustomFieldAdapter(
    viewModel: ContactEditContract,
    private val context: Context
) : ContactEditFieldItem<ContactEditContract.ContactItem.CustomFieldItem>(viewModel) {

    /**
     * Resolved once when the adapter is built, so getValue returns this fixed localized label
     * rather than the field's own value.
     */
    private val localizedValue = context.getLocalizedString(R.string.custom_field)

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactEditContract.ContactItem.CustomFieldItem
    }

    override fun onBind(
        position: Int,
        item: ContactEditContract.ContactItem.CustomFieldItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        super.onBind(position, item, viewHolder)
        viewHolder.withBinding<ItemEditContactFieldBinding> { bindField(item, this) }
    }

    private fun bindField(
        item: ContactEditContract.ContactItem.CustomFieldItem,
        binding: ItemEditContactFieldBinding
    ) {
        binding.viewType.text = item.customField.name
        binding.editData.hint = item.customField.name
    }

    override val hintRes: Int = R.string.custom_field

    override fun getValue() = localizedValue

    override fun getInputType() = InputType.TYPE_CLASS_TEXT

    /**
     * Longer limit than the 500-character filter EditableTextItem applies to its own fields.
     */
    override val maxLength = 1000
}

/*
 * Lets a contact-edit list show address items as a text field with a type picker. It claims only
 * rows holding address items, supplies the field's input type, hint and length limit, and maps the
 * picker between AddressType constants and their localized labels. The option list and the
 * selected index both follow the order of AddressType.values(), so option n is always the constant
 * at ordinal n.
 */
package unnamed

import android.content.Context
import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import com.tormetia.leader.R

class AddressTypeDelegate(viewModel: ContactEditContract) : BindableItemAdapter<ContactItem.AddressItem>(viewModel) {
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactItem.AddressItem
    }

    override fun getInputType(): Int = 161
    override fun getHintRes(): Int = R.string.address

    override fun getOptions(context: Context): List<String> {
        return AddressType.values().map { it.addressTypeLabel }.map { it.resolveString(context) }
    }

    /**
     * The ordinal matches the option index because getOptions lists values() in that same order; a
     * constant at ordinal 1 selects the second label.
     */
    override fun getSelectedIndex(item: ContactItem.AddressItem) = item.type.ordinal

    override fun onOptionSelected(position: Int, item: ContactItem.AddressItem) {
        // Indexes values() directly, so position must fall within the option list built by
        // getOptions.
        item.type = AddressType.values()[position]
    }

    val AddressType.addressTypeLabel: Int
        get() = when (this) {
            AddressType.HOME -> R.string.address_type_home
            AddressType.WORK -> R.string.address_type_work
            AddressType.OTHER -> R.string.other_label
        }

    override val maxLength = 500
}

/*
 * Renders a contact's postal address as a list row and opens it on a map when tapped. The delegate
 * claims any list position holding a ContactExtendedData.Address, inflates item_contact and binds
 * it through ItemContactBinding. bindContact fills the title with a localized label, the subtitle
 * with the raw address and the icon with a place image. It then wires a click that hands the
 * address text to ContactActionRouter2.openMap.
 */
package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactAdapter(
    private val activityNavigation: ContactActionRouter2
) : ViewBindingItem<ContactExtendedData.Address>() {

    override fun createBindingInflater(): (View) -> ViewBinding = ItemContactBinding::bind

    override fun getLayoutResId(): Int = R.layout.item_contact

    override fun bindViewHolder(
        position: Int,
        item: ContactExtendedData.Address,
        viewHolder: ViewHolder
    ) {
        viewHolder.withBinding<ItemContactBinding> {
            bindContact(item, this)
        }
    }

    private fun bindContact(
        address: ContactExtendedData.Address,
        binding: ItemContactBinding
    ) {
        binding.title.text = getAddressLabel(binding.root, address)
        binding.subtitle.text = address.address
        binding.icon.setVisible(true)
        binding.icon.setImageResource(R.drawable.ic_place)
        // The handler ignores the clicked view and forwards only the address string.
        binding.setRootSafeClick { onContactClick(address, it) }
    }

    private fun onContactClick(address: ContactExtendedData.Address, v : View) {
        activityNavigation.openMap(address.address)
    }

    /**
     * Builds the title as the generic address label, a space, then the type label; for example, a
     * WORK address yields the address string followed by the work-type string.
     */
    private fun getAddressLabel(v: View, address: ContactExtendedData.Address): String? {
        @StringRes
        val addrStr = when (address.type) {
            AddressType.HOME -> R.string.address_type_home
            AddressType.WORK -> R.string.address_type_work
            AddressType.OTHER -> R.string.other_label
            else -> {
                // Any type other than HOME, WORK or OTHER is reported through Unreachable.fail
                // and, if that returns, leaves the title null.
                Unreachable.fail()
                return null
            }
        }
        return "${v.context.getString(R.string.address)} ${v.context.getString(addrStr)}"
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactExtendedData.Address
    }
}

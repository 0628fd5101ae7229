package unnamed

import ai.sync.calls.contacts.feature.picker.ContactPickerActivity
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * The dialpad's row for a typed number that matches no contact: a tap opens the contact picker
 * (request 123, the number in the payload), whose result the dialpad adds the number to.
 */
class AddToContactAdapter(private val fragment: Fragment) : ItemBinder<Contact3.AddNewContact>() {

    override val layoutId: Int = R.layout.item_dialer_add_to_contact

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is Contact3.AddNewContact

    override fun onBind(position: Int, item: Contact3.AddNewContact, viewHolder: ItemBinder.ViewHolder) {
        viewHolder.itemView.findViewById<TextView>(R.id.add_to_contact_number).text = item.phone
        viewHolder.itemView.setSafeClickListener {
            val intent = ContactPickerActivity.createIntent(fragment.requireContext(), payload = bundleOf("phone" to item.phone))
            fragment.startActivityForResult(intent, 123)
        }
    }
}

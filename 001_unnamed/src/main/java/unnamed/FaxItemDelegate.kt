/*
 * Adapter delegate that shows a contact's fax numbers with the item_contact layout. isForViewType
 * claims only Phone entries whose type is FAX. Binding writes a fixed fax title and the number
 * formatted by PhoneNumberHelper into the same ItemContactBinding views.
 */
package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class FaxItemDelegate(
    private val phoneNumberHelper: PhoneNumberHelper
) : ViewBindingItem<ContactExtendedData.Phone>() {

    override fun getLayoutResId(): Int {
        return R.layout.item_contact
    }

    override fun createBindingInflater(): (View) -> ViewBinding {
        return ItemContactBinding::bind
    }

    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean {
        val item = items[position]
        // Non-Phone items and phones of any other type return false, so this delegate never binds
        // them.
        return item is ContactExtendedData.Phone && item.type == PhoneType2.FAX
    }

    override fun bindViewHolder(
        position: Int,
        item: ContactExtendedData.Phone,
        viewHolder: ViewHolder
    ) {
        viewHolder.withBinding<ItemContactBinding> { faxItem(item) }
    }

    private fun ItemContactBinding.faxItem(item: ContactExtendedData.Phone) {
        title.setText(R.string.fax)
        // The formatted number goes through wrapUnicode before it is shown.
        subtitle.setText(phoneNumberHelper.formatNumber(item.phone).wrapUnicode())
    }
}

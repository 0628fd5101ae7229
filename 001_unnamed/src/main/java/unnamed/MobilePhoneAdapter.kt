package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/** A contact's mobile number row on the contact page's info card; a tap hands the phone to the view model (PhoneEventListener). */
class MobilePhoneAdapter(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val listener: PhoneEventListener,
) : ViewBindingItem<ContactExtendedData.PhoneWithWhatsApp>() {
    override fun getLayoutResId(): Int = R.layout.item_contact

    override fun createBindingInflater(): (View) -> ViewBinding = ItemContactBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactExtendedData.PhoneWithWhatsApp

    override fun bindViewHolder(position: Int, item: ContactExtendedData.PhoneWithWhatsApp, viewHolder: ViewHolder) {
        viewHolder.withBinding<ItemContactBinding> {
            title.setText(R.string.mobile)
            subtitle.text = phoneNumberHelper.formatNumber(item.phone.phone).wrapUnicode()
            icon.setVisible(item.whatsAppInstalled)
            icon.setImageResource(R.drawable.whatsapp)
            setRootSafeClick { listener.onPhone(item.phone) }
        }
    }
}

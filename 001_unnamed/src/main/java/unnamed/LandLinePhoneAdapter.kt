package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/** A contact's landline number row on the contact page's info card; a tap calls it. */
class LandLinePhoneAdapter(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val activityNavigation: ContactActionRouter2,
) : ViewBindingItem<ContactExtendedData.Phone>() {
    override fun getLayoutResId(): Int = R.layout.item_contact

    override fun createBindingInflater(): (View) -> ViewBinding = ItemContactBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        (items[position] as? ContactExtendedData.Phone)?.type == PhoneType2.LAND_LINE

    override fun bindViewHolder(position: Int, item: ContactExtendedData.Phone, viewHolder: ViewHolder) {
        viewHolder.withBinding<ItemContactBinding> {
            title.setText(R.string.land_line)
            subtitle.text = phoneNumberHelper.formatNumber(item.phone).wrapUnicode()
            icon.setVisible(false)
            setRootSafeClick { activityNavigation.call(item.phone) }
        }
    }
}

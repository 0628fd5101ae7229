package unnamed

import ai.sync.call.databinding.ItemContactBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/** A contact's web address row on the contact page's info card; a tap opens it. */
class WebAddressAdapter(private val activityNavigation: ContactActionRouter2) : ViewBindingItem<ContactExtendedData.Url>() {
    override fun getLayoutResId(): Int = R.layout.item_contact

    override fun createBindingInflater(): (View) -> ViewBinding = ItemContactBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactExtendedData.Url

    override fun bindViewHolder(position: Int, item: ContactExtendedData.Url, viewHolder: ViewHolder) {
        viewHolder.withBinding<ItemContactBinding> {
            title.setText(R.string.website_field)
            subtitle.text = item.url
            icon.setVisible(false)
            setRootSafeClick { activityNavigation.openUrl(item.url) }
        }
    }
}

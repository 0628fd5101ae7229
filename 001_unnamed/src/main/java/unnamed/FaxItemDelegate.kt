package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

internal class FaxItemDelegate(
    private val phoneNumberHelper: PhoneNumberHelper
) : ItemDelegate<PhoneNumber>() {

    /**
     * Uses the shared contact item layout, bound through ItemContactBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_contact
    }

    override fun createBindingInflater(): (View) -> ViewBinding {
        return ItemContactBinding::bind
    }

    override fun isForViewType(
        items: List<Any>,
        position: Int
    ): Boolean {
        val item = items[position]
        // Matches only PhoneNumber items of FAX type and returns false for anything else at this
        // position.
        return item is PhoneNumber && item.type == PhoneNumberMetadata.Type.FAX
    }

    override fun bindItem(
        position: Int,
        item: PhoneNumber,
        viewHolder: ItemViewHolder<PhoneNumber>
    ) {
        viewHolder.withBinding { faxItem(item) }
    }

    private fun ItemContactBinding.faxItem(item: PhoneNumber) {
        type.setText(R.string.fax)
        // The number is formatted by the helper and wrapped before it is shown.
        value.setText(phoneNumberHelper.phoneDisplayValue(item.phone).wrapUnicode())
    }
}

/*
 * Binds phone rows: each PhoneItem shows a formatted number and a localized type label, plus call
 * and message buttons whose visibility follows what the phone type allows. Calls reach the
 * listener as ClickableItem.PhoneItem, from the call button or from the whole row, and messages as
 * ClickableItem.MessageItem. The row itself becomes clickable only when the type is callable.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonPhoneBinding
import ai.sync.fullreport.person_details.PersonDetailsView
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString
import unnamed.setSafeClickListener
import unnamed.unicodeFormatted

class PhoneAdapter(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<PersonDetailsView.PhoneItem>() {
    override val bindingFactory: (View) -> ViewBinding = ItemPersonPhoneBinding::bind
    override val layoutId: Int = R.layout.item_person_phone

    override fun isForViewType(items: List<*>, position: Int) = items[position] is PersonDetailsView.PhoneItem

    override fun onBind(
        position: Int,
        item: PersonDetailsView.PhoneItem,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        viewHolder.withBinding<ItemPersonPhoneBinding> {
            // Inside withBinding the receiver is the binding, so the adapter is passed explicitly
            // as this@PhoneAdapter to reach its listener.
            bindPhone(item, this@PhoneAdapter, this)
        }

        if (item.phoneType.callAble()) {
            viewHolder.itemView.setSafeClickListener {
                listener.onItemClicked(ClickableItem.PhoneItem(item.phone))
            }
        } else {
            viewHolder.itemView.setOnClickListener(null)
            // An Android view's setOnClickListener marks the view clickable even when given null,
            // so clickability is switched off afterwards for non-callable types.
            viewHolder.itemView.isClickable = false
        }
    }

    private fun bindPhone(
        item: PersonDetailsView.PhoneItem,
        adapter: PhoneAdapter,
        binding: ItemPersonPhoneBinding
    ) {
        binding.phoneTextView.text = item.phone.unicodeFormatted()
        binding.phoneTypeTextView.text = binding.context.getLocalizedString(item.phoneType.stringRes)
        binding.phoneBt.isVisible = item.phoneType.callAble()
        binding.messageBt.isVisible = item.phoneType.messageAble()

        // Both buttons get handlers even when hidden; their visibility alone decides whether they
        // can be tapped.
        binding.phoneBt.setSafeClickListener {
            adapter.listener.onItemClicked(ClickableItem.PhoneItem(item.phone))
        }

        binding.messageBt.setSafeClickListener {
            adapter.listener.onItemClicked(ClickableItem.MessageItem(item.phone))
        }
    }
}

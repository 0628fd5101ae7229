/*
 * Binds one sales target row: a contact target shows its avatar and name and opens the contact on
 * tap; any other target shows an unknown icon, an empty name and no tap action.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState
import androidx.databinding.ViewDataBinding

class ContactItemViewHolder(
    binding: ViewDataBinding,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val navigation: ProposalActionListener,
) : BaseViewHolder2<SalesTarget, ContactItemBinding>(binding) {

    private var currentItem: SalesTarget.ContactTarget? = null

    override fun onBindItem(position: Int) {
        currentItem = item as? SalesTarget.ContactTarget
        val contactUuid = currentItem?.contact?.uuid
        val contactThumbnail = currentItem?.contact?.thumbnailUrl
        val contactName = currentItem?.contact?.name

        // Falls back to the unknown icon if either the uuid or the thumbnail is missing; a missing
        // name alone becomes empty text.
        val icon =
            if (contactUuid == null || contactThumbnail == null) {
                IconState.UnknownIcon
            } else {
                contactDisplayUtils.createContactItem(
                    contactThumbnail,
                    contactName ?: "",
                    false,
                    false,
                )
            }

        binding.callerImage.applyIconState(icon, !binding.root.context.isDarkMode())
        binding.nameText.text = contactName ?: ""
        // Clears the earlier listener first, so binding an item without a uuid leaves no tap
        // action.
        binding.contactLayout.setOnClickListener(null)
        contactUuid?.let { uuid ->
            binding.contactLayout.apply {
                setOnClickListener { navigation.onContactClick(uuid) }
            }
        }
    }
}

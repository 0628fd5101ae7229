/*
 * Renders one contact search result card and reports a tap on it as a phone selection. onBind
 * fills the card through the overridable bindItem, which uses fillCard, and then attaches the
 * click. fillCard takes the description from the search match or, outside phone searches, falls
 * back to the formatted number when job or company text is missing.
 */
package unnamed

import ai.sync.call.databinding.ItemBusinessCardContactSearchBinding
import android.text.SpannedString
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

open class ContactSearchItemDelegate(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val delegate: ContactPhoneListener2
) : BindingListAdapter<ContactListItem2.Contact>() {

    override val layoutId = R.layout.item_business_card_contact_search

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactListItem2.Contact

    override val bindingFactory: (View) -> ViewBinding = ItemBusinessCardContactSearchBinding::bind

    override fun onBind(position: Int, item: ContactListItem2.Contact, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemBusinessCardContactSearchBinding> { bindItemView(item, viewHolder, this) }
    }

    /**
     * This is open so subclasses can change how the card is filled; bindItemView still attaches
     * the click after it returns.
     */
    open fun bindItem(item: ContactListItem2.Contact, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemBusinessCardContactSearchBinding> { fillCard(item, this) }
    }

    private fun bindItemView(
        item: ContactListItem2.Contact,
        viewHolder: BindingListAdapter.BindingViewHolder,
        binding: ItemBusinessCardContactSearchBinding
    ) {
        bindItem(item, viewHolder)
        // The tap passes the item's raw phone, not the formatted one.
        binding.setRootSafeClick { onContactClick(item, it) }
    }

    private fun onContactClick(item: ContactListItem2.Contact, view: View) {
        delegate.onContactPhoneSelected(item, item.phone)
    }

    private fun fillCard(
        item: ContactListItem2.Contact,
        binding: ItemBusinessCardContactSearchBinding
    ) {
        binding.root.setBackgroundResource(R.drawable.bg_card_selectable)
        binding.avatar.applyIconState(item.photo, !binding.context.isDarkMode())
        binding.name.setTextColor(ContextCompat.getColor(binding.context, if (item.isBigSpamer) R.color.warning_red else R.color.text))
        binding.name.text = item.name
        // Becomes true when any description source below comes from a match or is replaced by the
        // formatted number, and that only happens outside phone searches.
        var isJobCompanyVisible = false
        val formattedPhone = phoneNumberHelper.formatNumber(item.phone)
        // For example, outside a phone search, a contact with an empty job and jobAtCompany but
        // company "Acme" gets the formatted number for both job slots and keeps Acme.
        val jobOrGeneratedJob = if (item.job.isEmpty() && !item.isPhoneSearch) formattedPhone.wrapUnicode().also { isJobCompanyVisible = true } else item.job
        val companyOrGeneratedCompany = if (item.company.isEmpty() && !item.isPhoneSearch) formattedPhone.wrapUnicode().also { isJobCompanyVisible = true } else item.company
        val composedJobOrGeneratedJob = if (item.jobAtCompany.isEmpty() && !item.isPhoneSearch) formattedPhone.wrapUnicode().also { isJobCompanyVisible = true } else item.jobAtCompany
        val foundedField = if (item.foundedField != null && !item.isPhoneSearch) item.foundedField.also { isJobCompanyVisible = true } else null
        val foundedSimilarField = if (item.foundedSimilarField != null && !item.isPhoneSearch) item.foundedSimilarField.also { isJobCompanyVisible = true } else SpannedString("")
        // The sources are chained in this order: found match, similar match, jobAtCompany,
        // company, then job.
        val description = foundedField.orDefaultSpanned(foundedSimilarField).orDefaultText(composedJobOrGeneratedJob).orDefaultText(companyOrGeneratedCompany).orDefaultText(jobOrGeneratedJob)
        binding.description.text = description
        binding.description.setTextOrHide(description.toString())
        // In a phone search none of the fallbacks apply, so the number row shows whenever the
        // helper's formatted number differs from the name; the row itself displays
        // item.formattedPhone.
        binding.formattedPhone.isVisible = item.isPhoneSearch && formattedPhone != item.name.toString() && !isJobCompanyVisible
        binding.formattedPhone.text = item.formattedPhone
        binding.tags.setTags(item.tagList)
        binding.noteLayout.setVisible(item.note.isNotEmpty())
        binding.noteText.text = item.note
        // The count text is set even when it is zero, but the view is shown only for a positive
        // count.
        binding.spamCount.setVisible(item.spamCount > 0)
        binding.spamCount.text = binding.context.getLocalizedString(R.string.spam_reports_count, item.spamCount)
    }
}

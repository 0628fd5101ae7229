/*
 * Holds a contact's editable rows in LiveData and turns them into contact data. Each method reads
 * a copy of the rows through currentItems, edits that copy, and writes a whole new list back to
 * items, so observers see one update per call. updateItems keeps each repeatable kind of row
 * ending in one blank row. buildContactData drops empty rows and sorts the rest into typed lists.
 * validate and showErrors both rebuild that data to check whether at least one phone or email
 * exists.
 */
package ai.sync.calls.calls.info.contact.edit

import androidx.lifecycle.MutableLiveData
import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import unnamed.BaseViewModel
import unnamed.ContactEntry
import unnamed.ContactExtendedData
import unnamed.CustomFieldValuesList
import unnamed.PhoneNumberHelper
import unnamed.emptyToNull
import unnamed.filterNonBlank

abstract class ContactEditViewModel(
    private val phoneNumberHelper: PhoneNumberHelper
) : BaseViewModel(), ContactEditContract {

    private val isDuplicateCheckEnabled = true
    /**
     * This class only ever assigns whole lists here and never edits the stored list in place.
     */
    override val items: MutableLiveData<List<ContactItem>> = MutableLiveData()

    /**
     * Appends the EmptyItem singleton at the end, so calling this twice adds the same instance
     * twice.
     */
    fun addEmptyItem() {
        items.value = currentItems() + ContactItem.EmptyItem
    }

    /**
     * Drops rows with empty text and rows that are not custom fields. Each remaining row becomes
     * an entry keyed by its field, and entries whose value is null or only whitespace are removed
     * before filterNonBlank runs. Open so a subclass can change what is saved.
     */
    open fun savedFields(): CustomFieldValuesList {
        return CustomFieldValuesList(
            currentItems().asSequence()
                .filter { it.data.isNotEmpty() }
                .filterIsInstance<ContactItem.CustomFieldItem>()
                .map { ContactEntry(it.customField, it.data.emptyToNull()) }
                .filterNot { it.value.isNullOrBlank() }
                .toList()
        ).filterNonBlank()
    }

    /**
     * Sorts the rows into typed lists in list order, skipping any row whose data is empty. A date
     * with a zero part gets empty data from formatDate, so DateItem(day = 0, month = 5, year =
     * 2000) is left out. Birthday, custom field and singleton rows fall into the else branch and
     * are ignored. Phones keep both the typed text and the helper's formatted number.
     */
    fun buildContactData(): ContactExtendedData {
        val phones = mutableListOf<ContactExtendedData.Phone>()
        val emails = mutableListOf<ContactExtendedData.Email>()
        val addresses = mutableListOf<ContactExtendedData.Address>()
        val websites = mutableListOf<ContactExtendedData.Url>()
        val events = mutableListOf<ContactExtendedData.Event>()

        currentItems()
            .filter { it.data.isNotEmpty() }
            .forEach { item ->
                when (item) {
                    is ContactItem.PhoneItem ->
                        phones.add(
                            ContactExtendedData.Phone(
                                item.phoneType,
                                item.data,
                                phoneNumberHelper.formatNumber(item.data)
                            )
                        )
                    is ContactItem.EmailItem -> emails.add(ContactExtendedData.Email(item.data))
                    is ContactItem.DateItem -> events.add(
                        ContactExtendedData.Event(
                            item.type,
                            item.day,
                            item.month,
                            item.year
                        )
                    )
                    is ContactItem.WebsiteItem -> websites.add(ContactExtendedData.Url(item.data))
                    is ContactItem.AddressItem -> addresses.add(
                        ContactExtendedData.Address(
                            item.type,
                            item.data
                        )
                    )
                    else -> {}
                }
            }

        return ContactExtendedData(phones, emails, websites, addresses, events)
    }

    /**
     * Returns a fresh mutable copy, or an empty list when items has never been set, so callers can
     * edit it without touching the published list.
     */
    fun currentItems(): MutableList<ContactItem> = items.value?.toMutableList() ?: mutableListOf()

    /**
     * Normalises the phone, email, date, website and address groups the same way. Each blank row
     * except the last is removed together with the row after it. When the last row has text, a
     * separator and a new blank row are inserted right after it. For example, [Phone(""),
     * Separator, Phone("b")] loses its first two rows and then gains Separator and Phone("") after
     * b.
     */
    override fun updateItems() {

        val newData = currentItems()
        val phoneItems = newData.filterIsInstance(ContactItem.PhoneItem::class.java)
        // With zero or one phone rows, the range 0..size-2 is empty, so nothing is removed and a
        // lone blank row is kept.
        for (index in 0..phoneItems.size - 2) {
            // Every item but the last one: if it is empty, remove it and the separator that follows it
            if (phoneItems[index].data.isEmpty()) {
                // indexOf finds this exact instance because ContactItem does not override equals.
                // The snapshot list is not shifted by removals, so it stays usable. Removing twice
                // at the same index drops the row and then the row that slid into its place.
                newData.indexOf(phoneItems[index]).let {
                    newData.removeAt(it)
                    newData.removeAt(it)
                }
            }
        }
        // Only a filled last row grows the group, so a group that already ends in a blank row is
        // left alone.
        if (phoneItems.isNotEmpty() && phoneItems.last().data.isNotEmpty()) {
            newData.indexOf(phoneItems.last()).let {
                newData.add(it + 1, ContactItem.SeparatorItem)
                newData.add(it + 2, ContactItem.PhoneItem())
            }
        }

        val emailItems = newData.filterIsInstance(ContactItem.EmailItem::class.java)
        for (index in 0..emailItems.size - 2) {
            // Every item but the last one: if it is empty, remove it and the separator that follows it
            if (emailItems[index].data.isEmpty()) {
                newData.indexOf(emailItems[index]).let {
                    newData.removeAt(it)
                    newData.removeAt(it)
                }
            }
        }
        if (emailItems.isNotEmpty() && emailItems.last().data.isNotEmpty()) {
            newData.indexOf(emailItems.last()).let {
                newData.add(it + 1, ContactItem.SeparatorItem)
                newData.add(it + 2, ContactItem.EmailItem())
            }
        }

        val dateItems = newData.filterIsInstance(ContactItem.DateItem::class.java)
        for (index in 0..dateItems.size - 2) {
            if (dateItems[index].data.isEmpty()) {
                newData.indexOf(dateItems[index]).let {
                    newData.removeAt(it)
                    newData.removeAt(it)
                }
            }
        }
        if (dateItems.isNotEmpty() && dateItems.last().data.isNotEmpty()) {
            newData.indexOf(dateItems.last()).let {
                newData.add(it + 1, ContactItem.SeparatorItem)
                newData.add(it + 2, ContactItem.DateItem())
            }
        }

        val websiteItems = newData.filterIsInstance(ContactItem.WebsiteItem::class.java)
        for (index in 0..websiteItems.size - 2) {
            if (websiteItems[index].data.isEmpty()) {
                newData.indexOf(websiteItems[index]).let {
                    newData.removeAt(it)
                    newData.removeAt(it)
                }
            }
        }
        if (websiteItems.isNotEmpty() && websiteItems.last().data.isNotEmpty()) {
            newData.indexOf(websiteItems.last()).let {
                newData.add(it + 1, ContactItem.SeparatorItem)
                newData.add(it + 2, ContactItem.WebsiteItem())
            }
        }

        val addressItems = newData.filterIsInstance(ContactItem.AddressItem::class.java)
        for (index in 0..addressItems.size - 2) {
            if (addressItems[index].data.isEmpty()) {
                newData.indexOf(addressItems[index]).let {
                    newData.removeAt(it)
                    newData.removeAt(it)
                }
            }
        }
        if (addressItems.isNotEmpty() && addressItems.last().data.isNotEmpty()) {
            newData.indexOf(addressItems.last()).let {
                newData.add(it + 1, ContactItem.SeparatorItem)
                newData.add(it + 2, ContactItem.AddressItem())
            }
        }

        if (!isDuplicateCheckEnabled) {
            val customFieldItems =
                newData.filterIsInstance(ContactItem.CustomFieldItem::class.java)

            for (customFieldItem in customFieldItems) {
                val customItems =
                    newData.filterIsInstance(ContactItem.CustomFieldItem::class.java)
                        .filter { it.customField.uuid == customFieldItem.customField.uuid }
                for (index in 0..customItems.size - 2) {
                    if (customItems[index].data.isEmpty()) {
                        newData.indexOf(customItems[index]).let {
                            newData.removeAt(it)
                            newData.removeAt(it)
                        }
                    }
                }
                if (customItems.isNotEmpty() && customItems.last().data.isNotEmpty()) {
                    newData.indexOf(customItems.last()).let { it ->
                        newData.add(it + 1, ContactItem.SeparatorItem)
                        newData.add(
                            it + 2,
                            ContactItem.CustomFieldItem(customFieldItem.customField)
                        )
                    }
                }
            }
        }

        // The whole edited copy is published at once.
        items.value = newData
    }

    /**
     * Both checks come from buildContactData, so only rows with non-empty text are counted.
     */
    override fun validate(): Boolean {
        val noPhones = buildContactData().phones.isEmpty()
        val noEmails = buildContactData().emails.isEmpty()
        // User can save a number, email, or both, but cannot save an empty contact
        return !(noPhones && noEmails)
    }

    /**
     * With showError false, hasError is false and every email and phone flag is cleared. With
     * showError true, all flags are set only when no non-empty phone or email exists.
     */
    override fun showErrors(showError: Boolean) {
        val noPhones = buildContactData().phones.isEmpty()
        val noEmails = buildContactData().emails.isEmpty()
        val hasError = showError && noPhones && noEmails
        // Emails and phones are flagged when errors are shown and there is neither a phone nor an
        // email. Email and phone items are replaced by new instances; other items are passed
        // through unchanged.
        items.value = items.value?.map {
            when (it) {
                is ContactItem.EmailItem -> ContactItem.EmailItem(
                    it.data,
                    hasError
                )
                is ContactItem.PhoneItem -> ContactItem.PhoneItem(
                    it.data,
                    it.phoneType,
                    isEnabled = it.isEnabled,
                    showValidationError = hasError
                )
                else -> it
            }
        }

    }

    companion object

}

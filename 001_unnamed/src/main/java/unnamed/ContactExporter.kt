/*
 * Builds RFC 4180 CSV documents from contacts, one row per contact under localized column labels,
 * with one extra column per custom field appended after them. Both public builders go through
 * contactRow, which parses the display name and gathers emails, merged phones, addresses and URLs
 * into a CsvContactRow. Tag exports keep tag titles as categories, while board exports replace
 * them with column names. Custom field cells are matched to the custom field list by uuid, so each
 * row has one cell per appended header.
 */
package unnamed

import org.apache.commons.csv.CSVFormat
import android.content.Context
import com.tormetia.leader.R
import unnamed.NameParser.parse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ContactExporter(
    private val context: Context,
    private val phoneNumberHelper: PhoneNumberHelper,
) {
    /**
     * Each getter looks up one column label through context.getLocalizedString every time it is
     * called.
     */
    private inner class ExportLabels {
        fun businessAddress(): String = context.getLocalizedString(R.string.export_business_address)
        fun categories(): String = context.getLocalizedString(R.string.export_categories)
        fun email(): String = context.getLocalizedString(R.string.export_email)
        fun email2(): String = context.getLocalizedString(R.string.export_email_2)
        fun email3(): String = context.getLocalizedString(R.string.export_email_3)
        fun firstName(): String = context.getLocalizedString(R.string.export_first_name)
        fun homeAddress(): String = context.getLocalizedString(R.string.export_home_address)
        fun homeFax(): String = context.getLocalizedString(R.string.export_home_fax)
        fun homePhone(): String = context.getLocalizedString(R.string.export_home_phone)
        fun homePhone2(): String = context.getLocalizedString(R.string.export_home_phone_2)
        fun jobTitle(): String = context.getLocalizedString(R.string.export_job_title)
        fun lastName(): String = context.getLocalizedString(R.string.export_last_name)
        fun middleName(): String = context.getLocalizedString(R.string.export_middle_name)
        fun mobilePhone(): String = context.getLocalizedString(R.string.export_mobile_phone)
        fun notes(): String = context.getLocalizedString(R.string.export_notes)
        fun otherAddress(): String = context.getLocalizedString(R.string.export_other_address)
        fun otherPhone(): String = context.getLocalizedString(R.string.export_other_phone)
        fun webPage(): String = context.getLocalizedString(R.string.export_web_page)
    }

    /**
     * Rows keep the contact's tag titles as categories and follow the order of contacts.
     */
    fun toTagBoardDocument(
        contacts: List<ContactEntryLite>,
        allCustomFields: List<CustomField3>,
    ): CSVDocument = CSVDocument(
        CSVFormat.RFC4180,
        headerMapping(allCustomFields),
        contacts.map { entryRow(it, allCustomFields) }
    )

    /**
     * Rows replace categories with the board columns, led by the proposals label when proposals
     * exist.
     */
    fun toBoardDocument(
        contacts: List<BoardContactWithColumns>,
        allCustomFields: List<CustomField3>,
    ): CSVDocument = CSVDocument(
        CSVFormat.RFC4180,
        headerMapping(allCustomFields),
        contacts.map { boardRow(it, allCustomFields) }
    )

    /**
     * Custom field names follow the fixed headers in list order, the same order customFieldValues
     * uses for the cells.
     */
    private fun headerMapping(customFields: List<CustomField3>): HeaderMapping =
        if (customFields.isEmpty()) defaultHeaderMapping()
        else HeaderMapping(headers + customFields.map { it.name })

    private fun defaultHeaderMapping(): HeaderMapping = HeaderMapping(headers)

    private fun contactRow(contact2: BoardContact): CsvContactRow {
        // The parse result may be null, so every name field below falls back to null.
        val name = contact2.displayName.parse(rearrangeMiddleName = true)
        // Last name and suffix are joined by a space and trimmed, so "Doe" with suffix "Jr." gives
        // "Doe Jr.", a missing suffix gives "Doe", and two missing parts leave an empty string for
        // emptyToNull.
        val lastNameWithSuffix = StringNullUtils.emptyToNull(buildString {
            append(name?.lastName ?: "")
            append(' ')
            append(name?.suffix ?: "")
        }.trim())

        // Only the first three addresses fill email, email2 and email3, and any further ones are
        // dropped.
        val list = emailsOf(contact2)
        val phones = phoneNumbersOf(contact2)
        val addresses = addressesOf(contact2)
        val urls = urlsOf(contact2)
        // Typed phone slots keep the merged order from phoneNumbersOf, so contact phones take the
        // first slots before avatar-only phones; only the first URL and the first address of each
        // type are exported.
        return CsvContactRow(
            firstName = name?.firstName,
            middleName = name?.middleName,
            lastName = lastNameWithSuffix,
            webPage = urls.firstOrNull()?.url,
            notes = notesText(contact2),
            email = list.getOrNull(0),
            email2 = list.getOrNull(1),
            email3 = list.getOrNull(2),
            homePhone = phones.filter { it.type == PhoneType2.LAND_LINE }.map { it.normalizedPhoneNumber }.getOrNull(0),
            homePhone2 = phones.filter { it.type == PhoneType2.LAND_LINE }.map { it.normalizedPhoneNumber }.getOrNull(1),
            mobilePhone = phones.filter { it.type == PhoneType2.MOBILE }.map { it.normalizedPhoneNumber }.getOrNull(0),
            homeFax = phones.filter { it.type == PhoneType2.FAX }.map { it.normalizedPhoneNumber }.getOrNull(0),
            jobTitle = contact2.jobTitle,
            homeAddress = addresses.firstOrNull { it.type == AddressType.HOME }?.address,
            businessAddress = addresses.firstOrNull { it.type == AddressType.WORK }?.address,
            otherAddress = addresses.firstOrNull { it.type == AddressType.OTHER }?.address,
            categories = tagsText(contact2),
        )
    }

    /**
     * copy keeps every field from contactRow and replaces only the custom field cells.
     */
    private fun entryRow(
        contact: ContactEntryLite,
        allCustomFields: List<CustomField3>,
    ) =
        contactRow(contact.contact).copy(
            customFieldValues = entryCustomFieldValues(contact, allCustomFields)
        )

    private fun entryCustomFieldValues(
        contact: ContactEntryLite,
        allCustomFields: List<CustomField3>,
    ) = customFieldValues(contact.customFields, allCustomFields)

    /**
     * Yields one value per entry of allCustomFields, in that order, with "" (the cell CSVPrinter
     * writes for null) where the contact has no matching uuid; on duplicate uuids the first match wins.
     */
    private fun customFieldValues(
        customFields: List<ContactInfo>,
        allCustomFields: List<CustomField3>,
    ) = allCustomFields.map {
        customFields.find { f -> f.customField.uuid == it.uuid }?.customFieldValue?.value ?: ""
    }

    /**
     * A missing contactExtendedData yields an empty list, which leaves the matching row fields
     * null.
     */
    private fun urlsOf(contact2: BoardContact): List<ContactExtendedData.Url> = contact2.contactExtendedData?.urls ?: emptyList()
    private fun addressesOf(contact2: BoardContact): List<ContactExtendedData.Address> = contact2.contactExtendedData?.address ?: emptyList()
    private fun emailsOf(contact2: BoardContact): List<String> = contact2.contactExtendedData?.emails?.map { it.address } ?: emptyList()

    // Contact phones come first, enriched from the avatar when known; remaining avatar phones follow, duplicates removed.
    private fun phoneNumbersOf(contact2: BoardContact): List<ContactExtendedData.Phone> {
        val fromAvatar = contact2.contactExtendedData?.phones ?: emptyList()
        val fromContact = contact2.contact?.phones ?: emptyList()
        val resultList = arrayListOf<ContactExtendedData.Phone>()
        for (contactPhone in fromContact) {
            // A contact phone is matched to an avatar phone by its normalized number, and a match
            // brings in the avatar's type and formatting.
            val phoneNumber = fromAvatar.find { it.normalizedPhoneNumber == contactPhone }
            // Without a match, a Phone is built from the raw string, typed by phoneType and
            // formatted by the helper.
            resultList.add(phoneNumber ?: ContactExtendedData.Phone(
                type = contactPhone.phoneType(),
                phone = phoneNumberHelper.formatNumber(contactPhone),
                normalizedPhoneNumber = contactPhone,
            ))
        }
        // A matched avatar phone is already in resultList as the same object, so distinct drops
        // its later copy, e.g. contact [A] and avatar [B, A'] matching A give [A', B, A'], which
        // becomes [A', B].
        return (resultList + fromAvatar).distinct()
    }

    /**
     * Any number the helper does not report as mobile counts as a land line and can fill the home
     * phone slots.
     */
    private fun String.phoneType(): PhoneType2 =
        if (phoneNumberHelper.isMobileNumber(this)) PhoneType2.MOBILE else PhoneType2.LAND_LINE

    /**
     * Notes are joined by newlines and followed by a blank line and the powered-by mark, so the
     * mark appears even when the contact has no notes.
     */
    private fun notesText(contact2: BoardContact): String {
        val mark = context.getString(R.string.export_powered_by_mark)
        val notesWithDate = contact2.notes.map { entry ->
            buildString {
                // A note with no content and no dates becomes an empty string after the trim and
                // still takes a line of its own.
                append(entry.content?.trim() ?: "")
                append(' ')
                append(dateLabel(entry.createdAt, entry.updatedAt) ?: "")
            }.trim()
        }
        return if (notesWithDate.isNullOrEmpty()) {
            mark
        } else {
            notesWithDate.joinToString("\n") + "\n\n" + mark
        }
    }

    /**
     * The updated label is used when only updatedAt is set or when both timestamps are set but
     * differ, and the created label is used otherwise; the timestamps are epoch milliseconds,
     * formatted in the default locale, e.g. "Mar 05, 14:30".
     */
    private fun dateLabel(createdAt: Long?, updatedAt: Long?): String? {
        val dateFormat = SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault())
        return if (updatedAt == null && createdAt == null) {
            null
        } else {
            if (updatedAt != null && createdAt != null) {
                if (updatedAt != createdAt) {
                    context.getLocalizedString(R.string.export_updated) +
                            " " +
                            dateFormat.format(Date(updatedAt))
                } else {
                    context.getLocalizedString(R.string.export_created) +
                            " " +
                            dateFormat.format(Date(createdAt))
                }
            } else if (updatedAt != null) {
                context.getLocalizedString(R.string.export_updated) +
                        " " +
                        dateFormat.format(Date(updatedAt))
            } else if (createdAt != null) {
                context.getLocalizedString(R.string.export_created) +
                        " " +
                        dateFormat.format(Date(createdAt))
            } else null
        }
    }

    /**
     * The columns text overwrites the tag-based categories that contactRow filled.
     */
    private fun boardRow(
        contact: BoardContactWithColumns,
        allCustomFields: List<CustomField3>,
    ) =
        contactRow(contact.boardContact).copy(
            categories = columnsText(contact),
            customFieldValues = boardCustomFieldValues(contact, allCustomFields)
        )

    private fun boardCustomFieldValues(
        contact: BoardContactWithColumns,
        allCustomFields: List<CustomField3>,
    ) = customFieldValues(contact.customFields, allCustomFields)

    /**
     * For example, existing proposals and columns [New, Won] give the proposals label followed by
     * ";New;Won", and no proposals with no columns give "".
     */
    private fun columnsText(contact: BoardContactWithColumns): String =
        buildList {
            if (contact.proposalsExist)
                add(context.getLocalizedString(R.string.proposals))
            addAll(contact.columns)
        }.takeIf { it.isNotEmpty() }?.joinToString(";") ?: ""

    /**
     * Tag titles are joined by semicolons, and a contact with no tags gets "".
     */
    private fun tagsText(contact2: BoardContact): String =
        contact2.tags.map { it.title }.takeIf { it.isNotEmpty() }?.joinToString(";") ?: ""

    /**
     * labels must be declared before headers, because property initializers run in declaration
     * order and headers reads labels while it is built.
     */
    private val labels = ExportLabels()
    /**
     * These fixed labels form the header row in this order, and any custom field names are added
     * after them.
     */
    private val headers = listOf(
        labels.firstName(),
        labels.middleName(),
        labels.lastName(),
        labels.webPage(),
        labels.notes(),
        labels.email(),
        labels.email2(),
        labels.email3(),
        labels.homePhone(),
        labels.homePhone2(),
        labels.mobilePhone(),
        labels.homeFax(),
        labels.homeAddress(),
        labels.jobTitle(),
        labels.businessAddress(),
        labels.otherPhone(),
        labels.otherAddress(),
        labels.categories(),
    )
}

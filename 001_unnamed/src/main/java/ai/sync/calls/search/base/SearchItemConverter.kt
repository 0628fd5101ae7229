/*
 * Turns search results for contacts, notes, files, tasks and tags into display models in two
 * stages. The to*Item methods build ListItem4 entries whose text fields carry highlight markup
 * produced by PhoneSearchHighlighter for the current query. toUiItem then sends each entry to the
 * matching toUi* method, which parses that markup into Spanned text with HtmlUtils.fromHtml.
 * buildContactItem and toSearchContactItem assemble the SearchContactItem that toSearchItem
 * consumes, and toContact maps a UI contact back to a Contact with default values. All methods
 * share only the two lazily resolved values: the phone helper and the search tag.
 */
package ai.sync.calls.search.base

import ai.sync.base.ui.custom_views.contact.IconState
import ai.sync.calls.App
import ai.sync.calls.common.data.contacts.local.ContactDTO
import android.text.Spanned
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.tormetia.leader.R
import java.util.Calendar
import java.util.UUID
import unnamed.Action
import unnamed.Contact
import unnamed.ContactDisplayFormatter
import unnamed.ContactExtendedData
import unnamed.ContactNameFormatter
import unnamed.ContactRecord
import unnamed.ContactsRepository
import unnamed.ContactSyncMapper2
import unnamed.DateLabelFormatter
import unnamed.Tag
import unnamed.ExtendedContact
import unnamed.Geospace
import unnamed.HtmlUtils
import unnamed.ItemDtoMapper
import unnamed.ListItem4
import unnamed.LogCategory
import unnamed.Logger11
import unnamed.NoteArgs
import unnamed.PhoneNumberHelper
import unnamed.PhoneSearchHighlighter
import unnamed.Provider3
import unnamed.RequestMappers
import unnamed.SearchContactItem
import unnamed.SearchFileItem
import unnamed.NoteSearchItem
import unnamed.SimpleDeviceContact
import unnamed.StringHolder
import unnamed.SyncStatus
import unnamed.CollabTagPair
import unnamed.TagUtils
import unnamed.Task2
import unnamed.Unreachable
import unnamed.currentTimeMillis
import unnamed.formatLastModified
import unnamed.isDeleted
import unnamed.orDefaultString
import unnamed.wrapUnicode

/**
 * The converter keeps no per-call state. Each method builds a new object from its arguments plus
 * the injected helpers, so calls can come in any order.
 */
class SearchItemConverter(
    private val app: App,
    private val dueDateFormatter: DateLabelFormatter,
    private val searchConfig: StringHolder,
    private val localContactRepository: ContactsRepository,
    private val contactDisplayUtils: ContactDisplayFormatter,
    private val extendedContactConverter: ContactSyncMapper2,
    phoneNumberHelperProvider: Provider3<PhoneNumberHelper>,
) {

    /**
     * The provider's get() runs only when a phone number is first formatted, and the result is
     * reused for the converter's lifetime.
     */
    private val phoneNumberHelper by lazy { phoneNumberHelperProvider.get() }

    /**
     * searchConfig.value is read once, on the first highlight, and cached. A later change to the
     * holder's value is not seen by this converter.
     */
    private val searchTag by lazy { searchConfig.value }

    /**
     * Maps the tag with Action.Retry and wraps it as a header entry, which toUiHeader later
     * unwraps.
     */
    fun toDeviceItem(contact: Tag): ListItem4 {
        val contact2 = RequestMappers.toDomain(contact, Action.Retry)
        return ListItem4.Tag(contact2)
    }

    /**
     * Only the content is highlighted. The unmarked content is passed alongside it so that
     * toUiNote can hand plain text to NoteArgs.
     */
    fun toNoteItem(item: NoteSearchItem, search: String): ListItem4 =
        ListItem4.Note2(
            item.uuid,
            item.contactUuid,
            item.phone,
            ContactNameFormatter.pickPhoto(item.thumbnail, item.contactThumbnail),
            ContactNameFormatter.buildName(
                item.name,
                item.contactName,
                item.suggestName,
                email = item.email.orEmpty()
            ),
            PhoneSearchHighlighter.highlightContent(app, item.content, search, searchTag),
            item.content,
            search,
            item.createdAt,
            item.updatedAt,
            item.noteType
        )

    /**
     * search is the typed query and drives every highlight. searchRequest is an optional list of
     * further words, used only to find a secondary matching field.
     */
    fun toSearchItem(item: SearchContactItem, search: String, searchRequest: List<String>? = null): ListItem4 {
        Logger11.log(LogCategory.CONTACTS, { "convert SearchContactItem::$item" })

        val name = item.name
        val contactName = item.contactName
        val suggestName = item.suggestName
        val formattedPhone = item.formattedPhone

        // Only the first email, or an empty string, takes part in building the name.
        val emailOrEmpty = item.emails?.firstOrNull().orEmpty()
        var finalName = ContactNameFormatter.buildName(
            name = name,
            contactName = contactName,
            suggestedName = suggestName,
            phone = formattedPhone,
            email = emailOrEmpty
        )

        // When the shown name does not contain the query, the alternate name that matched is
        // appended in parentheses so the user sees why the contact was found. suggestName is
        // checked before name. Example: finalName "Ann Lee", suggestName "Annie L", search "annie"
        // gives "Ann Lee (Annie L)".
        if (!finalName.contains(search, ignoreCase = true)) {
            if (suggestName.contains(search, ignoreCase = true)) {
                finalName = "$finalName ($suggestName)"
            } else if (name.contains(search, ignoreCase = true)) {
                finalName = "$finalName ($name)"
            }
        }

        // This is the same name built with an empty phone, so the plain avatar label never falls
        // back to a phone number and never carries the parenthetical hint.
        val presentationName = ContactNameFormatter.buildName(
            name = name,
            contactName = contactName,
            suggestedName = suggestName,
            phone = "",
            email = emailOrEmpty
        )
        val thumb = ContactNameFormatter.pickPhoto(item.thumbnail, item.contactThumbnail)
        // Cases are tried in order. A big spammer always gets an empty icon, even with a photo. A
        // missing photo comes next. Only then does the "Vip" tag add the gold border, and that
        // border variant is labelled with finalName rather than presentationName.
        val state = when {
            item.isBigSpammer -> IconState.EmptyIcon
            thumb == null -> IconState.UnknownIcon
            TagUtils.hasTag(item.tagList, "Vip") ->
                IconState.UrlWithBorder(thumb, finalName, ContextCompat.getColor(app, R.color.gold))
            else -> IconState.Url(thumb, presentationName)
        }

        // The base value is item.suggestJobTitle passed through orDefaultString with
        // item.jobTitle. The raw job title is appended in parentheses only when it contains the
        // query and the base does not.
        var contactJob = item.suggestJobTitle.orDefaultString(item.jobTitle)
        if (!contactJob.contains(search, ignoreCase = true) &&
            item.jobTitle.contains(search, ignoreCase = true)) {
            contactJob = "$contactJob (${item.jobTitle})"
        }

        // The company follows the same rule as the job title: the raw company is appended only
        // when it alone contains the query.
        var contactCompany = item.suggestCompany.orDefaultString(item.company)
        if (!contactCompany.contains(search, ignoreCase = true) &&
            item.company.contains(search, ignoreCase = true)) {
            contactCompany = "$contactCompany (${item.company})"
        }

        // findMatchingName yields the first email, address or website containing the query, or
        // null.
        val additionalInfoValue: String? = findMatchingName(item, query = search)
        // Other search words are only tried when the query itself matched nothing
        var similarInfoValue: String? = null
        if (additionalInfoValue == null) {
            // Each extra word is tried in list order and the first one that finds a field wins. A
            // null or empty list, or no match, leaves the value null.
            similarInfoValue = searchRequest?.firstNotNullOfOrNull { findMatchingName(item, query = it) }
        }

        // The highlighted phone is re-formatted from item.phone rather than taken from
        // item.formattedPhone. isPhoneSearch relies on TextUtils.isDigitsOnly, which also returns
        // true for an empty query. Both found-field values are highlighted against the main query,
        // including a field located through another search word.
        return ListItem4.Contact(
            contactUuid = item.contactUuid,
            photo = state,
            phone = item.phone,
            formattedPhone = PhoneSearchHighlighter.highlightPhone(app, phoneNumberHelper.formatNumber(item.phone), search, searchTag),
            phoneList = item.phoneList,
            name = PhoneSearchHighlighter.highlightContent(app, finalName, search, searchTag),
            job = PhoneSearchHighlighter.highlightContent(app, contactJob, search, searchTag),
            company = PhoneSearchHighlighter.highlightContent(app, contactCompany, search, searchTag),
            note = item.note,
            spamCount = item.spamCount,
            isBigSpammer = item.isBigSpammer,
            tagList = item.tagList.map { RequestMappers.toDomain(it, Action.Retry) },
            isPhoneSearch = TextUtils.isDigitsOnly(search),
            isContactFromServer = item.isContactFromServer,
            isAddressBookOnlyContact = item.isAddressBookOnlyContact,
            addressBookLookupKey = item.addressBookLookupKey,
            isDoNotShowContact = item.isDoNotShowContact,
            isDeleted = item.isDeleted,
            isArchived = item.isArchived,
            foundedField = additionalInfoValue?.let { PhoneSearchHighlighter.highlightContent(app, it, search, searchTag) },
            foundedSimilarField = similarInfoValue?.let { PhoneSearchHighlighter.highlightContent(app, it, search, searchTag) },
            assignTo = item.assignTo,
            label3 = item.label3,
            anchorContactIdValue = item.anchorContactId,
        )
    }

    /**
     * Only the title gets highlight markup. Every other field is copied unchanged.
     */
    fun toFileItem(item: SearchFileItem, search: String): ListItem4 =
        ListItem4.File2(
            uuid = item.uuid,
            contactUuid = item.contactUuid,
            contactCard = item.contactCard,
            displayName = item.displayName,
            phoneNumber = item.phoneNumber,
            title = PhoneSearchHighlighter.highlightContent(app, item.title, search, searchTag),
            size = item.size,
            mimeType = item.mimeType,
            extension = item.extension,
            url = item.url,
            modifiedTime = item.modifiedTime,
            duration = item.duration,
            path = item.path,
            owner = item.owner,
            thumbnail = item.thumbnail,
            status = item.status
        )

    /**
     * A null note becomes empty and a null due date becomes 0, which toUiReminder shows as no due
     * date. The two flags only record whether a reminder or a repeat rule is present.
     */
    fun toReminderItem(item: Task2, search: String): ListItem4 =
        ListItem4.Task2(
            uuid = item.taskId,
            title = PhoneSearchHighlighter.highlightContent(app, item.title, search, searchTag),
            note = item.note.orEmpty(),
            isReminderExist = item.reminder != null,
            isRecurringExist = item.repeat != null,
            dueDate = item.dueDate ?: 0L
        )

    /**
     * Builds a search entry from a synced contact alone. Device-side fields (contactName,
     * contactThumbnail) and note are set to empty strings, because there is no device contact to
     * draw them from.
     */
    fun toSearchContactItem(contactSync: Contact) =
        contactSync.run {
            // The first phone is the primary number. With no phones it is an empty string, and
            // that empty string is what gets formatted.
            val phone = contactSync.phones.firstOrNull().orEmpty()
            val formattedPhone = phoneNumberHelper.formatNumber(phone)

            SearchContactItem(
                contactUuid = uuid,
                phone = phone,
                phoneList = phones,
                formattedPhone = formattedPhone,
                name = name,
                contactName = "",
                suggestName = suggestName,
                jobTitle = jobTitle,
                suggestJobTitle = suggestJobTitle,
                company = company,
                suggestCompany = suggestCompany,
                thumbnail = contactSync.thumbnailUrl,
                contactThumbnail = "",
                tagList = contactSync.tags,
                isBigSpammer = contactSync.isBigSpammer,
                note = "",
                spamCount = contactSync.spamReportCount,
                isDoNotShowContact = contactSync.isAttrNotShow,
                isDeleted = contactSync.isDeleted,
                isArchived = contactSync.isArchived,
                addressBookLookupKey = contactSync.addressBookContactLookupKey,
                assignTo = contactSync.assignedToId,
                workspaceId = contactSync.workspaceId,
                anchorContactId = contactSync.anchorContactId,
            )
        }

    /**
     * Parses the highlight markup from toSearchItem into Spanned text. The phone goes through
     * wrapUnicode before parsing. jobAtCompany is built from the already-marked job and company
     * strings, so their highlights survive the joining. workspaceId is taken from label3.
     */
    fun toUiContact(item: ListItem4.Contact) =
        SearchItem.Contact(
            contactUuid = item.contactUuid,
            photo = item.photo,
            phone = item.phone,
            formattedPhone = HtmlUtils.fromHtml(wrapUnicode(item.formattedPhone)),
            phoneList = item.phoneList,
            name = HtmlUtils.fromHtml(item.name),
            tagList = item.tagList,
            isBigSpamer = item.isBigSpammer,
            note = item.note,
            spamCount = item.spamCount,
            job = HtmlUtils.fromHtml(item.job),
            company = HtmlUtils.fromHtml(item.company),
            jobAtCompany = HtmlUtils.fromHtml(contactDisplayUtils.jobAndCompany(item.job, item.company)),
            isPhoneSearch = item.isPhoneSearch,
            isContactFromServer = item.isContactFromServer,
            isAddressBookOnlyContact = item.isAddressBookOnlyContact,
            isDoNotShowContact = item.isDoNotShowContact,
            isArchived = item.isArchived,
            addressBookLookupKey = item.addressBookLookupKey,
            foundedField = item.foundedField?.run(HtmlUtils::fromHtml),
            foundedSimilarField = item.foundedSimilarField?.run(HtmlUtils::fromHtml),
            assignTo = item.assignTo,
            workspaceId = item.label3,
            anchorContactId = item.anchorContactIdValue
        )

    /**
     * Only the title is parsed from markup. All other file fields pass through as they are.
     */
    fun toUiFile(item: ListItem4.File2): SearchItem.File2 =
        SearchItem.File2(
            uuid = item.uuid,
            contactUuid = item.contactUuid,
            contactCard = item.contactCard,
            displayName = item.displayName,
            phoneNumber = item.phoneNumber,
            spannedTitle = HtmlUtils.fromHtml(item.title),
            size = item.size,
            mimeType = item.mimeType,
            extension = item.extension,
            url = item.url,
            modifiedTime = item.modifiedTime,
            duration = item.duration,
            path = item.path,
            owner = item.owner,
            thumbnail = item.thumbnail,
            status = item.status
        )

    /**
     * The title fills R.string.title_search_note with the display name and the label that
     * formatLastModified builds from createdAt and updatedAt. NoteArgs receives rawContent so that
     * editing starts from text without highlight markup.
     */
    fun toUiNote(item: ListItem4.Note2): SearchItem.Note2 =
        SearchItem.Note2(
            uuid = item.uuid,
            contactUuid = item.contactUuid,
            phoneNumber = item.phone,
            photo = item.photo,
            title = app.getStringFormatted(
                R.string.title_search_note,
                item.name,
                item.createdAt.formatLastModified(item.updatedAt),
            ),
            content = HtmlUtils.fromHtml(item.content),
            noteArgs = NoteArgs(
                item.uuid,
                content = item.rawContent,
                updatedAt = item.updatedAt,
                createdAt = item.createdAt,
                type = item.type,
            )
        )

    fun toUiHeader(header: ListItem4.Tag): SearchItem.Tags =
        SearchItem.Tags(tags = header.tag)

    /**
     * A due date of 0 or below yields an empty label. Any positive value is formatted as a date
     * label.
     */
    fun toUiReminder(item: ListItem4.Task2): SearchItem.Task2 =
        SearchItem.Task2(
            uuid = item.uuid,
            title = HtmlUtils.fromHtml(item.title),
            isNoteExist = item.note.isNotEmpty(),
            isReminderExist = item.isReminderExist,
            isRecurringExist = item.isRecurringExist,
            dueDate = if (item.dueDate > 0) {
                // The epoch milliseconds are loaded into a Calendar in the device's default time
                // zone before being formatted.
                dueDateFormatter.formatDueLabel(Calendar.getInstance().apply {
                    timeInMillis = item.dueDate
                }, false)
            } else {
                ""
            }
        )

    /**
     * Returns null only for a ListItem4 subtype not listed here, after reporting it through
     * Unreachable.fail().
     */
    fun toUiItem(searchItem: ListItem4): SearchItem? =
        when (searchItem) {
            is ListItem4.Contact -> toUiContact(searchItem)
            is ListItem4.File2 -> toUiFile(searchItem)
            is ListItem4.Note2 -> toUiNote(searchItem)
            is ListItem4.Tag -> toUiHeader(searchItem)
            is ListItem4.Task2 -> toUiReminder(searchItem)
            else -> {
                Unreachable.fail()
                null
            }
        }

    /**
     * Merges a server-side extended contact with an optional device address-book contact. When
     * deviceContact is null, the device-side name, avatar and lookup key come out empty or null,
     * and only local lists are used.
     */
    fun buildContactItem(
        contact: ExtendedContact,
        deviceContact: SimpleDeviceContact?,
        query: String?,
        searchRequest: List<String>? = null
    ): SearchContactItem {
        // The synced local contact, resolved through findLocalContact, supplies the notes, flags,
        // contact details and ownership fields used below.
        val localContact = extendedContactConverter.toSyncedContact(contact, ::findLocalContact)
        // Picks the first phone containing the query, otherwise the first phone. A null query
        // becomes "", which every phone contains, so the first phone is chosen. With no phones the
        // result is null, and both phone fields end up empty.
        val phone = with(contact) {
            (phoneData.firstOrNull { it.phone.contains(query.orEmpty()) } ?: phoneData.firstOrNull())?.phone
        }

        // An empty uuid is replaced by a new random UUID on every call, so such a contact gets a
        // different id each time it is built. isContactFromServer is true exactly when the local
        // contact has no uuid. Deleted tags are dropped. The note is the content of the newest
        // record, or empty when there are none. Emails, addresses and websites list local entries
        // first, then device entries, with no deduplication.
        return with(contact.contact) {
            SearchContactItem(
                contactUuid = uuid.ifEmpty { UUID.randomUUID().toString() },
                phone = phone.orEmpty(),
                phoneList = contact.phoneData.map { it.phone },
                formattedPhone = phone?.let { phoneNumberHelper.formatNumber(it) }.orEmpty(),
                name = name,
                contactName = deviceContact?.name.orEmpty(),
                suggestName = suggestName,
                jobTitle = jobTitle,
                suggestJobTitle = suggestJobTitle,
                company = company,
                suggestCompany = suggestionCompany,
                thumbnail = thumbnail,
                contactThumbnail = deviceContact?.avatar.orEmpty(),
                tagList = contact.tags.filterNot(CollabTagPair::isDeleted).map(ItemDtoMapper::toDto),
                isBigSpammer = isBigSpammer,
                note = localContact.notes
                    .sortedWith(DescendingContentComparator())
                    .getOrNull(0)
                    ?.content.orEmpty(),
                spamCount = spamReportCount,
                isContactFromServer = localContact.uuid.isEmpty(),
                addressBookLookupKey = deviceContact?.lookupKey,
                isDoNotShowContact = localContact.isAttrNotShow,
                isDeleted = localContact.isDeleted,
                isArchived = localContact.isArchived,
                emails = localContact.emails + (deviceContact?.emails ?: emptyList()),
                addresses = localContact.addresses + (deviceContact?.addresses ?: emptyList()),
                websites = localContact.urls + (deviceContact?.websites ?: emptyList()),
                assignTo = localContact.assignedToId,
                workspaceId = localContact.workspaceId,
                anchorContactId = localContact.anchorContactId,
            )
        }
    }

    /**
     * Rebuilds the stored extended data from the DTO's serialized extendedData through the
     * repository's parser.
     */
    private fun findLocalContact(contactDTO: ContactDTO): ContactExtendedData {
        return localContactRepository.parseContactData(contactDTO.extendedData)
    }

    /**
     * Runs highlight and HTML parsing in one step, for callers that need a ready Spanned name.
     */
    fun highlightName(contactName: String, search: String): Spanned =
        HtmlUtils.fromHtml(PhoneSearchHighlighter.highlightContent(app, contactName, search, searchTag))

    private fun findMatchingName(item: SearchContactItem, query: String): String? =
        item.emails?.find { email -> email.contains(query, ignoreCase = true) }
            ?: item.addresses?.find { address -> address.contains(query, ignoreCase = true) }
            ?: item.websites?.find { site -> site.contains(query,  ignoreCase = true) }

    /**
     * Text fields come from Spanned.toString(), so highlight styling is dropped and only the
     * visible characters remain. Spam, archive and visibility flags are reset to false or 0, every
     * detail list is empty, and all timestamps share one "now" reading so they are equal.
     */
    fun toContact(searchItem: SearchItem.Contact): Contact {
        val now = currentTimeMillis()

        return Contact(
            uuid = searchItem.contactUuid,
            name = searchItem.name.toString(),
            suggestName = "",
            thumbnailUrl = searchItem.photo.urlOrNull.orEmpty(),
            jobTitle = searchItem.job.toString(),
            suggestJobTitle = "",
            company = searchItem.company.toString(),
            suggestCompany = "",
            isBigSpammer = false,
            isPersonal = false,
            spamReportCount = 0,
            attrSpammer = false,
            attrNotShow = false,
            isArchived = false,
            hasMeetings = false,
            extendedData = "",
            geospace = Geospace(null, null),
            addressBookContactLookupKey = searchItem.addressBookLookupKey,
            isDeleted = false,
            phones = searchItem.phoneList,
            urls = emptyList(),
            addresses = emptyList(),
            tags = emptyList(),
            notes = emptyList(),
            workspaceId = searchItem.workspaceId,
            anchorContactId = searchItem.anchorContactId,
            assignedToId = searchItem.assignTo,
            createdAt = now,
            updatedAt = now,
            firstActivityAt = now,
            syncStatus = SyncStatus.create(now, now, 0),
            serverId = null,
        )
    }

    // Orders records by creation time, newest first
    class DescendingContentComparator : Comparator<ContactRecord> {
        /**
         * The arguments are swapped relative to ascending order. Records with equal times keep
         * their input order, because sortedWith is a stable sort.
         */
        override fun compare(o1: ContactRecord, o2: ContactRecord): Int =
            compareValues(o2.createdAt, o1.createdAt)
    }

}

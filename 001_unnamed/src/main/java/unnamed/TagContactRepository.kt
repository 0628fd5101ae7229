/*
 * Loads tag types and non-removed contacts in parallel and groups the contacts under every tag
 * they carry. Single.zip combines the two loads and fails if either fails. Tags are first ordered
 * by ascending priority, and each tag's contacts by that contact's own priority for the tag. Once
 * userSettings is ready, the tags are reordered by contact count, largest first. Conversion
 * helpers map stored DTOs to Contact2 and TagWithPriority, with phones and tags attached after the
 * base contact is built.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactLocalDTO
import ai.sync.calls.stream.migration.database.dao.tag_type.dao.TagTypeDTO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class TagContactRepository(
    private val tagTypeDao: TagTypeRepository,
    private val contactDao: ContactLocalStore,
    private val userSettings: UserSessionStorage,
) {

    /**
     * Both loads are subscribed on the default scheduler so they run at the same time, and the map
     * is built only after both succeed.
     */
    fun loadTagContactMap(): Single<Map<TagWithPriority, List<Contact2>>> = Single.zip(
        loadTags().subscribeOnDefaultSingle(),
        loadContactGroups().subscribeOnDefaultSingle(),
        BiFunction { tags: List<TagWithPriority>, contacts: List<ContactWithTags> -> buildTagContactMap(tags, contacts) }
    )

    private fun buildTagContactMap(
        tags: List<TagWithPriority>,
        contacts: List<ContactWithTags>
    ): Map<TagWithPriority, List<Contact2>> {
        return groupContactsByTag(tags, contacts)
    }

    private fun loadTags(): Single<List<TagWithPriority>> {
        return tagTypeDao.fetchTagTypes()
                .mapSingleList(::mapTagTypeToItem)
    }

    private fun loadContactGroups(): Single<List<ContactWithTags>> {
        return contactDao.getNonRemovedContacts()
                .mapSingleList(::toContactGroup)
    }

    private fun mapTagTypeToItem(input: TagTypeDTO): TagWithPriority {
        return input.toTagItem()
    }

    // Builds the contact together with its tags, each tag keeping its own priority
    private fun toContactGroup(input: ExtendedContactLocalDTO): ContactWithTags {
        // No extended-data lookup is passed here, so toContact skips its extended-data branch on
        // this path.
        val contact = input.toContactWithTags()
        val tags = input.tags.map {
            TagWithPriority(
                tag = ColorResources.toTag(it),
                id = it.id.toString(),
                priority = it.priority,
                isAutoSave = false,
                updatedAt = it.updatedAt
            )
        }
        return ContactWithTags(contact, tags)
    }

    private fun ExtendedContactLocalDTO.toContactWithTags(
        getContactExtendedData: ((ContactLocalDTO) -> ContactExtendedData?)? = null
    ): Contact2 {
        val source = filterRemoved()
        // The contact, phones and tags are read from the filtered copy, not from the receiver
        // itself.
        val contact = toContact(source.contact, getContactExtendedData)
        val phones = source.phoneData.map { it.phone }
        val tags = source.tags.map { SelectableTag(it.id.toString(), it.name, it.color) }
        return contact.copy(phones = phones, tags = tags)
    }

    private fun toContact(
        contact: ContactLocalDTO,
        getContactExtendedData: ((ContactLocalDTO) -> ContactExtendedData?)?
    ): Contact2 {
        // Phones, tags and notes start empty; callers fill them in with copy.
        val result = Contact2(
            uuid = contact.uuid,
            name = contact.name,
            suggestName = contact.suggestName,
            jobTitle = contact.jobTitle,
            suggestJobTitle = contact.suggestJobTitle,
            company = contact.company,
            suggestCompany = contact.suggestionCompany,
            thumbnailUrl = contact.thumbnail,
            attrSpammer = contact.attrsSpammer ?: false,
            isBigSpammer = contact.isBigSpammer,
            spamReportCount = contact.spamReportCount,
            isArchived = contact.isArchived,
            attrNotShow = contact.attrsNotShow ?: false,
            isPersonal = contact.isPersonal,
            hasMeetings = contact.hasMeetings,
            extendedData = contact.extendedData,
            geospace = Geospace(country = contact.country, region = contact.region),
            isDeleted = contact.pendingAction == "remove",
            phones = emptyList(),
            tags = emptyList(),
            notes = emptyList(),
        )
        // Extended data is only loaded for contacts that have some stored
        val extendedData = if (getContactExtendedData != null && contact.extendedData.isNotBlank()) {
            getContactExtendedData(contact)
        } else {
            null
        }
        if (extendedData != null) {
            // Extended data replaces the phone list and adds emails, addresses and urls.
            return result.copy(
                phones = extendedData.phones.map { it.phone },
                emails = extendedData.emails.map { it.address },
                addresses = extendedData.address.map { it.address },
                urls = extendedData.urls.map { it.url },
            )
        }
        return result
    }

    private fun groupContactsByTag(tags: List<TagWithPriority>, allContacts: List<ContactWithTags>): Map<TagWithPriority, List<Contact2>> {
        // LinkedHashMap keeps the insertion order, which is the sorted tag order.
        val contactsByTag = LinkedHashMap<TagWithPriority, List<Contact2>>().apply {
            tags.sortedWith(TagOrderComparator()).forEach { tag ->
                val tagData = tag.tag
                val filteredContacts = allContacts
                    .asSequence()
                    .filter { group -> group.contact.tags.map { it.title }.contains(tagData.name) }
                    .sortedWith(TagIndexComparator(tagData))
                    .map { it.contact }
                    .toList()
                put(tag, filteredContacts)
            }
        }
        // Until the user settings are ready, the map keeps ascending tag-priority order.
        if (!userSettings.isReady) return contactsByTag
        // sortedWith is stable, so ties keep priority order: A(priority 1, 2 contacts), B(2, 5),
        // C(3, 2) becomes B, A, C.
        return contactsByTag.keys.sortedWith(ContactCountComparator(contactsByTag))
            .associateWith { contactsByTag[it].orEmpty() }
    }

    private class ContactCountComparator(private val contactsByTag: Map<TagWithPriority, List<Contact2>>) : Comparator<TagWithPriority> {

        override fun compare(tag1: TagWithPriority, tag2: TagWithPriority): Int {
            // The arguments are swapped so that larger lists sort first.
            return compareValues(contactsByTag[tag2].orEmpty().size, contactsByTag[tag1].orEmpty().size)
        }
    }

    private class TagOrderComparator : Comparator<TagWithPriority> {

        /**
         * A lower priority value sorts earlier.
         */
        override fun compare(tag1: TagWithPriority, tag2: TagWithPriority): Int = compareValues(tag1.priority, tag2.priority)
    }

    private class TagIndexComparator(private val tag: Tag2) : Comparator<ContactWithTags> {

        override fun compare(miniContact1: ContactWithTags, miniContact2: ContactWithTags): Int {
            val priority1 = miniContact1.tags.firstOrNull { it.tag.name == tag.name }?.priority
            val priority2 = miniContact2.tags.firstOrNull { it.tag.name == tag.name }?.priority
            return compareValues(priority1, priority2)
        }
    }

    private fun TagTypeDTO.toTagItem(): TagWithPriority {
        return TagWithPriority(
            tag = this.toTagData(),
            id = id.toString(),
            priority = this.priority,
            isAutoSave = this.autoSave,
            sortType = TagUtils.toSortType(this.sortType)
        )
    }

    private fun TagTypeDTO.toTagData(): Tag2 {
        return applyLeadStyle(Tag2(name = this.name, color = this.color))
    }
}

/*
 * Holds one contact's profile, spam flags, address-book link and its phones, emails, tags, notes,
 * tasks, price proposals and board columns, and moves it across a Parcel by hand. writeToParcel
 * emits every field in a fixed order and CREATOR.createFromParcel reads them back in that same
 * order, so adding, removing or reordering a field means editing both sides together. Booleans
 * travel as ints. Nested objects are written inline without a type header, except tags. Each
 * object list is preceded by its size.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Parameters with defaults let callers omit the address-book link, the deletion flag and the
 * secondary lists; parceling still writes and restores whatever values they hold.
 */
data class Contact2 (
    val uuid: String,
    val name: String,
    val suggestName: String,
    val thumbnailUrl: String,
    val jobTitle: String,
    val suggestJobTitle: String,
    val company: String,
    val suggestCompany: String,
    val isBigSpammer: Boolean,
    val isPersonal: Boolean,
    val spamReportCount: Int,
    val attrSpammer: Boolean,
    val attrNotShow: Boolean,
    val isArchived: Boolean,
    val hasMeetings: Boolean,
    val extendedData: String,
    val geospace: Geospace,
    val existInAddressBook: Boolean = false,
    val addressBookContactLookupKey: String? = null,
    val isDeleted: Boolean = false,
    val phones: List<String>,
    val emails: List<String> = emptyList(),
    val addresses: List<String> = emptyList(),
    val urls: List<String> = emptyList(),
    val tags: List<Tag>,
    val notes: List<Note2>,
    val tasks: List<Task2> = emptyList(),
    val proposals: List<PriceProposal2> = emptyList(),
    val boardColumns: List<BoardColumn> = emptyList(),
) : Parcelable {
    /**
     * Returns 0, reporting no special contents such as file descriptors for this object.
     */
    override fun describeContents() = 0

    /**
     * Lists every property in declaration order, but labels the output Contact rather than using
     * the class name.
     */
    override fun toString(): String =
        "Contact(uuid=$uuid, name=$name, suggestName=$suggestName, thumbnailUrl=$thumbnailUrl, jobTitle=$jobTitle, " +
            "suggestJobTitle=$suggestJobTitle, company=$company, suggestCompany=$suggestCompany, " +
            "isBigSpammer=$isBigSpammer, isPersonal=$isPersonal, spamReportCount=$spamReportCount, " +
            "attrSpammer=$attrSpammer, attrNotShow=$attrNotShow, isArchived=$isArchived, hasMeetings=$hasMeetings, " +
            "extendedData=$extendedData, geospace=$geospace, existInAddressBook=$existInAddressBook, " +
            "addressBookContactLookupKey=$addressBookContactLookupKey, isDeleted=$isDeleted, phones=$phones, " +
            "emails=$emails, addresses=$addresses, urls=$urls, tags=$tags, notes=$notes, tasks=$tasks, " +
            "proposals=$proposals, boardColumns=$boardColumns)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(suggestName)
        dest.writeString(thumbnailUrl)
        dest.writeString(jobTitle)
        dest.writeString(suggestJobTitle)
        dest.writeString(company)
        dest.writeString(suggestCompany)
        // Booleans become 1 or 0; for example isArchived = true writes 1, and the reader turns any
        // non-zero int back into true.
        dest.writeInt(if (isBigSpammer) 1 else 0)
        dest.writeInt(if (isPersonal) 1 else 0)
        dest.writeInt(spamReportCount)
        dest.writeInt(if (attrSpammer) 1 else 0)
        dest.writeInt(if (attrNotShow) 1 else 0)
        dest.writeInt(if (isArchived) 1 else 0)
        dest.writeInt(if (hasMeetings) 1 else 0)
        dest.writeString(extendedData)
        // Geospace writes its own fields inline with no null or class marker, so the reader must
        // call Geospace.CREATOR directly at this same point in the sequence.
        geospace.writeToParcel(dest, flags)
        dest.writeInt(if (existInAddressBook) 1 else 0)
        // This is the only nullable string: writeString records the null so readString can return
        // it, while the other strings are read back with a non-null assertion.
        dest.writeString(addressBookContactLookupKey)
        dest.writeInt(if (isDeleted) 1 else 0)
        // Each string list is written as its length plus its items and is read back with
        // createStringArrayList.
        dest.writeStringList(phones)
        dest.writeStringList(emails)
        dest.writeStringList(addresses)
        dest.writeStringList(urls)
        // Each object list starts with its size so the reader knows how many entries follow; two
        // tags write 2 and then two entries.
        dest.writeInt(tags.size)
        for (tag in tags) {
            // Tags use writeParcelable, which also stores the class name, unlike the inline
            // writeToParcel calls below, so the reader must use readParcelable for them.
            dest.writeParcelable(tag, flags)
        }
        dest.writeInt(notes.size)
        for (note in notes) {
            note.writeToParcel(dest, flags)
        }
        dest.writeInt(tasks.size)
        for (task in tasks) {
            task.writeToParcel(dest, flags)
        }
        dest.writeInt(proposals.size)
        for (proposal in proposals) {
            proposal.writeToParcel(dest, flags)
        }
        dest.writeInt(boardColumns.size)
        for (boardColumn in boardColumns) {
            boardColumn.writeToParcel(dest, flags)
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact2> = object : Parcelable.Creator<Contact2> {
            // Covers the cast of the nullable tags list to List<Tag> when the contact is
            // built.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Contact2 {
                // Reads must mirror writeToParcel step for step; a missing or extra read shifts
                // every later field and corrupts the rest of the object.
                val uuid = source.readString()!!
                val name = source.readString()!!
                val suggestName = source.readString()!!
                val thumbnailUrl = source.readString()!!
                val jobTitle = source.readString()!!
                val suggestJobTitle = source.readString()!!
                val company = source.readString()!!
                val suggestCompany = source.readString()!!
                val isBigSpammer = source.readInt() != 0
                val isPersonal = source.readInt() != 0
                val spamReportCount = source.readInt()
                // attrSpammer and attrNotShow are kept as raw ints here and turned into booleans
                // with != 0 when the contact is built, giving the same result as the other flags.
                val attrSpammer = source.readInt()
                val attrNotShow = source.readInt()
                val isArchived = source.readInt() != 0
                val hasMeetings = source.readInt() != 0
                val extendedData = source.readString()!!
                val geospace = Geospace.CREATOR.createFromParcel(source)
                val existInAddressBook = source.readInt() != 0
                val addressBookContactLookupKey = source.readString()
                val isDeleted = source.readInt() != 0
                // The non-null assertions match writeToParcel, which writes these lists from
                // non-null properties.
                val phones = source.createStringArrayList()!!
                val emails = source.createStringArrayList()!!
                val addresses = source.createStringArrayList()!!
                val urls = source.createStringArrayList()!!
                val tagsSize = source.readInt()
                // readParcelable returns a nullable value, so tags are collected as Tag?
                // and cast when building the contact.
                val tags = ArrayList<Tag?>(tagsSize)
                repeat(tagsSize) {
                    // The class loader of Contact2 resolves the Tag class name stored by
                    // writeParcelable.
                    val tag = source.readParcelable<Tag>(Contact2::class.java.classLoader)
                    tags.add(tag)
                }
                val notesSize = source.readInt()
                val notes = ArrayList<Note2>(notesSize)
                repeat(notesSize) {
                    val note = Note2.CREATOR.createFromParcel(source)
                    notes.add(note)
                }
                val tasksSize = source.readInt()
                val tasks = ArrayList<Task2>(tasksSize)
                repeat(tasksSize) {
                    // parcelableCreator obtains the CREATOR of Task2 from its reified type;
                    // entries were written inline by writeToParcel, so no class header is read
                    // first.
                    val task = parcelableCreator<Task2>().createFromParcel(source)
                    tasks.add(task)
                }
                val proposalsSize = source.readInt()
                val proposals = ArrayList<PriceProposal2>(proposalsSize)
                repeat(proposalsSize) {
                    val proposal = parcelableCreator<PriceProposal2>().createFromParcel(source)
                    proposals.add(proposal)
                }
                // The cards list holds board columns and is passed as boardColumns in the result.
                val cardsSize = source.readInt()
                val cards = ArrayList<BoardColumn>(cardsSize)
                repeat(cardsSize) {
                    val card = BoardColumn.CREATOR.createFromParcel(source)
                    cards.add(card)
                }
                return Contact2(
                    uuid = uuid,
                    name = name,
                    suggestName = suggestName,
                    thumbnailUrl = thumbnailUrl,
                    jobTitle = jobTitle,
                    suggestJobTitle = suggestJobTitle,
                    company = company,
                    suggestCompany = suggestCompany,
                    isBigSpammer = isBigSpammer,
                    isPersonal = isPersonal,
                    spamReportCount = spamReportCount,
                    attrSpammer = attrSpammer != 0,
                    attrNotShow = attrNotShow != 0,
                    isArchived = isArchived,
                    hasMeetings = hasMeetings,
                    extendedData = extendedData,
                    geospace = geospace,
                    existInAddressBook = existInAddressBook,
                    addressBookContactLookupKey = addressBookContactLookupKey,
                    isDeleted = isDeleted,
                    phones = phones,
                    emails = emails,
                    addresses = addresses,
                    urls = urls,
                    tags = tags as List<Tag>,
                    notes = notes,
                    tasks = tasks,
                    proposals = proposals,
                    boardColumns = cards,
                )
            }

            // Used when arrays of contacts are unparceled; every slot starts as null.
            override fun newArray(size: Int): Array<Contact2?> = arrayOfNulls(size)
        }
    }
}

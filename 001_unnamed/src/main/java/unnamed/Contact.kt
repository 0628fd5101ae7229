/*
 * Holds one contact record with its display fields, flags, child collections and sync timestamps,
 * and flattens it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel walk
 * the fields in the same fixed order, so the parcel layout is defined by both methods together,
 * and a field added to one must be added to the other at the same position. Several interface
 * properties are mapped onto contact fields, and create builds a blank instance stamped with the
 * current time.
 */
package unnamed

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode, toString and copy use only these constructor properties, so
 * the body properties such as type, phoneNumber, name4 and refreshToken never affect equality;
 * copy runs the body initializers again.
 */
data class Contact(
    override val uuid: String,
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

    val notes: List<ContactRecord>,

    val tasks: List<Task2> = emptyList(),

    val proposals: List<PriceProposal> = emptyList(),

    val files: List<FileEntity2> = emptyList(),

    val boardColumns: List<TitledParcelable> = emptyList(),

    val workspaceId: String?,

    val anchorContactId: String?,

    val assignedToId: String?,

    override val createdAt: Long,
    override val updatedAt: Long,
    val firstActivityAt: Long,
    override val syncStatus: SyncStatus2,
    val serverId: String?,
) : HasUuidAndType, UuidItem, ContactEntry2, UserCredentials, Parcelable {

    /**
     * Every instance reports EntityType.CONTACT.
     */
    override val type = EntityType.CONTACT

    /**
     * Stored once at construction from anchorContactId, unlike accessToken below, which is a
     * getter that reads assignedToId on each access.
     */
    override val phoneNumber: String? = anchorContactId

    override val name4: String = uuid

    /** The attribute flags under the names most callers read them by. */
    val isAttrNotShow: Boolean get() = attrNotShow
    val isAttrSpammer: Boolean get() = attrSpammer

    /**
     * Computed once during construction by passing this to ContactPermissions.getDisplayName; all
     * constructor properties are already set at that point, and a copy gets its own freshly
     * computed value.
     */
    override val refreshToken: String? = ContactPermissions.getDisplayName(this)

    /**
     * A null workspaceId gives an empty string, so callers never receive null here.
     */
    override fun getLabel(): String {
        return workspaceId.orEmpty()
    }

    override val accessToken: String?
        get() = assignedToId

    /**
     * ifBlank treats empty and whitespace-only text alike, so suggestName "  " with name "Ann"
     * gives "Ann", and suggestName "Annie" wins over name. The company and job title getters below
     * follow the same rule.
     */
    fun getDisplayName(): String {
        return suggestName.ifBlank { name }
    }

    fun getDisplayCompany(): String {
        return suggestCompany.ifBlank { company }
    }

    fun getDisplayJobTitle(): String {
        return suggestJobTitle.ifBlank { jobTitle }
    }

    /** True when the contact is linked to a device address-book entry. */
    val isExistInAddressBook: Boolean
        get() = existInAddressBook

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints, 1 for true and 0 for false, and read back as true for any
     * non-zero value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(suggestName)
        dest.writeString(thumbnailUrl)
        dest.writeString(jobTitle)
        dest.writeString(suggestJobTitle)
        dest.writeString(company)
        dest.writeString(suggestCompany)
        dest.writeInt(if (isBigSpammer) 1 else 0)
        dest.writeInt(if (isPersonal) 1 else 0)
        dest.writeInt(spamReportCount)
        dest.writeInt(if (attrSpammer) 1 else 0)
        dest.writeInt(if (attrNotShow) 1 else 0)
        dest.writeInt(if (isArchived) 1 else 0)
        dest.writeInt(if (hasMeetings) 1 else 0)
        dest.writeString(extendedData)
        // Geospace is written inline with no class name, so the reader must call Geospace.CREATOR
        // at exactly this position.
        geospace.writeToParcel(dest, flags)
        dest.writeInt(if (existInAddressBook) 1 else 0)
        // This nullable string keeps a null through the parcel; readString returns null for it.
        dest.writeString(addressBookContactLookupKey)
        dest.writeInt(if (isDeleted) 1 else 0)
        // The four string lists are written with their own length prefix, and the reader rebuilds
        // them with createStringArrayList.
        dest.writeStringList(phones)
        dest.writeStringList(emails)
        dest.writeStringList(addresses)
        dest.writeStringList(urls)
        // Each object list is preceded by its size, so two tags write 2 followed by two
        // parcelables, and an empty list writes only 0.
        dest.writeInt(tags.size)
        tags.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(notes.size)
        notes.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(tasks.size)
        tasks.forEach {
            // These items are written directly, without a class header, so the reader must rebuild
            // them through Task2's parcelable creator, PriceProposal.CREATOR and FileEntity2.CREATOR in this
            // order.
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(proposals.size)
        proposals.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(files.size)
        files.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(boardColumns.size)
        boardColumns.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeString(workspaceId)
        dest.writeString(anchorContactId)
        dest.writeString(assignedToId)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeLong(firstActivityAt)
        // SyncStatus2 is also written inline, and the reader rebuilds it through its parcelize
        // creator at the same position.
        syncStatus.writeToParcel(dest, flags)
        dest.writeString(serverId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework finds by that
         * exact name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(parcel: Parcel): Contact {
                // Reads must follow the write order exactly. The !! on the non-null strings and
                // lists throws NullPointerException if the parcel yields null there, for example
                // when it was written by a different layout.
                return Contact(
                    uuid = parcel.readString()!!,
                    name = parcel.readString()!!,
                    suggestName = parcel.readString()!!,
                    thumbnailUrl = parcel.readString()!!,
                    jobTitle = parcel.readString()!!,
                    suggestJobTitle = parcel.readString()!!,
                    company = parcel.readString()!!,
                    suggestCompany = parcel.readString()!!,
                    isBigSpammer = parcel.readInt() != 0,
                    isPersonal = parcel.readInt() != 0,
                    spamReportCount = parcel.readInt(),
                    attrSpammer = parcel.readInt() != 0,
                    attrNotShow = parcel.readInt() != 0,
                    isArchived = parcel.readInt() != 0,
                    hasMeetings = parcel.readInt() != 0,
                    extendedData = parcel.readString()!!,
                    geospace = Geospace.CREATOR.createFromParcel(parcel),
                    existInAddressBook = parcel.readInt() != 0,
                    addressBookContactLookupKey = parcel.readString(),
                    isDeleted = parcel.readInt() != 0,
                    phones = parcel.createStringArrayList()!!,
                    emails = parcel.createStringArrayList()!!,
                    addresses = parcel.createStringArrayList()!!,
                    urls = parcel.createStringArrayList()!!,
                    tags = (0 until parcel.readInt()).map {
                        // The range is built before map runs, so the count is read first and then
                        // exactly that many items; readParcelable reads the class name written by
                        // writeParcelable and loads it through this class loader.
                        parcel.readParcelable<Tag>(Contact::class.java.classLoader)!!
                    },
                    notes = (0 until parcel.readInt()).map {
                        parcel.readParcelable<ContactRecord>(Contact::class.java.classLoader)!!
                    },
                    tasks = (0 until parcel.readInt()).map {
                        // parcelableCreator looks up the Parcelable creator of Task2, matching the
                        // header-less writeToParcel calls in the writer.
                        parcelableCreator<Task2>().createFromParcel(parcel)
                    },
                    proposals = (0 until parcel.readInt()).map {
                        PriceProposal.CREATOR.createFromParcel(parcel)
                    },
                    files = (0 until parcel.readInt()).map {
                        FileEntity2.CREATOR.createFromParcel(parcel)
                    },
                    boardColumns = (0 until parcel.readInt()).map {
                        // Board columns were written with writeParcelable, so each item carries
                        // its concrete class name and may be any TitledParcelable implementation.
                        parcel.readParcelable<TitledParcelable>(Contact::class.java.classLoader)!!
                    },
                    workspaceId = parcel.readString(),
                    anchorContactId = parcel.readString(),
                    assignedToId = parcel.readString(),
                    createdAt = parcel.readLong(),
                    updatedAt = parcel.readLong(),
                    firstActivityAt = parcel.readLong(),
                    syncStatus = parcelableCreator<SyncStatus2>().createFromParcel(parcel),
                    serverId = parcel.readString(),
                )
            }

            // Array slots start as null, which the framework fills in later.
            override fun newArray(size: Int): Array<Contact?> = arrayOfNulls(size)
        }

        /**
         * Builds a blank, unsynced contact with empty text, false flags, zero counts and empty
         * lists; only the workspace and anchor ids can be supplied.
         */
        fun create(
            workspaceId: String? = null,
            anchorContactId: String? = null,
        ): Contact {
            // The clock is read once so createdAt, updatedAt and both SyncStatus2 time arguments
            // hold the same value; firstActivityAt starts at 0.
            val currentTimeMillis = currentTimeMillis()
            // Every constructor property is passed explicitly here, including those with defaults.
            return Contact(
                uuid = "",
                name = "",
                suggestName = "",
                thumbnailUrl = "",
                jobTitle = "",
                suggestJobTitle = "",
                company = "",
                suggestCompany = "",
                existInAddressBook = false,
                addressBookContactLookupKey = null,
                isDeleted = false,
                extendedData = "",
                geospace = Geospace(
                    country = "",
                    region = ""
                ),
                isBigSpammer = false,
                isPersonal = false,
                isArchived = false,
                hasMeetings = false,
                spamReportCount = 0,
                attrSpammer = false,
                attrNotShow = false,
                phones = emptyList(),
                emails = emptyList(),
                addresses = emptyList(),
                urls = emptyList(),
                tags = emptyList(),
                notes = emptyList(),
                tasks = emptyList(),
                proposals = emptyList(),
                files = emptyList(),
                boardColumns = emptyList(),
                workspaceId = workspaceId,
                anchorContactId = anchorContactId,
                assignedToId = null,
                createdAt = currentTimeMillis,
                updatedAt = currentTimeMillis,
                firstActivityAt = 0L,
                syncStatus = SyncStatus2.create(currentTimeMillis, currentTimeMillis, 0),
                serverId = null,
            )
        }
    }
}

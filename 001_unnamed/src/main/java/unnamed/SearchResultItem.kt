/*
 * Models every kind of entry a search can return as one sealed hierarchy, so consumers can branch
 * exhaustively with when. Contact and File also implement shared interfaces, letting them flow
 * into code written against ContactEntry, Attachment or ContactOwnedItem. The other variants are
 * plain data holders.
 */
package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

sealed class SearchResultItem {
    /**
     * Along with display data, a contact result carries flags for its origin and state; nullable
     * fields such as addressBookLookupKey, foundedField and assignTo can be absent.
     */
    data class Contact(
        val contactUuid: String,
        val photo: IconState,
        val phone: String,
        val formattedPhone: String,
        val phoneList: List<String>,
        val name: String,
        val job: String,
        val company: String,
        val note: String,
        val spamCount: Int,
        val isBigSpammer: Boolean,
        val tagList: List<TagItem>,
        val isPhoneSearch: Boolean,
        val isContactFromServer: Boolean,
        val isAddressBookOnlyContact: Boolean,
        val addressBookLookupKey: String?,
        val isDoNotShowContact: Boolean,
        val isDeleted: Boolean,
        val isArchived: Boolean,
        val foundedField: String?,
        val foundedSimilarField: String?,
        val assignTo: String?,
        override val workspaceId: String?,
        val anchorContactId: String?
    ) : SearchResultItem(), ContactEntry {
        /**
         * Both uuid and entityUuid return contactUuid, so for this item the ContactEntry identity
         * and the entity id are the same value.
         */
        override val uuid: String
            get() = contactUuid
        /**
         * contact returns anchorContactId rather than contactUuid, and is null whenever no anchor
         * id is set.
         */
        override val contact: String?
            get() = anchorContactId
        override val entityUuid: String
            get() = contactUuid
    }

    /**
     * Keeps both content and rawContent plus the searchQuery that produced the match; the
     * contact-related fields are nullable, so a note can carry no contact details.
     */
    data class Note(
        val uuid: String,
        val contactUuid: String?,
        val phone: String?,
        val photo: String?,
        val name: String?,
        val content: String,
        val rawContent: String,
        val searchQuery: String,
        val updatedAt: Long,
        val createdAt: Long,
        val type: NoteType
    ) : SearchResultItem()

    /**
     * Every property overrides a member of Attachment or ContactOwnedItem, so a File result can be
     * passed wherever either type is expected; download and upload status may be null.
     */
    data class File(
        override val uuid: String,
        override val contactUuid: String,
        override val contactIcon: IconState,
        override val contactName: String,
        override val phoneNumber: String,
        override val title: String,
        override val size: Long,
        override val mimeType: String?,
        override val thumbnail: String?,
        override val url: String,
        override val createdAt: Long,
        override val updatedAt: Long,
        override val fileLocalUrl: String?,
        override val fileType: MediaType,
        override val downloadStatus: DownloadStatus?,
        override val uploadStatus: UploadStatus?
    ) : SearchResultItem(), Attachment, ContactOwnedItem

    /**
     * Wraps an existing TagItem instead of copying its fields.
     */
    data class Tag(
        val tag: TagItem
    ) : SearchResultItem()

    data class Task(
        val uuid: String,
        val title: String,
        val note: String,
        val isReminderExist: Boolean,
        val isRecurringExist: Boolean,
        val dueDate: Long
    ) : SearchResultItem()
}

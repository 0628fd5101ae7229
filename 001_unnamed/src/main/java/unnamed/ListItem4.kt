package unnamed

import ai.sync.base.ui.custom_views.contact.IconState

/**
 * One search result before it becomes a row: a contact, note, file, task or tag. The text fields
 * hold the query-highlighted HTML that the row converter turns into spans.
 */
sealed class ListItem4 {

    data class Contact(
        val contactUuid: String,
        val photo: IconState,
        val phone: String,
        val formattedPhone: String?,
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
        val label3: String?,
        val anchorContactIdValue: String?,
    ) : ListItem4()

    /**
     * content is highlighted for the query in search; rawContent is the note text as stored.
     */
    data class Note2(
        val uuid: String,
        val contactUuid: String?,
        val phone: String?,
        val photo: String,
        val name: String,
        val content: String,
        val rawContent: String,
        val search: String,
        val createdAt: Long,
        val updatedAt: Long,
        val type: NoteType,
    ) : ListItem4()

    data class File2(
        val uuid: String,
        val contactUuid: String,
        val contactCard: IconState,
        val displayName: String,
        val phoneNumber: String,
        val title: String,
        val size: Long,
        val mimeType: String,
        val extension: String?,
        val url: String,
        val modifiedTime: Long,
        val duration: Long,
        val path: String,
        val owner: MediaType2,
        val thumbnail: DownloadStatus,
        val status: UploadStatus,
    ) : ListItem4()

    /**
     * dueDate is 0 when the task has no due date.
     */
    data class Task2(
        val uuid: String,
        val title: String,
        val note: String,
        val isReminderExist: Boolean,
        val isRecurringExist: Boolean,
        val dueDate: Long,
    ) : ListItem4()

    data class Tag(val tag: TagItem) : ListItem4()
}

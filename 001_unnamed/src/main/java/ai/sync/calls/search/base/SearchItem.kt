/*
 * Sealed set of search-result rows: contacts, notes, files, tags and tasks, plus an empty
 * placeholder that carries no data. Highlighted or matched text arrives as Spanned values, while
 * identifiers and raw values stay plain strings and numbers. File2 also implements
 * PriceProposalCallbacks: its constructor properties override that interface's members, and it
 * derives the interface's title from the styled title. Empty exposes one shared instance, which
 * the section list places between real items.
 */
package ai.sync.calls.search.base

import ai.sync.base.ui.custom_views.contact.IconState
import android.text.Spanned
import unnamed.Attachment
import unnamed.DownloadStatus
import unnamed.MediaType2
import unnamed.NoteArgs
import unnamed.PriceProposalCallbacks
import unnamed.TagItem
import unnamed.UploadStatus

/**
 * Being sealed, a `when` over a SearchItem can cover all six subclasses without an else branch.
 */
sealed class SearchItem {

    /**
     * Plain class rather than data class, so two Contact rows with identical fields are still
     * unequal unless they are the same object.
     */
    class Contact(
        val contactUuid: String,
        val phone: String,
        val formattedPhone: Spanned,
        val phoneList: List<String>,
        val photo: IconState,
        val name: Spanned,
        val job: Spanned,
        val company: Spanned,
        val isBigSpamer: Boolean,
        val note: String,
        val spamCount: Int,
        val tagList: List<TagItem>,
        val isPhoneSearch: Boolean,
        val isContactFromServer: Boolean,
        val isAddressBookOnlyContact: Boolean,
        val isDoNotShowContact: Boolean,
        val isArchived: Boolean,
        val addressBookLookupKey: String?,
        val jobAtCompany: Spanned,
        val foundedField: Spanned?,
        val foundedSimilarField: Spanned?,
        val assignTo: String?,
        val workspaceId: String?,
        val anchorContactId: String?
    ) : SearchItem()

    class Note2(
        val uuid: String,
        val contactUuid: String?,
        val phoneNumber: String?,
        val photo: String?,
        val title: String,
        val content: Spanned,
        val noteArgs: NoteArgs
    ) : SearchItem()

    /**
     * As a data class, equals, hashCode and copy use only the constructor properties, so the
     * derived title below never affects equality.
     */
    data class File2(
        override val uuid: String,
        val contactUuid: String,
        override val contactCard: IconState?,
        override val displayName: String,
        val phoneNumber: String,
        val spannedTitle: Spanned,
        override val size: Long,
        override val mimeType: String,
        override val extension: String?,
        override val url: String,
        override val modifiedTime: Long,
        override val duration: Long,
        override val path: String,
        override val owner: MediaType2,
        override val thumbnail: DownloadStatus,
        override val status: UploadStatus
    ) : SearchItem(), PriceProposalCallbacks {
        // Copied once at construction, so any styling spans on spannedTitle are dropped and later
        // changes to a mutable Spanned are not seen.
        override val title: String = spannedTitle.toString()
    }

    /**
     * Wraps exactly one TagItem.
     */
    class Tags(val tags: TagItem) : SearchItem()

    class Task2(
        val uuid: String,
        val title: Spanned,
        val isNoteExist: Boolean,
        val isReminderExist: Boolean,
        val isRecurringExist: Boolean,
        val dueDate: String
    ) : SearchItem()

    /**
     * Carries no fields, and as a plain class its equality is object identity.
     */
    class Empty : SearchItem() {
        companion object {
            /**
             * One shared instance that can be inserted at many positions of a list without
             * allocating a new object each time.
             */
            val EMPTY = Empty()
        }
    }
}

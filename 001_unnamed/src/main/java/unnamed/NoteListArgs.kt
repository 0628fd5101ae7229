package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The note list screen's arguments (extra "note_list_info"): the call and the contact whose notes
 * it shows, the call's phone, and where the list shows.
 */
@Parcelize
data class NoteListArgs(
    val callUuid: String,
    val contactUuid: String,
    val contactWorkspaceId: String?,
    val phone: String,
    val type: NoteListType = NoteListType.NOTE_LIST,
) : Parcelable

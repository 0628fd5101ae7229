/*
 * Note arguments made Parcelable by @Parcelize, with uuid and relationId defaulting to empty and
 * type to CONTACT.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoteArgs(
    val uuid: String = "",
    val relationId: String = "",
    val content: String?,
    val updatedAt: Long?,
    val createdAt: Long?,
    val type: NoteType = NoteType.CONTACT
) : Parcelable

/*
 * Parcelable key joining a contact UUID with an optional workspace ID.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullContactId(
    val contactUuid: String,
    val workspaceId: String? = null
) : Parcelable

/*
 * Parcelable value pairing a tag with its id, priority, auto-save flag, sort type and optional
 * update time.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TagWithPriority(
    val tag: Tag2,
    val id: String,
    val priority: Int,
    val isAutoSave: Boolean,
    val sortType: SortType = SortType.CUSTOM,
    val updatedAt: Int? = null
) : Parcelable

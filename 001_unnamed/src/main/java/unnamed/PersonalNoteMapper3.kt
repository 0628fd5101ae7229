/*
 * Maps a PersonalNote to a PersonalNoteItem2, using its content, or an empty string, as the title
 * and a localized timestamp as the subtitle.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

class PersonalNoteMapper3(
    private val context: Context
) {
    fun mapNote(personalNote: PersonalNote): PersonalNoteItem2 =
        PersonalNoteItem2(
            uuid = personalNote.uuid,
            title = personalNote.content ?: "",
            subtitle = when {
                // A nonzero creation time wins over the update time; both are converted from
                // seconds to milliseconds. The added text is joined with a space, while updated
                // takes the time as a format argument. When both times are zero there is no
                // subtitle.
                personalNote.createdAt.nullIfZero() != null -> context.getLocalizedString(
                    R.string.added
                ) + " " + formatTimestamp(TimeUtils.secondsToMillis(personalNote.createdAt))
                personalNote.updatedAt.nullIfZero() != null -> context.getLocalizedString(
                    R.string.updated,
                    formatTimestamp(TimeUtils.secondsToMillis(personalNote.updatedAt))
                )
                else -> null
            }
        )
}

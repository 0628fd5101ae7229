package unnamed

import android.content.Context
import com.tormetia.leader.R

class PersonalNoteMapper3(
    private val context: Context
) {
    fun mapNote(personalNote: PersonalNote): PersonalNoteItem2 =
        PersonalNoteItem2(
            uuid = personalNote.uuid,
            description = personalNote.content,
            dateInfoText = when {
                // A zero timestamp counts as absent; createdAt wins over updatedAt, and with
                // neither no date text is shown.
                nullIfZero(personalNote.createdAt) != null -> context.getLocalizedString(
                    R.string.updated,
                    formatTimestamp(personalNote.createdAt)
                )
                nullIfZero(personalNote.updatedAt) != null -> context.getLocalizedString(
                    R.string.added
                ) + " " + formatTimestamp(personalNote.updatedAt)
                else -> null
            }
        )
}

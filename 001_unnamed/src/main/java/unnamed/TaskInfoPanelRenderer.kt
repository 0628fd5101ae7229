/*
 * Fills a task info panel from the given data and hides the whole panel when the data is null.
 */
package unnamed

import android.view.View
import com.tormetia.leader.R

object TaskInfoPanelRenderer {

    fun bind(
        view: TaskInfoViewHolder,
        infoPanel: TaskInfoPanel?,
        taskSortType: ContentType,
    ) {
        if (infoPanel != null) {
            view.root.visibility = View.VISIBLE
            view.dateText.text = infoPanel.dateText
            view.dateIcon.setVisible(!infoPanel.dateText.isNullOrEmpty())
            view.dateText.setVisible(!infoPanel.dateText.isNullOrEmpty())
            // The DUE_DATE sort shows the due icon; every other sort type shows the reminder icon.
            view.dateIcon.setImageResource(
                when (taskSortType) {
                    ContentType.DUE_DATE -> R.drawable.ic_task_due_icon
                    else -> R.drawable.ic_task_reminder
                }
            )
            // The recurring label needs both a date and the recurring flag. The repeat icon needs
            // only the flag.
            view.recurringLabel.setVisible(!infoPanel.dateText.isNullOrEmpty() && infoPanel.isRecurring)
            view.repeatIcon.setVisible(infoPanel.isRecurring)
            view.noteIcon.setVisible(!infoPanel.note.isNullOrEmpty())
            // The note container shows only next to a date or a recurrence. For a note with no
            // date that does not recur, the container is hidden while the note icon still shows.
            view.noteContainer.setVisible(!infoPanel.note.isNullOrEmpty() && (!infoPanel.dateText.isNullOrEmpty() || infoPanel.isRecurring))
            // Note text visibility follows its own flag, whether or not the note is empty.
            view.noteText.setVisible(infoPanel.isNoteTextVisible)
            view.noteText.text = infoPanel.note
        } else {
            view.root.visibility = View.GONE
        }
    }
}

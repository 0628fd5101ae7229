package unnamed

import android.app.Dialog
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R

/** The "Move to" list for one contact: its board's columns (the current one checked), then "Move to archive" unless archived. */
object MoveToListDialogs {

    fun showMoveToListDialog(
        context: Context,
        columns: List<ParcelableTitled>,
        applicationOverlay: Boolean,
        isArchived: Boolean,
        onArchive: (Dialog) -> Unit,
        onSelect: (Dialog, ParcelableTitled?) -> Unit,
    ): Dialog {
        val titles = columns.map { it.title } + if (isArchived) emptyList() else listOf(context.getString(R.string.move_to_archive))
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.move_to)
            .setSingleChoiceItems(titles.toTypedArray(), columns.indexOfFirst { it.isSelected }) { dialog, which ->
                if (which < columns.size) onSelect(dialog as Dialog, columns[which]) else onArchive(dialog as Dialog)
            }
            .create()
            .applyOverlayWindow(applicationOverlay)
    }
}

/*
 * Builds a sort-option dialog whose list clicks store the chosen option in the custom view's tag.
 * Pressing Done reads that tag and passes it to onSelected together with the dialog, or passes
 * null if nothing was picked.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.customview.customView

object SortByDialog {
    fun create(
        context: Context,
        items: List<SortOption>,
        onSelected: (Dialog, SortOption?) -> Unit
    ): Dialog {
        val dialogBuilder = MaterialDialog(context)
        // Inflated without a parent, since the dialog attaches it through customView.
        val dialogView = context.layoutInflater
            .inflate(R.layout.dialog_sort_by_list, null)

        val sortByListAdapter = SortByListAdapter(
            items,
            clickHandler = { dialogView.onItemSelected(it) }
        )

        dialogView.findViewById<RecyclerView>(R.id.sort_by_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sortByListAdapter
        }

        dialogBuilder.customView(view = dialogView, noVerticalPadding = true)
        dialogBuilder.positiveButton(R.string.done) {
            dialogView.onDialogDone(onSelected = onSelected, it)
        }
        // Cancel has no handler, so onSelected is not called.
        dialogBuilder.negativeButton(R.string.cancel_action)
        dialogBuilder.setButtonColor(WhichButton.NEGATIVE, R.color.blue_grey)
        return dialogBuilder
    }

    private fun View.onDialogDone(
        onSelected: (Dialog, SortOption?) -> Unit,
        dialog: MaterialDialog
    ) {
        onSelected.invoke(dialog, this.tag as? SortOption)
    }

    /**
     * A clicked item that is not a SortOption sets the tag to null, so Done then reports no
     * selection.
     */
    private fun View.onItemSelected(selection: SelectableItem) {
        this.tag = selection as? SortOption
    }
}

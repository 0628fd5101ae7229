/*
 * Builds a MaterialDialog that lists assignees in a RecyclerView and lets the user pick one. Each
 * row tap stores the tapped item in the inflated view's tag. Pressing Done passes the dialog and
 * that stored item to onSelected, or null if no row was tapped. When showInvite is set, tapping
 * the row titled "TITLE_INVITE" closes the dialog at once, and onSelected is not called. Cancel
 * closes the dialog without reporting anything.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

object AssignToDialogFactory {

    fun createAssignDialog(
        context: Context,
        items: List<AssigneeItem>,
        applicationOverlay: Boolean,
        onSelected: (Dialog, AssigneeItem?) -> Unit,
        showInvite: Boolean
    ): Dialog {
        val dialog = MaterialDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_assign_to, null)
        val binding = AssignToBinding.bind(view)
        val layoutManager = LinearLayoutManager(context)
        binding.assignToList.layoutManager = layoutManager
        binding.assignToList.adapter = MemberListAdapter(items, R.layout.item_assign_to_dialog, showInvite, onClick = { item ->
            view.tag = item as? AssigneeItem
            if (showInvite && item.title == "TITLE_INVITE") {
                dialog.dismiss()
            }
        })
        dialog.customView(view = view, noVerticalPadding = true)
        dialog.positiveButton(R.string.done) {
            onSelected(it, view.tag as? AssigneeItem)
        }
        dialog.negativeButton(R.string.cancel_action)
        dialog.setButtonColor(DialogButton.NEGATIVE, R.color.blue_grey)
        return dialog.applyOverlayWindow(applicationOverlay)
    }
}

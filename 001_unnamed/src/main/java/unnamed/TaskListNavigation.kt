/*
 * Implements ProposalListener for a TaskListFragment: going back calls the TaskLauncher, dialogs
 * and the snackbar are built on the fragment's activity and view, editing starts EditTaskActivity,
 * and contact-by changes go to the fragment's listener. The class keeps no state; dialog and
 * snackbar buttons only run the callbacks they are given. requireActivity and requireView throw
 * when the fragment is detached or has no view, while openEditTask does nothing then.
 */
package unnamed

import ai.sync.calls.billing.ui.TaskLauncher
import ai.sync.calls.task.ui.edit.EditTaskActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.tormetia.leader.R

data class TaskListNavigation(val fragment: TaskListFragment, private val taskRouter: TaskLauncher) : ProposalListener {

    override fun navigateBack() {
        taskRouter.launchTask()
    }

    /**
     * The negative button completes only this task and the positive button completes all tasks.
     */
    override fun showCompleteTaskDialog(completeTaskAction: () -> Unit, completeAllTasksAction: () -> Unit) {
        AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.complete_task)
                .setMessage(R.string.complete_task_question)
                .setNegativeButton(R.string.complete_task_option_1) { _, _ -> completeTaskAction() }
                .setPositiveButton(R.string.complete_task_option_2) { _, _ -> completeAllTasksAction() }
                .show()
    }

    override fun showUndoSnackbar(undoAction: () -> Unit) {
        // The snackbar is anchored to the task_coordinator view inside the fragment's layout.
        Snackbar.make(fragment.requireView().findViewById(R.id.task_coordinator), R.string.task_completed_msg, Snackbar.LENGTH_SHORT)
                .setAction(R.string.undo) { undoAction() }
                .show()
    }

    override fun showDeleteTaskDialog(confirmRemoveAction: () -> Unit) {
        AlertDialog.Builder(fragment.requireActivity())
                .setTitle(R.string.delete_task)
                .setMessage(R.string.delete_task_question)
                .setNegativeButton(R.string.cancel_action, ::onCancelClick)
                .setPositiveButton(R.string.delete_action) { _, _ -> confirmRemoveAction() }
                .show()
    }

    override fun openEditTask(taskId: String) {
        // A fragment with no activity starts nothing.
        fragment.activity?.let { activity -> activity.startActivity(EditTaskActivity.createIntent(activity, taskId)) }
    }

    override fun openContactBy(contactUui: String, contactBy: ProposalListener.ContactBy) {
        // If contactSelectionListener is null, the change is dropped.
        fragment.contactSelectionListener?.onContactByChanged(contactUui, contactBy)
    }

    /**
     * The cancel button needs no action because AlertDialog buttons dismiss the dialog on their
     * own.
     */
    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        // do nothing
    }

}

/*
 * Turns a push notification's type, item id and data type into the Intent that opens the matching
 * screen. NOT_SUPPORTED types are sent to the app's store listing through
 * IntentUtils.createMarketIntent before the data type is looked at. Other types dispatch on
 * DataType to small builders, each aimed at one activity or a MainActivity tab.
 */
package unnamed

import ai.sync.calls.activity.call.info.ContactDetailsActivity
import ai.sync.calls.activity.note.NoteActivity
import ai.sync.calls.main.CallFragment
import ai.sync.calls.main.MainActivity
import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity
import ai.sync.calls.task.ui.edit.EditTaskActivity
import android.content.Context
import android.content.Intent

class NotificationIntentFactory(
    private val context: Context,
) {
    fun createIntent(
        notificationType: NotificationType,
        pushDataItemSystemId: String?,
        dataItemType: DataType,
    ): Intent {
        if (notificationType == NotificationType.NOT_SUPPORTED) {
            return IntentUtils.createMarketIntent(context.packageName)
        }
        // Any DataType not listed here falls back to MainActivity on the calls tab.
        return when (dataItemType) {
            // The !! throws NullPointerException when the id is null for tasks, contacts, notes
            // and price proposals.
            DataType.TASK -> createTaskIntent(pushDataItemSystemId!!)
            DataType.CONTACT -> createContactIntent(pushDataItemSystemId!!)
            DataType.NOTE_FOR_CONTACT -> createNoteIntent(pushDataItemSystemId!!, NoteType.CONTACT)
            // Tag and board column ids may be null and are passed on unchanged as columnId.
            DataType.TAG -> createTagIntent(pushDataItemSystemId)
            DataType.BOARD_COLUMN -> createBoardColumnIntent(pushDataItemSystemId)
            DataType.WORKSPACE -> createWorkspaceIntent()
            DataType.PRICE_PROPOSAL -> createPriceProposalIntent(pushDataItemSystemId!!)
            else -> MainActivity.createIntent(context, CallFragment.MainTab.CALLS)
        }
    }

    private fun createPriceProposalIntent(id: String): Intent {
        return PriceProposalViewActivity.createIntent(context, id)
    }

    private fun createWorkspaceIntent(): Intent {
        return WorkspaceActivity.createIntent(context)
    }

    private fun createTagIntent(id: String?): Intent {
        return MainActivity.createIntent(context, CallFragment.MainTab.TAGS, columnId = id)
    }

    private fun createTaskIntent(id: String): Intent {
        return EditTaskActivity.Intents.createIntent(context, id)
    }

    private fun createContactIntent(contactId: String): Intent {
        return Intent(context, ContactDetailsActivity::class.java).apply {
            // Only contactId comes from the notification; the other CallInfoArgs fields are fixed
            // here.
            val args = CallInfoArgs("callUuid", contactId, null, "")
            putExtra("call_info", args)
        }
    }

    private fun createBoardColumnIntent(columnId: String?): Intent {
        // Board columns open the calls tab with the column id, not the tags tab.
        return MainActivity.createIntent(context, CallFragment.MainTab.CALLS, columnId = columnId)
    }

    private fun createNoteIntent(
        uuid: String,
        noteType: NoteType,
    ): Intent {
        // Only uuid and type are filled in, while content and both timestamps stay null.
        return NoteActivity.createIntent(
            context,
            NoteArgs(uuid = uuid, content = null, updatedAt = null, createdAt = null, type = noteType),
        )
    }
}

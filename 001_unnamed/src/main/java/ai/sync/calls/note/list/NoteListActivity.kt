/*
 * Hosts the note list layout with back navigation and builds the Intent that opens it, packing
 * call, contact, workspace and phone into one NoteListArgs extra.
 */
package ai.sync.calls.note.list

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import com.tormetia.leader.R
import unnamed.NoteListArgs

/**
 * Screen that shows the note list of a contact
 */
class NoteListActivity : BackActivity() {

    override val layoutId = R.layout.activity_note_list
    override val screenName: String = "NoteListActivity"

    companion object {
        fun newIntent(
            context: Context,
            callUuid: String,
            contactUuid: String,
            contactWorkspaceId: String?,
            phone: String
        ): Intent {
            return Intent(context, NoteListActivity::class.java).apply {
                // Arguments are positional, so their order must match the NoteListArgs
                // constructor: call, contact, workspace, then phone.
                putExtra("note_list_info", NoteListArgs(callUuid, contactUuid, contactWorkspaceId, phone))
            }
        }
    }
}

/*
 * Back-navigable activity that shows the full message list of one contact, with its screen name
 * and layout fixed.
 */
package ai.sync.calls.businesscard.feature.contactmessagelist

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import com.tormetia.leader.R
import unnamed.ContactMessageListArgs
import unnamed.ContactMode

class MessageListActivity : BackActivity() {

    override val screenName: String
        get() = "MessageListActivity"

    override val layoutId: Int
        @LayoutRes get() = R.layout.activity_business_card_message_list

    companion object {
        fun createIntent(
            context: Context,
            contactUuid: String,
            contactWorkspaceId: String?
        ): Intent {
            return Intent(context, MessageListActivity::class.java).apply {
                // createIntent packs the contact uuid, the workspace id (which may be null) and
                // FULL_LIST mode into one ContactMessageListArgs extra under the "note_list_info"
                // key.
                putExtra(
                    "note_list_info",
                    ContactMessageListArgs(
                        contactUuid,
                        contactWorkspaceId,
                        ContactMode.FULL_LIST
                    ),
                )
            }
        }
    }
}

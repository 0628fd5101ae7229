/*
 * Opens the contact task list screen from the activity_task_list layout; newIntent builds the
 * intent that launches it.
 */
package ai.sync.calls.task.list

import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import com.tormetia.leader.R
import unnamed.ContactTaskListArgs

class ContactTaskListActivity : BackActivity() {
    override val layoutId: Int
        get() = R.layout.activity_task_list

    override val screenName: String
        get() = "ContactTaskListActivity"

    companion object {
        fun newIntent(context: Context, callUuid: String, contactUuid: String, phone: String): Intent {
            val intent = Intent(context, ContactTaskListActivity::class.java)
            // The call uuid, contact uuid and phone travel together under the
            // contact_task_list_info key, so readers of this extra must use that key.
            intent.putExtra("contact_task_list_info", ContactTaskListArgs(callUuid, contactUuid, phone))
            return intent
        }
    }
}

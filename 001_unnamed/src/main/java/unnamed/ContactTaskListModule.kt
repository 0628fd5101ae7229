/*
 * Supplies the dependencies of ContactTaskListActivity: the activity itself as FragmentActivity
 * and Context, its intent's task-list arguments, and a ContactLinkChanges built from those
 * arguments' contact UUID.
 */
package unnamed

import ai.sync.calls.task.list.ContactTaskListActivity
import android.content.Context
import androidx.fragment.app.FragmentActivity

class ContactTaskListModule {
    fun provideTaskListInteractor(activeContactLink: ActiveContactLink, args: ContactTaskListArgs): ContactLinkChanges {
        return ContactLinkChanges(activeContactLink, ContactLink(args.contactUuid))
    }

    fun provideFragmentActivity(activity: ContactTaskListActivity): FragmentActivity {
        return activity
    }

    fun provideTaskListInfo(activity: ContactTaskListActivity): ContactTaskListArgs {
        // The double-bang operator throws NullPointerException if the launching intent lacks a
        // parcelable under exactly this key.
        return activity.intent.getParcelableExtra<ContactTaskListArgs>("contact_task_list_info")!!
    }

    fun provideContext(activity: ContactTaskListActivity): Context {
        return activity
    }
}

package unnamed

import ai.sync.calls.activity.call.info.BaseContactDetailsActivity
import androidx.fragment.app.FragmentActivity

/**
 * What a contact details screen (T) provides its graph: the activity its fragments use, and the
 * contact link of the contact it opened with (as DaggerAppComponent's contact screen injector builds it).
 */
abstract class ContactDetailsModule<T : BaseContactDetailsActivity> {
    abstract fun getFragmentActivity(activity: T): FragmentActivity

    fun provideContactLinkChanges(callInfoArgs: CallInfoArgs, activeContactLink: ActiveContactLink): ContactLinkChanges =
        ContactLinkChanges(activeContactLink, ContactLink(callInfoArgs.contactUuid, callInfoArgs.contactWorkspaceId))
}

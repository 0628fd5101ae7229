/*
 * Dagger module that provides the contact edit activity as a FragmentActivity and builds the view
 * model's arguments from its intent.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditInfoViewModel
import ai.sync.calls.calls.info.contact.edit.EditContactActivity
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

@Module
class EditContactModule {

    @Provides
    fun provideFragmentActivity(activity: EditContactActivity): FragmentActivity = activity

    /**
     * The contact UUID extra is required; if the intent lacks it, the non-null assertion throws
     * during injection.
     */
    @Provides
    fun provideEditContactParams(activity: EditContactActivity): ContactEditInfoViewModel.Arguments =
        ContactEditInfoViewModel.Arguments(activity.intent.getStringExtra("EXTRA_CONTACT_UUID")!!)
}

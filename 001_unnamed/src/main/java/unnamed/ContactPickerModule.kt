/*
 * Dagger module for the contact picker screen. It names ContactPickerPresenter as the view model
 * class and provides, once per fragment, a navigator built from the fragment and the activity
 * router.
 */
package unnamed

import ai.sync.calls.contacts.feature.picker.ContactPickerFragment
import dagger.Module
import dagger.Provides

@Module
internal class ContactPickerModule :
    BaseAdapterFactory<ContactPickerFragment, ContactPickerPresenter, ShareContactView>() {

    override val viewModelClass: Class<ContactPickerPresenter> =
        ContactPickerPresenter::class.java


    @PerFragment
    @Provides
    fun createNavigator(
        fragment: ContactPickerFragment,
        activityNavigation: ContactActionRouter2
    ): ContactPickerNavigation =
        ContactPickerNavigator(fragment, activityNavigation)
}

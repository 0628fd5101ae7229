/*
 * Supplies dependencies for TagDetailsListFragment. It fixes the view model class and exposes
 * ContactsScreenModel under several interface types. It hands out the fragment's child fragment
 * manager and its view-scoped disposables. It builds a ContactsNavigator presenter from the
 * fragment, its activity, the router, SMS and snackbar helpers and Gson.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ContactInfoFragmentModule :
    BaseAdapterFactory<TagDetailsListFragment, TagDetailsListViewModel, ContactsScreenModel>() {
    override val viewModelClass: Class<TagDetailsListViewModel>
        get() = TagDetailsListViewModel::class.java

    fun asBaseViewModel(viewModel: ContactsScreenModel): ScreenHost = viewModel

    /**
     * Returns the fragment's own onDestroyViewDisposables container rather than creating a new one.
     */
    fun getCompositeDisposable(fragment: TagDetailsListFragment): CompositeDisposable =
        fragment.onDestroyViewDisposables

    fun getChildFragmentManager(fragment: TagDetailsListFragment): FragmentManager =
        fragment.childFragmentManager

    fun asRouter(viewModel: ContactsScreenModel): PersistentKeyStore = viewModel

    fun asNavigator(viewModel: ContactsScreenModel): ContactAssignmentApi = viewModel

    /**
     * requireActivity throws when the fragment is not attached, so the presenter can only be built
     * while it is attached.
     */
    fun createPresenter(
        fragment: TagDetailsListFragment,
        router: ActivityNavigation,
        gson: Gson
    ): BusinessCardEditView =
        ContactsNavigator(
            fragment,
            fragment.requireActivity(),
            router,
            FragmentSmsNavigator(fragment),
            ArchiveSnackbarHelper(fragment),
            gson
        )

    fun asContactsViewModel(viewModel: ContactsScreenModel): MembersEmailsCallback = viewModel
}

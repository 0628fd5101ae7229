/*
 * Supplies the tag board screen's dependencies. The fragment provides its disposables and its
 * child FragmentManager. The same TagBoardView instance is returned for five different interfaces,
 * so all of those roles share one object.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

public class ViewModelDependencies : BaseAdapterFactory<TagBoardFragment, TagBoardViewModel, TagBoardView>() {

    override val viewModelClass: Class<TagBoardViewModel>
        get() = TagBoardViewModel::class.java

    fun providePaymentRouter(viewModel: TagBoardView): NavigationSpecifier {
        return viewModel
    }

    fun provideDisposables(fragment: TagBoardFragment): CompositeDisposable {
        return fragment.disposables
    }

    fun provideCoordinator(viewModel: TagBoardView): FileUploader2 {
        return viewModel
    }

    fun provideFragmentManager(fragment: TagBoardFragment): FragmentManager {
        // The child manager scopes its fragments to this fragment instead of to the activity.
        return fragment.childFragmentManager
    }

    fun provideRouter(viewModel: TagBoardView): PersistentKeyStore {
        return viewModel
    }

    fun provideStore(viewModel: TagBoardView): ContactAssignmentApi {
        return viewModel
    }

    fun provideLogger(viewModel: TagBoardView): MembersEmailsCallback {
        return viewModel
    }
}

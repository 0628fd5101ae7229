/*
 * Adapts a BoardFragment and its BoardView2 view model to narrower types. It exposes the
 * fragment's onDestroyDisposables and child fragment manager, and returns the view model under
 * three interfaces it implements. The view model class is fixed to BoardViewModel.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

class FragmentBindings : BaseAdapterFactory<BoardFragment, BoardViewModel, BoardView2>() {

    override val viewModelClass: Class<BoardViewModel> = BoardViewModel::class.java

    fun provideDisposables(fragment: BoardFragment): CompositeDisposable = fragment.onDestroyDisposables

    fun asFileUploader(viewModel: BoardView2): FileUploader2 = viewModel

    fun provideChildFragmentManager(fragment: BoardFragment): FragmentManager = fragment.childFragmentManager

    fun asPersistentKeyStore(viewModel: BoardView2): PersistentKeyStore = viewModel

    fun asMembersEmailsCallback(viewModel: BoardView2): MembersEmailsCallback = viewModel
}

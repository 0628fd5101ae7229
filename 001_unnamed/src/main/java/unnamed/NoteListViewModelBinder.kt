/*
 * Gets the note list's view model scoped to the given fragment. ViewModelProvider returns the
 * instance already stored for that fragment, and the factory asks viewModelProvider for a new
 * NoteListViewModelImpl only when none exists.
 */
package unnamed

import ai.sync.calls.note.list.NoteListFragment
import ai.sync.calls.note.list.NoteListViewModel
import ai.sync.calls.note.list.NoteListViewModelImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NoteListViewModelBinder : BaseConverter<NoteListFragment>() {

    fun provideViewModel(fragment: Fragment,
                         viewModelProvider: InstanceProvider<NoteListViewModelImpl>): NoteListViewModel {
        return ViewModelProvider(
                fragment,
                ViewModelFactory {
                    viewModelProvider.get()
                }
        ).get(NoteListViewModelImpl::class.java)
    }
}

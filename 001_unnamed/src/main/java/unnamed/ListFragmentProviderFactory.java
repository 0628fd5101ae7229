package unnamed;

import ai.sync.calls.note.list.NoteListViewModel;
import ai.sync.calls.note.list.NoteListViewModelImpl;

import androidx.fragment.app.Fragment;

public final class ListFragmentProviderFactory implements TypedProvider<NoteListViewModel> {
    /**
     * The impl provider is handed on without calling get, so the binder decides whether and when
     * to create the view model.
     */
    public static NoteListViewModel provide(NoteListViewModelBinder binder, Fragment fragment,
            Provider3<NoteListViewModelImpl> viewModelProvider) {
        return ProvisionChecks.checkProvided(binder.provideViewModel(fragment, viewModelProvider));
    }
}

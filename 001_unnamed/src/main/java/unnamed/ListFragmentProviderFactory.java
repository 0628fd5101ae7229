/*
 * Supplies a NoteListViewModel by asking a NoteListViewModelBinder to produce it for a Fragment.
 * get resolves the Fragment immediately but hands over the NoteListViewModelImpl provider
 * unresolved, so the binder decides whether and when an implementation instance is created. The
 * binder's result passes through Preconditions3.checkProvided before it is returned.
 */
package unnamed;

import ai.sync.calls.note.list.NoteListViewModel;
import ai.sync.calls.note.list.NoteListViewModelImpl;

import androidx.fragment.app.Fragment;

public final class ListFragmentProviderFactory implements TypedProvider<NoteListViewModel> {
    private final NoteListViewModelBinder binder;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<NoteListViewModelImpl> viewModelProvider;

    public ListFragmentProviderFactory(NoteListViewModelBinder binder, Provider2<Fragment> fragmentProvider,
            Provider2<NoteListViewModelImpl> viewModelProvider) {
        this.binder = binder;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static ListFragmentProviderFactory create(NoteListViewModelBinder binder, Provider2<Fragment> fragmentProvider,
            Provider2<NoteListViewModelImpl> viewModelProvider) {
        return new ListFragmentProviderFactory(binder, fragmentProvider, viewModelProvider);
    }

    @Override
    public NoteListViewModel get() {
        // viewModelProvider is passed as the provider itself, not through get(), so no
        // NoteListViewModelImpl is requested at this point.
        return provide(binder, fragmentProvider.get(), viewModelProvider);
    }

    public static NoteListViewModel provide(NoteListViewModelBinder binder, Fragment fragment,
            Provider3<NoteListViewModelImpl> viewModelProvider) {
        // The binder's return value is checked with Preconditions3.checkProvided, and whatever
        // that call returns is what callers receive.
        return Preconditions3.checkProvided(binder.provideViewModel(fragment, viewModelProvider));
    }
}

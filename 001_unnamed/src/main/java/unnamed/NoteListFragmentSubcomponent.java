package unnamed;

import ai.sync.calls.note.list.NoteListFragment;

/**
 * Injector for NoteListFragment; Builder adds nothing to the standard factory.
 */
public interface NoteListFragmentSubcomponent extends dagger.android.AndroidInjector<NoteListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<NoteListFragment> {
    }
}

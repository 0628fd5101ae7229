/*
 * Dagger AndroidInjector for PersonalNotesFragment, with a nested Builder that serves as its
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.calls.notes.PersonalNotesFragment;

import dagger.android.AndroidInjector;

public interface NotesActivitySubcomponent extends AndroidInjector<PersonalNotesFragment> {

    public interface Builder extends AndroidInjector.Factory<PersonalNotesFragment> {
    }
}

package unnamed;

import ai.sync.calls.activity.note.NoteActivity;

/**
 * Ties the AndroidInjector contract to NoteActivity. The nested builder must use the same type
 * argument.
 */
public interface NoteActivitySubcomponent extends dagger.android.AndroidInjector<NoteActivity> {

    public interface NoteActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<NoteActivity> {
    }
}

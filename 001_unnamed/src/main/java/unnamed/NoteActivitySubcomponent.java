package unnamed;

import ai.sync.calls.activity.note.NoteActivity;

/**
 * Ties the dagger.android.a contract to NoteActivity. The nested builder must use the same type
 * argument.
 */
public interface NoteActivitySubcomponent extends dagger.android.a<NoteActivity> {

    public interface NoteActivitySubcomponentBuilder extends dagger.android.a.b<NoteActivity> {
    }
}

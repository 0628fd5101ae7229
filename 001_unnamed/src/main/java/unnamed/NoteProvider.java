package unnamed;

import ai.sync.calls.activity.note.NoteActivity;

public final class NoteProvider implements TypedProvider<NoteEditor> {
  /**
   * Calls the module anew on each use; nothing is cached here.
   */
  public static NoteEditor provideNote(NoteModule instance, NoteActivity activity,
      Provider3<NoteEditViewModel> noteViewModelProvider) {
    return Preconditions3.checkNotNull(instance.provideNoteViewModel(activity, noteViewModelProvider));
  }
}

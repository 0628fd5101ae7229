/*
 * Supplies a NoteEditor by giving NoteModule.provideNoteViewModel the current NoteActivity and a
 * deferred source of NoteEditViewModel instances, then passing the result through
 * Preconditions3.checkNotNull.
 */
package unnamed;

import ai.sync.calls.activity.note.NoteActivity;

public final class NoteProvider implements TypedProvider<NoteEditor> {
  private final NoteModule module;

  private final Provider2<NoteActivity> activityProvider;

  private final Provider2<NoteEditViewModel> noteViewModelProvider;

  public NoteProvider(NoteModule module,
      Provider2<NoteActivity> activityProvider,
      Provider2<NoteEditViewModel> noteViewModelProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.noteViewModelProvider = noteViewModelProvider;
  }

  public static NoteProvider create(NoteModule module,
      Provider2<NoteActivity> activityProvider,
      Provider2<NoteEditViewModel> noteViewModelProvider) {
    return new NoteProvider(module, activityProvider, noteViewModelProvider);
  }

  @Override
  public NoteEditor get() {
    // The activity is fetched immediately on each get, but the view-model provider itself is
    // passed on, so it is queried only when the module calls it.
    return provideNote(module, activityProvider.get(), noteViewModelProvider);
  }

  public static NoteEditor provideNote(NoteModule instance, NoteActivity activity,
      Provider3<NoteEditViewModel> noteViewModelProvider) {
    // The method reference noteViewModelProvider::get adapts the provider to whatever functional
    // type provideNoteViewModel expects; each call through it asks the provider again.
    return Preconditions3.checkNotNull(instance.provideNoteViewModel(activity, noteViewModelProvider::get));
  }
}

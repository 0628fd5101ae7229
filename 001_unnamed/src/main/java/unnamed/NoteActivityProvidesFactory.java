/*
 * Supplies NoteArgs by handing the NoteActivity from its provider to NoteModule.provideNoteArgs,
 * once per get call, and passes the result through Preconditions3.checkNotNull. get calls the
 * static provideForNoteActivity, which also serves callers that already hold the module and
 * activity.
 */
package unnamed;

import ai.sync.calls.activity.note.NoteActivity;

public final class NoteActivityProvidesFactory implements TypedProvider<NoteArgs> {
    public final NoteModule module;
    public final Provider2<NoteActivity> provider;

    public NoteActivityProvidesFactory(NoteModule noteModule, Provider2<NoteActivity> provider2) {
        this.module = noteModule;
        this.provider = provider2;
    }

    public static NoteActivityProvidesFactory create(NoteModule noteModule, Provider2<NoteActivity> provider2) {
        return new NoteActivityProvidesFactory(noteModule, provider2);
    }

    public static NoteArgs provideForNoteActivity(NoteModule noteModule, NoteActivity noteActivity) {
        return Preconditions3.checkNotNull(noteModule.provideNoteArgs(noteActivity));
    }

    @Override
    public NoteArgs get() {
        return provideForNoteActivity(this.module, this.provider.get());
    }
}

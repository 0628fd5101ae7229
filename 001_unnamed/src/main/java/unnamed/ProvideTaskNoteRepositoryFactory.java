/*
 * Supplies TaskNoteRepository to a provider-based graph. Each get() resolves a NoteStore, hands it
 * to module.bindTaskNoteUseCase, and returns the result after Preconditions3.checkNotNull.
 */
package unnamed;

public final class ProvideTaskNoteRepositoryFactory implements TypedProvider<TaskNoteRepository> {
    public final DependencyModule module;
    public final Provider2<NoteStore> provider;

    public ProvideTaskNoteRepositoryFactory(DependencyModule module, Provider2<NoteStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public TaskNoteRepository get() {
        return provide(module, provider.get());
    }

    public static ProvideTaskNoteRepositoryFactory create(DependencyModule module, Provider2<NoteStore> provider) {
        return new ProvideTaskNoteRepositoryFactory(module, provider);
    }

    /**
     * Static path that takes a NoteStore directly; get() uses it too, so both paths behave alike.
     */
    public static TaskNoteRepository provide(DependencyModule module, NoteStore noteStore) {
        return Preconditions3.checkNotNull(module.bindTaskNoteUseCase(noteStore));
    }
}

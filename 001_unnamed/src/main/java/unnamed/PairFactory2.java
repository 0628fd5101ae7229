/*
 * Assembles a ContactNoteStorageRepository from a ContactNoteRepository and a NoteEntityMapper.
 * get resolves both providers, the repository first, and passes them to the static provide, which
 * calls the constructor in that same order; create is a static equivalent of the constructor.
 */
package unnamed;

public final class PairFactory2 implements TypedProvider<ContactNoteStorageRepository> {
    public final Provider2<ContactNoteRepository> contactNoteRepositoryProvider;

    public final Provider2<NoteEntityMapper> noteEntityMapperProvider;

    public PairFactory2(Provider2<ContactNoteRepository> contactNoteRepositoryProvider,
                        Provider2<NoteEntityMapper> noteEntityMapperProvider) {
        this.contactNoteRepositoryProvider = contactNoteRepositoryProvider;
        this.noteEntityMapperProvider = noteEntityMapperProvider;
    }

    @Override
    public ContactNoteStorageRepository get() {
        return provide(contactNoteRepositoryProvider.get(), noteEntityMapperProvider.get());
    }

    public static PairFactory2 create(Provider2<ContactNoteRepository> contactNoteRepositoryProvider,
                                      Provider2<NoteEntityMapper> noteEntityMapperProvider) {
        return new PairFactory2(contactNoteRepositoryProvider, noteEntityMapperProvider);
    }

    /**
     * Usable without a factory when both dependencies are already built.
     */
    public static ContactNoteStorageRepository provide(
            ContactNoteRepository contactNoteRepository, NoteEntityMapper noteEntityMapper) {
        return new ContactNoteStorageRepository(contactNoteRepository, noteEntityMapper);
    }
}

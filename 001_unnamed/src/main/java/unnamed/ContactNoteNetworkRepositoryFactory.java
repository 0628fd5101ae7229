/*
 * Supplies a ContactNoteNetworkRepository built from a NoteApi, the user session storage and a
 * NoteMapper4. The three providers are stored at construction and resolved together each time
 * get() runs. newContactNoteNetworkRepository then calls the repository constructor with the
 * resolved values.
 */
package unnamed;

public final class ContactNoteNetworkRepositoryFactory implements TypedProvider<ContactNoteNetworkRepository> {
  public final Provider2<NoteApi> noteApiProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<NoteMapper4> noteMapperProvider;

  public ContactNoteNetworkRepositoryFactory(Provider2<NoteApi> noteApiProvider, Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<NoteMapper4> noteMapperProvider) {
    this.noteApiProvider = noteApiProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.noteMapperProvider = noteMapperProvider;
  }

  @Override
  public ContactNoteNetworkRepository get() {
    // Creates a new repository on every call, querying the providers in api, session, mapper
    // order.
    return newContactNoteNetworkRepository(noteApiProvider.get(), userSessionStorageProvider.get(), noteMapperProvider.get());
  }

  public static ContactNoteNetworkRepositoryFactory create(Provider2<NoteApi> noteApiProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider, Provider2<NoteMapper4> noteMapperProvider) {
    return new ContactNoteNetworkRepositoryFactory(noteApiProvider, userSessionStorageProvider, noteMapperProvider);
  }

  /**
   * Takes already-resolved dependencies and forwards them unchanged to the repository constructor.
   */
  public static ContactNoteNetworkRepository newContactNoteNetworkRepository(NoteApi noteApi,
      UserSessionStorage userSessionStorage, NoteMapper4 noteMapper) {
    return new ContactNoteNetworkRepository(noteApi, userSessionStorage, noteMapper);
  }
}

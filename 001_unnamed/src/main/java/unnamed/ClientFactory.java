/*
 * Supplies NoteRepository values by delegating to NoteModule.provideNoteUseCase. Each get call
 * pulls NoteArgs, ContactNoteManager and PersonalNoteSyncService from their providers and passes
 * them, with the stored module, to provideInstance. The module's result goes through
 * Preconditions3.checkNotNull before it is returned, and whether a new repository comes back on
 * each call depends on the module.
 */
package unnamed;

public final class ClientFactory implements TypedProvider<NoteRepository<?>> {
  public final NoteModule module;

  public final Provider2<NoteArgs> noteArgsProvider;

  public final Provider2<ContactNoteManager> contactNoteManagerProvider;

  public final Provider2<PersonalNoteSyncService> personalNoteSyncServiceProvider;

  public ClientFactory(NoteModule module, Provider2<NoteArgs> noteArgsProvider,
      Provider2<ContactNoteManager> contactNoteManagerProvider,
      Provider2<PersonalNoteSyncService> personalNoteSyncServiceProvider) {
    this.module = module;
    this.noteArgsProvider = noteArgsProvider;
    this.contactNoteManagerProvider = contactNoteManagerProvider;
    this.personalNoteSyncServiceProvider = personalNoteSyncServiceProvider;
  }

  public static ClientFactory create(NoteModule module,
      Provider2<NoteArgs> noteArgsProvider,
      Provider2<ContactNoteManager> contactNoteManagerProvider,
      Provider2<PersonalNoteSyncService> personalNoteSyncServiceProvider) {
    return new ClientFactory(module, noteArgsProvider, contactNoteManagerProvider, personalNoteSyncServiceProvider);
  }

  /**
   * Static, so the same module call can be made with ready values and without the providers.
   */
  public static NoteRepository<?> provideInstance(NoteModule module, NoteArgs noteArgs,
      ContactNoteManager contactNoteManager, PersonalNoteSyncService personalNoteSyncService) {
    return Preconditions3.checkNotNull(module.provideNoteUseCase(noteArgs, contactNoteManager, personalNoteSyncService));
  }

  @Override
  public NoteRepository<?> get() {
    // All three providers are queried on every call, in argument order.
    return provideInstance(module, noteArgsProvider.get(), contactNoteManagerProvider.get(), personalNoteSyncServiceProvider.get());
  }
}

/*
 * Supplies ContactLinkChanges by passing the note-list arguments and the active contact link, each
 * pulled from its provider, to the module's providePresenter method. The result is run through
 * Preconditions3.checkNotNull before it is returned.
 */
package unnamed;

public final class ContactLinkChangesFactory implements TypedProvider<ContactLinkChanges> {
  public final NoteListModule module;

  public final Provider2<NoteListArgs> argsProvider;

  public final Provider2<ActiveContactLink> contactLinkProvider;

  public ContactLinkChangesFactory(NoteListModule module, Provider2<NoteListArgs> argsProvider,
      Provider2<ActiveContactLink> contactLinkProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
    this.contactLinkProvider = contactLinkProvider;
  }

  public static ContactLinkChangesFactory create(NoteListModule module, Provider2<NoteListArgs> argsProvider,
      Provider2<ActiveContactLink> contactLinkProvider) {
    return new ContactLinkChangesFactory(module, argsProvider, contactLinkProvider);
  }

  /**
   * Static, so a caller already holding the module and both values can build the object without a
   * factory instance.
   */
  public static ContactLinkChanges provideRepository(NoteListModule module, NoteListArgs args,
      ActiveContactLink contactLink) {
    return Preconditions3.checkNotNull(module.providePresenter(args, contactLink));
  }

  @Override
  public ContactLinkChanges get() {
    // Both providers are read on every call, args first and then the contact link.
    return provideRepository(module, argsProvider.get(), contactLinkProvider.get());
  }
}

/*
 * Dagger factory for NoteListViewModel, combining a ContactNoteManager and a CallRepository. get
 * reads both from their providers on each call, note manager first, and constructs a new view
 * model. newInstance does the construction alone for callers that already have both objects, so no
 * instance is kept between calls.
 */
package unnamed;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<NoteListViewModel> {
  public final Provider2<ContactNoteManager> contactNoteManagerProvider;

  public final Provider2<CallRepository> callRepositoryProvider;

  public SessionFactory(Provider2<ContactNoteManager> contactNoteManagerProvider,
      Provider2<CallRepository> callRepositoryProvider) {
    this.contactNoteManagerProvider = contactNoteManagerProvider;
    this.callRepositoryProvider = callRepositoryProvider;
  }

  public static SessionFactory create(Provider2<ContactNoteManager> contactNoteManagerProvider,
      Provider2<CallRepository> callRepositoryProvider) {
    return new SessionFactory(contactNoteManagerProvider, callRepositoryProvider);
  }

  public static NoteListViewModel newInstance(ContactNoteManager contactNoteManager,
      CallRepository callRepository) {
    return new NoteListViewModel(contactNoteManager, callRepository);
  }

  @Override
  public NoteListViewModel get() {
    return newInstance(contactNoteManagerProvider.get(), callRepositoryProvider.get());
  }
}

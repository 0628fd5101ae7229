/*
 * Supplies DeleteCallUseCase objects for dependency injection. get takes a CallRepository2 and a
 * SyncUseCase from the stored providers on every call and passes them, in that order, to
 * newInstance, which constructs a new use case. The static newInstance can also be called directly
 * with instances already in hand.
 */
package unnamed;

public final class DeleteCallUseCaseFactory implements TypedProvider<DeleteCallUseCase> {
  public final Provider2<CallRepository2> callRepositoryProvider;

  public final Provider2<SyncUseCase> syncUseCaseProvider;

  public DeleteCallUseCaseFactory(Provider2<CallRepository2> callRepositoryProvider,
      Provider2<SyncUseCase> syncUseCaseProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
  }

  public static DeleteCallUseCaseFactory create(Provider2<CallRepository2> callRepositoryProvider,
      Provider2<SyncUseCase> syncUseCaseProvider) {
    return new DeleteCallUseCaseFactory(callRepositoryProvider, syncUseCaseProvider);
  }

  public static DeleteCallUseCase newInstance(CallRepository2 callRepository,
      SyncUseCase syncUseCase) {
    return new DeleteCallUseCase(callRepository, syncUseCase);
  }

  @Override
  public DeleteCallUseCase get() {
    return newInstance(callRepositoryProvider.get(), syncUseCaseProvider.get());
  }
}

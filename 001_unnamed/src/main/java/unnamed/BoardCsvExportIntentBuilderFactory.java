/*
 * Builds BoardCsvExportIntentBuilder objects for a provider-based dependency graph. The factory
 * stores five providers. get() resolves each of them and passes the five results to newInstance,
 * which calls the builder's constructor. Nothing is cached, so each get() yields a new builder and
 * makes a fresh call to every provider.
 */
package unnamed;

public final class BoardCsvExportIntentBuilderFactory implements TypedProvider<BoardCsvExportIntentBuilder> {
  /**
   * Fields are matched to builder arguments by position and type, not by name. This one supplies
   * the BoardUseCase.
   */
  public final Provider2<BoardUseCase> contextProvider;

  public final Provider2<BoardContactConverter> balanceProvider;

  public final Provider2<ExportToCsvUseCase> preferencesProvider;

  public final Provider2<ContactMapper2> repositoryProvider;

  public final Provider2<CustomFieldSyncRepository> dispatcherProvider;

  public BoardCsvExportIntentBuilderFactory(Provider2<BoardUseCase> contextProvider,
      Provider2<BoardContactConverter> balanceProvider,
      Provider2<ExportToCsvUseCase> preferencesProvider,
      Provider2<ContactMapper2> repositoryProvider,
      Provider2<CustomFieldSyncRepository> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.balanceProvider = balanceProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BoardCsvExportIntentBuilder get() {
    // Providers are called left to right, so one that throws stops the calls after it and no
    // builder is made.
    return newInstance(contextProvider.get(), balanceProvider.get(), preferencesProvider.get(), repositoryProvider.get(), dispatcherProvider.get());
  }

  public static BoardCsvExportIntentBuilderFactory create(Provider2<BoardUseCase> contextProvider,
      Provider2<BoardContactConverter> balanceProvider,
      Provider2<ExportToCsvUseCase> preferencesProvider,
      Provider2<ContactMapper2> repositoryProvider,
      Provider2<CustomFieldSyncRepository> dispatcherProvider) {
    return new BoardCsvExportIntentBuilderFactory(contextProvider, balanceProvider, preferencesProvider, repositoryProvider, dispatcherProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies; it skips the providers
   * entirely.
   */
  public static BoardCsvExportIntentBuilder newInstance(BoardUseCase context,
      BoardContactConverter balance, ExportToCsvUseCase preferences,
      ContactMapper2 repository, CustomFieldSyncRepository dispatcher) {
    return new BoardCsvExportIntentBuilder(context, balance, preferences, repository, dispatcher);
  }
}

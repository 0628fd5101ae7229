/*
 * Supplies ProposalSettingsSync objects for dependency injection. create stores three providers,
 * and each get call pulls one value from each in repository, prefs, sync order. It hands them to
 * newInstance, which calls the constructor. Because get builds a new ProposalSettingsSync every
 * time, any sharing depends on what the providers themselves return.
 */
package unnamed;

public final class CompositeFactory implements TypedProvider<ProposalSettingsSync> {
  public final Provider2<WorkspaceSettingsRepository> repositoryProvider;

  public final Provider2<WorkspacePrefs> workspacePrefsProvider;

  public final Provider2<SyncUseCase> syncUseCaseProvider;

  public CompositeFactory(Provider2<WorkspaceSettingsRepository> repositoryProvider,
      Provider2<WorkspacePrefs> workspacePrefsProvider,
      Provider2<SyncUseCase> syncUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.workspacePrefsProvider = workspacePrefsProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
  }

  public static CompositeFactory create(
      Provider2<WorkspaceSettingsRepository> repositoryProvider,
      Provider2<WorkspacePrefs> workspacePrefsProvider,
      Provider2<SyncUseCase> syncUseCaseProvider) {
    return new CompositeFactory(repositoryProvider, workspacePrefsProvider, syncUseCaseProvider);
  }

  /**
   * Static, so a caller already holding the three instances can build one without providers.
   */
  public static ProposalSettingsSync newInstance(
      WorkspaceSettingsRepository repository, WorkspacePrefs workspacePrefs,
      SyncUseCase syncUseCase) {
    return new ProposalSettingsSync(repository, workspacePrefs, syncUseCase);
  }

  @Override
  public ProposalSettingsSync get() {
    return newInstance(repositoryProvider.get(), workspacePrefsProvider.get(), syncUseCaseProvider.get());
  }
}

/*
 * Supplies CopyProposalSettingPrefsUseCase objects for dependency injection from a
 * PriceProposalSettingsHolder, a WorkspaceUseCase and a WorkspaceSettingsRepository. The
 * constructor and create only store the three providers, and nothing is resolved until get. get
 * asks each provider for a value on every call and passes the results to newInstance in holder,
 * workspace, repository order. newInstance calls the use case constructor directly, so it can also
 * build one from instances the caller already has.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;

public final class HolderWorkspaceFactory implements TypedProvider<CopyProposalSettingPrefsUseCase> {
  public final Provider2<PriceProposalSettingsHolder> holderProvider;

  public final Provider2<WorkspaceUseCase> workspaceUseCaseProvider;

  public final Provider2<WorkspaceSettingsRepository> settingsRepositoryProvider;

  public HolderWorkspaceFactory(Provider2<PriceProposalSettingsHolder> holderProvider,
      Provider2<WorkspaceUseCase> workspaceUseCaseProvider,
      Provider2<WorkspaceSettingsRepository> settingsRepositoryProvider) {
    this.holderProvider = holderProvider;
    this.workspaceUseCaseProvider = workspaceUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static HolderWorkspaceFactory create(Provider2<PriceProposalSettingsHolder> holderProvider,
      Provider2<WorkspaceUseCase> workspaceUseCaseProvider,
      Provider2<WorkspaceSettingsRepository> settingsRepositoryProvider) {
    return new HolderWorkspaceFactory(holderProvider, workspaceUseCaseProvider, settingsRepositoryProvider);
  }

  public static CopyProposalSettingPrefsUseCase newInstance(PriceProposalSettingsHolder holder,
      WorkspaceUseCase workspaceUseCase, WorkspaceSettingsRepository settingsRepository) {
    return new CopyProposalSettingPrefsUseCase(holder, workspaceUseCase, settingsRepository);
  }

  @Override
  public CopyProposalSettingPrefsUseCase get() {
    return newInstance(holderProvider.get(), workspaceUseCaseProvider.get(), settingsRepositoryProvider.get());
  }
}

/*
 * Builds a new CallListRepository on each get() call from seven dependencies, fetching each from
 * its own provider at that moment. The constructor and create only store the providers, so nothing
 * is obtained until get() runs; newInstance is the same construction for values already in hand,
 * and get() delegates to it.
 */
package unnamed;

public final class WorkerBundleProvider implements TypedProvider<CallListRepository> {
    public final Provider2<WorkspacePrefs> workspacePrefsProvider;

    public final Provider2<CallRepository2> callRepositoryProvider;

    public final Provider2<TaskLocalRepository> taskLocalRepositoryProvider;

    public final Provider2<CallMessageRepository> callMessageRepositoryProvider;

    public final Provider2<PriceProposalRepository2> priceProposalRepositoryProvider;

    public final Provider2<SyncUseCase> syncUseCaseProvider;

    public final Provider2<SimCardManager> simCardManagerProvider;

    /**
     * Parameter order matches newInstance and the CallListRepository constructor: workspace prefs,
     * call repository, task repository, call message repository, price proposal repository, sync
     * use case, SIM card manager.
     */
    public WorkerBundleProvider(Provider2<WorkspacePrefs> workspacePrefsProvider, Provider2<CallRepository2> callRepositoryProvider, Provider2<TaskLocalRepository> taskLocalRepositoryProvider, Provider2<CallMessageRepository> callMessageRepositoryProvider, Provider2<PriceProposalRepository2> priceProposalRepositoryProvider, Provider2<SyncUseCase> syncUseCaseProvider, Provider2<SimCardManager> simCardManagerProvider) {
        this.workspacePrefsProvider = workspacePrefsProvider;
        this.callRepositoryProvider = callRepositoryProvider;
        this.taskLocalRepositoryProvider = taskLocalRepositoryProvider;
        this.callMessageRepositoryProvider = callMessageRepositoryProvider;
        this.priceProposalRepositoryProvider = priceProposalRepositoryProvider;
        this.syncUseCaseProvider = syncUseCaseProvider;
        this.simCardManagerProvider = simCardManagerProvider;
    }

    public static WorkerBundleProvider create(Provider2<WorkspacePrefs> workspacePrefsProvider, Provider2<CallRepository2> callRepositoryProvider, Provider2<TaskLocalRepository> taskLocalRepositoryProvider, Provider2<CallMessageRepository> callMessageRepositoryProvider, Provider2<PriceProposalRepository2> priceProposalRepositoryProvider, Provider2<SyncUseCase> syncUseCaseProvider, Provider2<SimCardManager> simCardManagerProvider) {
        return new WorkerBundleProvider(workspacePrefsProvider, callRepositoryProvider, taskLocalRepositoryProvider, callMessageRepositoryProvider, priceProposalRepositoryProvider, syncUseCaseProvider, simCardManagerProvider);
    }

    /**
     * Builds the repository directly from resolved dependencies without calling any provider; each
     * call makes a separate CallListRepository.
     */
    public static CallListRepository newInstance(WorkspacePrefs workspacePrefs, CallRepository2 callRepository, TaskLocalRepository taskLocalRepository, CallMessageRepository callMessageRepository, PriceProposalRepository2 priceProposalRepository, SyncUseCase syncUseCase, SimCardManager simCardManager) {
        return new CallListRepository(workspacePrefs, callRepository, taskLocalRepository, callMessageRepository, priceProposalRepository, syncUseCase, simCardManager);
    }

    @Override
    public CallListRepository get() {
        // Each provider is called exactly once per get(), left to right, so an exception from any
        // provider stops construction before the CallListRepository constructor runs.
        return newInstance(workspacePrefsProvider.get(), callRepositoryProvider.get(), taskLocalRepositoryProvider.get(), callMessageRepositoryProvider.get(), priceProposalRepositoryProvider.get(), syncUseCaseProvider.get(), simCardManagerProvider.get());
    }
}

/*
 * Builds a WorkspaceManager from five providers, one for each constructor argument. create only
 * stores them; each get asks every provider once, left to right, and constructs a new manager,
 * keeping nothing between calls.
 */
package unnamed;

import ai.sync.calls.stream.workspace.data.TeamMemberRepository;
import ai.sync.calls.stream.workspace.data.TeamMemberSyncer;

public final class WorkspaceFactory implements TypedProvider<WorkspaceManager> {

    /**
     * These fields are read only in get, and their declaration order is the order in which
     * newInstance passes the values on.
     */
    public final Provider2<TeamMemberRepository> localSourceProvider;
    public final Provider2<TeamMemberSyncer> remoteSourceProvider;
    public final Provider2<TeamMemberMapper2> mapperProvider;
    public final Provider2<WorkspacePrefs> dispatcherProvider;
    public final Provider2<SyncUseCase> schedulerProvider;

    public WorkspaceFactory(Provider2<TeamMemberRepository> localSourceProvider, Provider2<TeamMemberSyncer> remoteSourceProvider, Provider2<TeamMemberMapper2> mapperProvider, Provider2<WorkspacePrefs> dispatcherProvider, Provider2<SyncUseCase> schedulerProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
        this.mapperProvider = mapperProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static WorkspaceFactory create(Provider2<TeamMemberRepository> localSourceProvider, Provider2<TeamMemberSyncer> remoteSourceProvider, Provider2<TeamMemberMapper2> mapperProvider, Provider2<WorkspacePrefs> dispatcherProvider, Provider2<SyncUseCase> schedulerProvider) {
        return new WorkspaceFactory(localSourceProvider, remoteSourceProvider, mapperProvider, dispatcherProvider, schedulerProvider);
    }

    /**
     * Passes the arguments straight through in the given order: team member repository, syncer,
     * mapper, prefs, then the sync use case.
     */
    public static WorkspaceManager newInstance(TeamMemberRepository localSource, TeamMemberSyncer remoteSource, TeamMemberMapper2 mapper, WorkspacePrefs dispatcher, SyncUseCase scheduler) {
        return new WorkspaceManager(localSource, remoteSource, mapper, dispatcher, scheduler);
    }

    /**
     * If any provider throws, the later ones are not called and no manager is built.
     */
    @Override
    public WorkspaceManager get() {
        return newInstance(localSourceProvider.get(), remoteSourceProvider.get(), mapperProvider.get(), dispatcherProvider.get(), schedulerProvider.get());
    }
}

/*
 * Builds a TeamMemberUseCase from eight dependencies: workspace and team member data, local
 * contacts, a ContactDao, the user session, a mapper and a SyncUseCase. Each is held as a
 * provider. get resolves all eight and passes them to the static provide, which only calls the
 * TeamMemberUseCase constructor, so every get returns a new use case and nothing is cached here.
 */
package unnamed;

import ai.sync.calls.common.data.contacts.local.LocalContactRepository;
import ai.sync.calls.stream.workspace.data.TeamMemberRepository;
import ai.sync.calls.stream.workspace.data.TeamMemberSyncer;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;

public final class TeamMemberUseCaseProvider implements TypedProvider<TeamMemberUseCase> {
    public final Provider2<LocalContactRepository> localContactRepositoryProvider;
    public final Provider2<TeamMemberMapper> teamMemberMapperProvider;
    public final Provider2<SyncUseCase> syncUseCaseProvider;
    /**
     * Supplies the ContactDao, passed fourth under the name repository.
     */
    public final Provider2<ContactDao> repositoryProvider;
    public final Provider2<TeamMemberRepository> teamMemberRepositoryProvider;
    public final Provider2<UserSessionStorage> userSessionStorageProvider;
    /**
     * Supplies the WorkspaceRepository, passed first under the name workspaceData.
     */
    public final Provider2<WorkspaceRepository> workspaceDataProvider;
    /**
     * Supplies the TeamMemberSyncer, passed second under the name workspaceRepository; it is not
     * the WorkspaceRepository held in the field above.
     */
    public final Provider2<TeamMemberSyncer> workspaceRepositoryProvider;

    /**
     * This parameter order is also used by create, provide and the constructor call, and it is not
     * the field declaration order. get resolves providers in this order too, so change all four
     * lists at the same position when adding a dependency.
     */
    public TeamMemberUseCaseProvider(Provider2<WorkspaceRepository> workspaceDataProvider2, Provider2<TeamMemberSyncer> workspaceRepositoryProvider2, Provider2<LocalContactRepository> localContactRepositoryProvider2, Provider2<ContactDao> repositoryProvider2, Provider2<TeamMemberRepository> teamMemberRepositoryProvider2, Provider2<UserSessionStorage> userSessionStorageProvider2, Provider2<TeamMemberMapper> teamMemberMapperProvider2, Provider2<SyncUseCase> syncUseCaseProvider2) {
        this.workspaceDataProvider = workspaceDataProvider2;
        this.workspaceRepositoryProvider = workspaceRepositoryProvider2;
        this.localContactRepositoryProvider = localContactRepositoryProvider2;
        this.repositoryProvider = repositoryProvider2;
        this.teamMemberRepositoryProvider = teamMemberRepositoryProvider2;
        this.userSessionStorageProvider = userSessionStorageProvider2;
        this.teamMemberMapperProvider = teamMemberMapperProvider2;
        this.syncUseCaseProvider = syncUseCaseProvider2;
    }

    public static TeamMemberUseCaseProvider create(Provider2<WorkspaceRepository> workspaceDataProvider2, Provider2<TeamMemberSyncer> workspaceRepositoryProvider2, Provider2<LocalContactRepository> localContactRepositoryProvider2, Provider2<ContactDao> repositoryProvider2, Provider2<TeamMemberRepository> teamMemberRepositoryProvider2, Provider2<UserSessionStorage> userSessionStorageProvider2, Provider2<TeamMemberMapper> teamMemberMapperProvider2, Provider2<SyncUseCase> syncUseCaseProvider2) {
        return new TeamMemberUseCaseProvider(workspaceDataProvider2, workspaceRepositoryProvider2, localContactRepositoryProvider2, repositoryProvider2, teamMemberRepositoryProvider2, userSessionStorageProvider2, teamMemberMapperProvider2, syncUseCaseProvider2);
    }

    public static TeamMemberUseCase provide(WorkspaceRepository workspaceData, TeamMemberSyncer workspaceRepository, LocalContactRepository localContactRepository, ContactDao repository, TeamMemberRepository teamMemberRepository, UserSessionStorage userSessionStorage, TeamMemberMapper teamMemberMapper, SyncUseCase syncUseCase) {
        return new TeamMemberUseCase(workspaceData, workspaceRepository, localContactRepository, repository, teamMemberRepository, userSessionStorage, teamMemberMapper, syncUseCase);
    }

    @Override
    public TeamMemberUseCase get() {
        // Arguments are evaluated left to right, so providers run in constructor order, and one
        // that throws leaves the later ones uncalled.
        return provide(this.workspaceDataProvider.get(), this.workspaceRepositoryProvider.get(), this.localContactRepositoryProvider.get(), this.repositoryProvider.get(), this.teamMemberRepositoryProvider.get(), this.userSessionStorageProvider.get(), this.teamMemberMapperProvider.get(), this.syncUseCaseProvider.get());
    }
}

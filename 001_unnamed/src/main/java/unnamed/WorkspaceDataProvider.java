/*
 * Builds TeamMemberSyncer instances from four dependencies: the team member DAO, the workspace
 * API, workspace preferences and a team member mapper. Each is held as a provider and resolved
 * when get runs. The constructor, create, provide and the syncer constructor all take the same
 * order. A new syncer is returned on every call.
 */
package unnamed;

import ai.sync.calls.stream.workspace.data.TeamMemberMapper;
import ai.sync.calls.stream.workspace.data.TeamMemberSyncer;

public final class WorkspaceDataProvider implements TypedProvider<TeamMemberSyncer> {
    public final Provider2<TeamMemberDao> teamMemberDaoProvider;
    public final Provider2<TeamMemberMapper> teamMemberMapperProvider;
    public final Provider2<WorkspacePrefs> workspacePrefsProvider;
    /**
     * Despite its name, this holds the WorkspaceApi provider, which is passed second to the
     * syncer.
     */
    public final Provider2<WorkspaceApi> workspaceServiceProvider;

    /**
     * The four types are distinct, so passing providers in the wrong order fails to compile rather
     * than mixing dependencies up.
     */
    public WorkspaceDataProvider(Provider2<TeamMemberDao> provider2, Provider2<WorkspaceApi> provider22, Provider2<WorkspacePrefs> provider23, Provider2<TeamMemberMapper> provider24) {
        this.teamMemberDaoProvider = provider2;
        this.workspaceServiceProvider = provider22;
        this.workspacePrefsProvider = provider23;
        this.teamMemberMapperProvider = provider24;
    }

    public static WorkspaceDataProvider create(Provider2<TeamMemberDao> provider2, Provider2<WorkspaceApi> provider22, Provider2<WorkspacePrefs> provider23, Provider2<TeamMemberMapper> provider24) {
        return new WorkspaceDataProvider(provider2, provider22, provider23, provider24);
    }

    public static TeamMemberSyncer provide(TeamMemberDao teamMemberDao, WorkspaceApi workspaceService, WorkspacePrefs workspacePrefs, TeamMemberMapper teamMemberMapper) {
        return new TeamMemberSyncer(teamMemberDao, workspaceService, workspacePrefs, teamMemberMapper);
    }

    @Override
    public TeamMemberSyncer get() {
        // Every call resolves all four providers in the syncer's parameter order. Any reuse of the
        // resolved objects comes from the providers, not from this class.
        return provide(this.teamMemberDaoProvider.get(), this.workspaceServiceProvider.get(), this.workspacePrefsProvider.get(), this.teamMemberMapperProvider.get());
    }
}

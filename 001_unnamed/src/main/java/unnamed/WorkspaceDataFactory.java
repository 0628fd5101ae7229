/*
 * Builds a WorkspaceRepository from eleven dependencies: two DAOs, a service, a token store, three
 * mappers, the AppDatabase, a WorkspaceApi, user session storage and workspace preferences. Each
 * is held as a Provider2. get resolves all eleven once per call, left to right in field order, and
 * passes them to the static provide, which forwards them to the WorkspaceRepository constructor in
 * that same order. The repository thus receives both the database object and separate DAOs.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;
import ai.sync.calls.stream.workspace.data.TeamMemberMapper;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;

public final class WorkspaceDataFactory implements TypedProvider<WorkspaceRepository> {
    public final Provider2<TeamMemberDao> teamMemberDaoProvider;

    public final Provider2<WorkspaceService> workspaceServiceProvider;

    public final Provider2<WorkspaceTokenStore> workspaceTokenStoreProvider;

    public final Provider2<WorkspaceMapper> workspaceMapperProvider;

    public final Provider2<SubscriptionMapper> subscriptionMapperProvider;

    public final Provider2<TeamMemberMapper> teamMemberMapperProvider;

    /**
     * Supplies the AppDatabase that provide receives under the parameter name database.
     */
    public final Provider2<AppDatabase> appDatabaseProvider;

    /**
     * Yields a WorkspaceApi, which provide receives as workspaceDataSource in eighth position,
     * right after the database.
     */
    public final Provider2<WorkspaceApi> workspaceDataSourceProvider;

    public final Provider2<UserSessionStorage> userSessionStorageProvider;

    public final Provider2<MemberRoleDao> memberRoleDaoProvider;

    public final Provider2<WorkspacePrefs> workspacePrefsProvider;

    /**
     * The constructor only stores the providers and resolves nothing, so any failure from a
     * provider surfaces from get, not from construction.
     */
    public WorkspaceDataFactory(Provider2<TeamMemberDao> teamMemberDaoProvider, Provider2<WorkspaceService> workspaceServiceProvider,
                                Provider2<WorkspaceTokenStore> workspaceTokenStoreProvider, Provider2<WorkspaceMapper> workspaceMapperProvider,
                                Provider2<SubscriptionMapper> subscriptionMapperProvider, Provider2<TeamMemberMapper> teamMemberMapperProvider,
                                Provider2<AppDatabase> appDatabaseProvider, Provider2<WorkspaceApi> workspaceDataSourceProvider,
                                Provider2<UserSessionStorage> userSessionStorageProvider, Provider2<MemberRoleDao> memberRoleDaoProvider,
                                Provider2<WorkspacePrefs> workspacePrefsProvider) {
        this.teamMemberDaoProvider = teamMemberDaoProvider;
        this.workspaceServiceProvider = workspaceServiceProvider;
        this.workspaceTokenStoreProvider = workspaceTokenStoreProvider;
        this.workspaceMapperProvider = workspaceMapperProvider;
        this.subscriptionMapperProvider = subscriptionMapperProvider;
        this.teamMemberMapperProvider = teamMemberMapperProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.workspaceDataSourceProvider = workspaceDataSourceProvider;
        this.userSessionStorageProvider = userSessionStorageProvider;
        this.memberRoleDaoProvider = memberRoleDaoProvider;
        this.workspacePrefsProvider = workspacePrefsProvider;
    }

    @Override
    public WorkspaceRepository get() {
        // Eleven provider calls, each made once per get and evaluated left to right as Java
        // argument evaluation requires. A provider that throws stops the later ones from being
        // queried, and no repository is built.
        return provide(teamMemberDaoProvider.get(), workspaceServiceProvider.get(), workspaceTokenStoreProvider.get(), workspaceMapperProvider.get(), subscriptionMapperProvider.get(), teamMemberMapperProvider.get(), appDatabaseProvider.get(), workspaceDataSourceProvider.get(), userSessionStorageProvider.get(), memberRoleDaoProvider.get(), workspacePrefsProvider.get());
    }

    /**
     * The static counterpart of the constructor, with the same eleven parameters in the same
     * order.
     */
    public static WorkspaceDataFactory create(Provider2<TeamMemberDao> teamMemberDaoProvider,
                                              Provider2<WorkspaceService> workspaceServiceProvider,
                                              Provider2<WorkspaceTokenStore> workspaceTokenStoreProvider,
                                              Provider2<WorkspaceMapper> workspaceMapperProvider,
                                              Provider2<SubscriptionMapper> subscriptionMapperProvider,
                                              Provider2<TeamMemberMapper> teamMemberMapperProvider,
                                              Provider2<AppDatabase> appDatabaseProvider, Provider2<WorkspaceApi> workspaceDataSourceProvider,
                                              Provider2<UserSessionStorage> userSessionStorageProvider,
                                              Provider2<MemberRoleDao> memberRoleDaoProvider,
                                              Provider2<WorkspacePrefs> workspacePrefsProvider) {
        return new WorkspaceDataFactory(teamMemberDaoProvider, workspaceServiceProvider, workspaceTokenStoreProvider, workspaceMapperProvider, subscriptionMapperProvider, teamMemberMapperProvider, appDatabaseProvider, workspaceDataSourceProvider, userSessionStorageProvider, memberRoleDaoProvider, workspacePrefsProvider);
    }

    /**
     * Usable directly when all eleven values already exist, skipping the providers.
     */
    public static WorkspaceRepository provide(TeamMemberDao teamMemberDao, WorkspaceService workspaceService,
                                              WorkspaceTokenStore workspaceTokenStore, WorkspaceMapper workspaceMapper,
                                              SubscriptionMapper subscriptionMapper, TeamMemberMapper teamMemberMapper,
                                              AppDatabase database, WorkspaceApi workspaceDataSource, UserSessionStorage userSessionStorage,
                                              MemberRoleDao memberRoleDao, WorkspacePrefs workspacePrefs) {
        // A plain pass-through in parameter order; the repository sees exactly the objects
        // supplied.
        return new WorkspaceRepository(teamMemberDao, workspaceService, workspaceTokenStore, workspaceMapper, subscriptionMapper, teamMemberMapper, database, workspaceDataSource, userSessionStorage, memberRoleDao, workspacePrefs);
    }
}

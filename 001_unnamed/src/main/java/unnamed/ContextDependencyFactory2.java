/*
 * Factory that builds a TeamMembersSource from a team member use case, workspace preferences and a
 * Context, each taken from its own provider. create wraps the three providers, and get resolves
 * them in order and hands the results to newInstance.
 */
package unnamed;

import android.content.Context;

public final class ContextDependencyFactory2 implements TypedProvider<TeamMembersSource> {
    public final Provider2<TeamMemberUseCase> firstProvider;
    public final Provider2<WorkspacePrefs> secondProvider;
    public final Provider2<Context> thirdProvider;

    public ContextDependencyFactory2(Provider2<TeamMemberUseCase> firstProvider, Provider2<WorkspacePrefs> secondProvider, Provider2<Context> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static ContextDependencyFactory2 create(Provider2<TeamMemberUseCase> firstProvider, Provider2<WorkspacePrefs> secondProvider, Provider2<Context> thirdProvider) {
        return new ContextDependencyFactory2(firstProvider, secondProvider, thirdProvider);
    }

    public static TeamMembersSource newInstance(TeamMemberUseCase teamMemberUseCase, WorkspacePrefs workspacePrefs, Context context) {
        return new TeamMembersSource(teamMemberUseCase, workspacePrefs, context);
    }

    @Override
    public TeamMembersSource get() {
        // Every call asks all three providers again and builds a new TeamMembersSource; no
        // instance is kept between calls.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}

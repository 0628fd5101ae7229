/*
 * Dagger Android injector subcomponent for TeamMembersFragment, with the nested factory type that
 * the Dagger Android framework uses to create it.
 */
package unnamed;

import ai.sync.calls.stream.workspace.member.ui.TeamMembersFragment;

public interface WorkspaceMemberSubcomponent extends dagger.android.AndroidInjector<TeamMembersFragment> {
    interface WorkspaceMemberSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<TeamMembersFragment> {
    }
}

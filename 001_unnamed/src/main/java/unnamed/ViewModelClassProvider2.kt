/*
 * Binds the team members provider to TeamMembersSource as its view model class.
 */
package unnamed

class ViewModelClassProvider :
    TeamMembersNavigatorViewModelProvider<TeamMembersScreen, TeamMembersSource, ViewModelState>() {
    override val viewModelClass: Class<TeamMembersSource> = TeamMembersSource::class.java
}

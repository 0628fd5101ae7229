/*
 * Returns the member dialog launcher unchanged, typed as multiselect navigation.
 */
package unnamed

internal class MultiselectNavigationMapper {

    fun mapMemberNavigation(multiselectMemberNavigation: PickSeveralMemberDialogLauncher): MultiselectNavigation {
        return multiselectMemberNavigation
    }
}

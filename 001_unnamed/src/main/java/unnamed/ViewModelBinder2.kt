/*
 * Supplies ContactAssignViewModel for ContactAssignedFragment and uses the actions object itself
 * as the view's actions.
 */
package unnamed

internal class ViewModelBinder2: BaseViewModelProvider<ContactAssignedFragment, ContactAssignViewModel, ContactAssignActions>() {

    override val viewModelClass = ContactAssignViewModel::class.java

    override fun bind(viewModel: ContactAssignActions): ViewActions = viewModel

}

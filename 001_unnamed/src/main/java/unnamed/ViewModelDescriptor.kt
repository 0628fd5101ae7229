/*
 * Declares GreetingMessageViewModel as the view model class the provider uses for
 * GreetingMessageFragment.
 */
package unnamed

class ViewModelDescriptor : BaseViewModelProvider<GreetingMessageFragment, GreetingMessageViewModel, GreetingMessageContract.ViewModel>() {
    override val viewModelClass: Class<GreetingMessageViewModel> = GreetingMessageViewModel::class.java
}

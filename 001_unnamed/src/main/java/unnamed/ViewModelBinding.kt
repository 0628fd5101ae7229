/*
 * Tells the base provider to build LoginViewModel, and exposes a LoginView as LoginViewContract.
 */
package unnamed

class ViewModelBinding : BaseViewModelProvider<LoginScreen, LoginViewModel, LoginView>() {
    override val viewModelClass = LoginViewModel::class.java

    fun bindViewModel(viewModel: LoginView): LoginViewContract = viewModel
}

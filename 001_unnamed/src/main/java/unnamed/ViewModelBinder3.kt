package unnamed

class ViewModelBinder3 : BaseAdapterFactory<
  WelcomeFragment,
  LoginPresenter,
  LoginView,
>() {
  override val viewModelClass = LoginPresenter::class.java
  /**
   * Both return without a cast, since LoginView implements DialogsHost and SearchHost.
   */
  fun asDialogsHost(viewModel: LoginView): DialogsHost = viewModel
  fun asSearchHost(viewModel: LoginView): SearchHost = viewModel
}

package unnamed

class ViewModelBinder3 : BaseAdapterFactory<
  WelcomeFragment,
  LoginPresenter,
  ColumnEntity,
>() {
  override val viewModelClass = LoginPresenter::class.java
  /**
   * Both return without a cast, since ColumnEntity implements DialogsHost and SearchHost.
   */
  fun asDialogsHost(viewModel: ColumnEntity): DialogsHost = viewModel
  fun asSearchHost(viewModel: ColumnEntity): SearchHost = viewModel
}

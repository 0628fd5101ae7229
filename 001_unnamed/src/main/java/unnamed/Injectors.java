package unnamed;

/**
 * Member injection of the view model (contract) into the after-call page holders, after their
 * factories construct them.
 */
public final class Injectors {
  private Injectors() {}

  public static <T> void inject(BaseFragmentViewHolder<T> instance, T viewModel) {
    instance.setViewModel(viewModel);
  }

  public static <T> void inject(BaseTabController<T> instance, T viewModel) {
    instance.setViewModel(viewModel);
  }

  public static <T> void injectContract(BaseFragmentViewHolder<T> instance, T contract) {
    instance.setViewModel(contract);
  }

  public static <T> void injectDueDateListener(BaseFragmentViewHolder<T> instance, T listener) {
    instance.setViewModel(listener);
  }

  public static <T> void injectCallTaskContract(BaseFragmentViewHolder<T> instance, T contract) {
    instance.setViewModel(contract);
  }

  public static <T> void injectAfterCallView(BaseTabController<T> instance, T afterCallView) {
    instance.setViewModel(afterCallView);
  }
}

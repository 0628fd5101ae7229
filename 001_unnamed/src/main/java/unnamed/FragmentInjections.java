package unnamed;

/**
 * The members injector of BaseViewModelFragment: each static method writes one injected field of
 * the given fragment. Subclass injectors call these before setting their own fields.
 */
public final class FragmentInjections {
  private FragmentInjections() {
  }

  public static <IViewModel> void injectViewModel(BaseViewModelFragment<IViewModel> instance,
      IViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlowLogger(BaseViewModelFragment<?> instance, FragmentAttacher flowLogger) {
    instance.flowLogger = flowLogger;
  }
}

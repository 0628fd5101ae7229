package unnamed;

/**
 * Field injection: each method overwrites the target's field directly, with no null check.
 */
public final class AssistantSetupDialogInjector implements TargetInjector<AssistantSetupDialog> {
  public static void injectAfterCallNavigation(final AssistantSetupDialog target,
      final ContactActionNavigator afterCallNavigation) {
    // The same target can be injected repeatedly; the last value wins.
    target.afterCallNavigation = afterCallNavigation;
  }

  public static void injectSetupNavigation(final AssistantSetupDialog target,
      final DialogNavigator setupNavigation) {
    target.setupNavigation = setupNavigation;
  }

  public static void injectViewModel(final AssistantSetupDialog target, final NoteCallbacks viewModel) {
    target.viewModel = viewModel;
  }
}

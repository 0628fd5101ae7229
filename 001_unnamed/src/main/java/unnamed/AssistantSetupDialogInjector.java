/*
 * Fills three fields of an AssistantSetupDialog from providers that are stored at construction.
 * injectMembers asks each provider for one value and hands it to a static setter that writes the
 * dialog's field directly, so those fields must be reachable from this package. The static setters
 * can also be called alone to set a single field.
 */
package unnamed;

public final class AssistantSetupDialogInjector implements MembersInjector<AssistantSetupDialog> {
  private final Provider2<ContactActionNavigator> afterCallNavigationProvider;

  private final Provider2<DialogNavigator> setupNavigationProvider;

  private final Provider2<NoteCallbacks> viewModelProvider;

  public AssistantSetupDialogInjector(Provider2<ContactActionNavigator> afterCallNavigationProvider,
      Provider2<DialogNavigator> setupNavigationProvider, Provider2<NoteCallbacks> viewModelProvider) {
    this.afterCallNavigationProvider = afterCallNavigationProvider;
    this.setupNavigationProvider = setupNavigationProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(AssistantSetupDialog instance) {
    // Each provider is asked once per injectMembers call, in this order: view model, after-call
    // navigation, then setup navigation.
    injectViewModel(instance, viewModelProvider.get());
    injectAfterCallNavigation(instance, afterCallNavigationProvider.get());
    injectSetupNavigation(instance, setupNavigationProvider.get());
  }

  /**
   * Writes the field with no check, so a second call replaces the earlier value.
   */
  public static void injectAfterCallNavigation(final AssistantSetupDialog target,
      final ContactActionNavigator afterCallNavigation) {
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

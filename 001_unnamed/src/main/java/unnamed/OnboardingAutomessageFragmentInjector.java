/*
 * Sets the rxPermissions field of an OnboardingAutomessageFragment. injectMembers reads the
 * provider once and passes the result to the static injectRxPermissions, which writes the field
 * directly.
 */
package unnamed;

public final class OnboardingAutomessageFragmentInjector implements MembersInjector<OnboardingAutomessageFragment> {
  private final Provider2<RxPermissions> rxPermissionsProvider;

  public OnboardingAutomessageFragmentInjector(Provider2<RxPermissions> rxPermissionsProvider) {
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  public static MembersInjector<OnboardingAutomessageFragment> create(Provider2<RxPermissions> rxPermissionsProvider) {
    return new OnboardingAutomessageFragmentInjector(rxPermissionsProvider);
  }

  @Override
  public void injectMembers(OnboardingAutomessageFragment instance) {
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  /**
   * Static, so the field can be set with a value obtained elsewhere. It overwrites any earlier
   * value.
   */
  public static void injectRxPermissions(OnboardingAutomessageFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}

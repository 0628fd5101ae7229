package unnamed;

public final class OnboardingAutomessageFragmentInjector implements MembersInjector<OnboardingAutomessageFragment> {
  /**
   * Assigns the field directly, overwriting any earlier RxPermissions instance.
   */
  public static void injectRxPermissions(OnboardingAutomessageFragment instance, RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}

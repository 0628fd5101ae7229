package unnamed;

public final class TutorialWebViewFragmentMembersInjector implements MembersInjector<TutorialWebViewFragment> {
  /**
   * Only assigns the field; it does not check for null.
   */
  public static void injectSettingsRepository(TutorialWebViewFragment instance, SettingsRepository eagerInstance) {
    instance.settingsRepository = eagerInstance;
  }
}

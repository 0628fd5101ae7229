/*
 * Fills the settingsRepository field of a TutorialWebViewFragment. injectMembers takes a fresh
 * value from the stored provider on each call and assigns it through injectSettingsRepository,
 * which callers can also use directly with an instance they already hold.
 */
package unnamed;

public final class TutorialWebViewFragmentMembersInjector implements MembersInjector<TutorialWebViewFragment> {
  private final Provider2<SettingsRepository> settingsRepositoryProvider;

  public TutorialWebViewFragmentMembersInjector(Provider2<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public void injectMembers(TutorialWebViewFragment instance) {
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }

  public static void injectSettingsRepository(TutorialWebViewFragment instance, SettingsRepository eagerInstance) {
    instance.settingsRepository = eagerInstance;
  }
}

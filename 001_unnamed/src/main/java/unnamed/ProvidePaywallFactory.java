/*
 * Supplies MainRouter instances by having MainActivityModule.provideMainScreenRouter build one
 * from a FragmentActivity, the MainActivity, a ContactActionRouter2, three ChangeListener values
 * and a TaskLauncher. On every call, get takes one value from each of its seven providers and
 * hands them to provideInstance. create is a static equivalent of the constructor.
 */
package unnamed;

import ai.sync.calls.billing.ui.TaskLauncher;
import ai.sync.calls.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

public final class ProvidePaywallFactory implements TypedProvider<MainRouter> {
  public final MainActivityModule module;

  public final Provider2<FragmentActivity> activityProvider;

  public final Provider2<MainActivity> mainActivityProvider;

  public final Provider2<ContactActionRouter2> settingsProvider;

  /**
   * The three ChangeListener providers share one type, so only their position tells them apart.
   * Swapping them here, in the constructor or in create still compiles.
   */
  public final Provider2<ChangeListener> firstRepositoryProvider;

  public final Provider2<ChangeListener> secondRepositoryProvider;

  public final Provider2<ChangeListener> thirdRepositoryProvider;

  public final Provider2<TaskLauncher> billingProvider;

  public ProvidePaywallFactory(final MainActivityModule module,
      final Provider2<FragmentActivity> activityProvider,
      final Provider2<MainActivity> mainActivityProvider,
      final Provider2<ContactActionRouter2> settingsProvider,
      final Provider2<ChangeListener> firstRepositoryProvider,
      final Provider2<ChangeListener> secondRepositoryProvider,
      final Provider2<ChangeListener> thirdRepositoryProvider,
      final Provider2<TaskLauncher> billingProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.mainActivityProvider = mainActivityProvider;
    this.settingsProvider = settingsProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public MainRouter get() {
    // Providers are read in the same order as provideInstance's parameters. A provider that hands
    // out a new object per call gives each MainRouter its own dependency.
    return provideInstance(module, activityProvider.get(), mainActivityProvider.get(), settingsProvider.get(), firstRepositoryProvider.get(), secondRepositoryProvider.get(), thirdRepositoryProvider.get(), billingProvider.get());
  }

  public static ProvidePaywallFactory create(final MainActivityModule module,
      final Provider2<FragmentActivity> activityProvider,
      final Provider2<MainActivity> mainActivityProvider,
      final Provider2<ContactActionRouter2> settingsProvider,
      final Provider2<ChangeListener> firstRepositoryProvider,
      final Provider2<ChangeListener> secondRepositoryProvider,
      final Provider2<ChangeListener> thirdRepositoryProvider,
      final Provider2<TaskLauncher> billingProvider) {
    return new ProvidePaywallFactory(module, activityProvider, mainActivityProvider, settingsProvider, firstRepositoryProvider, secondRepositoryProvider, thirdRepositoryProvider, billingProvider);
  }

  public static MainRouter provideInstance(
      final MainActivityModule module, final FragmentActivity activity,
      final MainActivity mainActivity, final ContactActionRouter2 settings,
      final ChangeListener firstRepository, final ChangeListener secondRepository,
      final ChangeListener thirdRepository, final TaskLauncher billing) {
    // The router built by the module goes through ProvisionChecks.checkNotNull before it is
    // returned, so get and a direct call to provideInstance share this one check.
    return ProvisionChecks.checkNotNull(module.provideMainScreenRouter(activity, mainActivity, settings, firstRepository, secondRepository, thirdRepository, billing));
  }
}

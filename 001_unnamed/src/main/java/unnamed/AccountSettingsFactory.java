/*
 * Builds an AccountViewModel from six dependencies held as Provider2 instances. get pulls one
 * value from each provider in a fixed order: context, session storage, profile, report actions,
 * rename use case and analytics. It hands them to newInstance, which calls the constructor
 * directly. create is a static shortcut for this factory's constructor.
 */
package unnamed;

import ai.sync.calls.menu.settings.account.domain.UpdateAccountNameUseCase;

import android.content.Context;

public final class AccountSettingsFactory implements TypedProvider<AccountViewModel> {
  public final Provider2<Context> contextProvider;
  public final Provider2<UserSessionStorage> storageProvider;
  public final Provider2<ProfileProvider> scopeProvider;
  public final Provider2<ReportActions> notificationsProvider;
  public final Provider2<UpdateAccountNameUseCase> accountProvider;
  public final Provider2<AnalyticsTracker> analyticsProvider;

  public AccountSettingsFactory(Provider2<Context> contextProvider,
      Provider2<UserSessionStorage> storageProvider,
      Provider2<ProfileProvider> scopeProvider,
      Provider2<ReportActions> notificationsProvider,
      Provider2<UpdateAccountNameUseCase> accountProvider,
      Provider2<AnalyticsTracker> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.scopeProvider = scopeProvider;
    this.notificationsProvider = notificationsProvider;
    this.accountProvider = accountProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call asks all six providers again and builds a new view model, so whether the
   * dependencies are shared depends on the providers, not on this factory.
   */
  @Override
  public AccountViewModel get() {
    return newInstance(contextProvider.get(), storageProvider.get(), scopeProvider.get(), notificationsProvider.get(), accountProvider.get(), analyticsProvider.get());
  }

  public static AccountSettingsFactory create(Provider2<Context> contextProvider,
      Provider2<UserSessionStorage> storageProvider, Provider2<ProfileProvider> scopeProvider,
      Provider2<ReportActions> notificationsProvider, Provider2<UpdateAccountNameUseCase> accountProvider,
      Provider2<AnalyticsTracker> analyticsProvider) {
    return new AccountSettingsFactory(contextProvider, storageProvider, scopeProvider, notificationsProvider, accountProvider, analyticsProvider);
  }

  /**
   * Takes already resolved values, so no provider is consulted; the Context arrives as
   * applicationContext and is passed first, matching the AccountViewModel constructor order.
   */
  public static AccountViewModel newInstance(Context applicationContext,
      UserSessionStorage storage, ProfileProvider scope,
      ReportActions notifications, UpdateAccountNameUseCase account, AnalyticsTracker analytics) {
    return new AccountViewModel(applicationContext, storage, scope, notifications, account, analytics);
  }
}

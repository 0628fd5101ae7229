/*
 * Dagger-style factory that builds a new LocalSettingsStore on every get. It reads one value from
 * each of seven providers and passes them to the constructor in this order: context, contacts
 * account converter, AccountSettingsApi, UserSessionStorage, AssistantDisableCallerRepository,
 * SharedPreferences and SimCardStateConverter. create mirrors the constructor, and newInstance is
 * the static path that takes the values directly.
 */
package unnamed;

import ai.sync.calls.menu.settings.data.SimCardStateConverter;
import ai.sync.calls.phonebook.SystemContactsAccountConverter;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsRepositoryFactory implements TypedProvider<LocalSettingsStore> {
  public final Provider2<Context> contextProvider;

  public final Provider2<SystemContactsAccountConverter> converterProvider;

  public final Provider2<AccountSettingsApi> serviceProvider;

  /**
   * clientProvider supplies UserSessionStorage and fbProvider supplies
   * AssistantDisableCallerRepository; the field names do not describe those types.
   */
  public final Provider2<UserSessionStorage> clientProvider;

  public final Provider2<AssistantDisableCallerRepository> fbProvider;

  public final Provider2<SharedPreferences> preferencesProvider;

  public final Provider2<SimCardStateConverter> simCardConverterProvider;

  public SettingsRepositoryFactory(final Provider2<Context> contextProvider,
      final Provider2<SystemContactsAccountConverter> converterProvider,
      final Provider2<AccountSettingsApi> serviceProvider,
      final Provider2<UserSessionStorage> clientProvider,
      final Provider2<AssistantDisableCallerRepository> fbProvider,
      final Provider2<SharedPreferences> preferencesProvider,
      final Provider2<SimCardStateConverter> simCardConverterProvider) {
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
    this.fbProvider = fbProvider;
    this.preferencesProvider = preferencesProvider;
    this.simCardConverterProvider = simCardConverterProvider;
  }

  @Override
  public LocalSettingsStore get() {
    // get keeps nothing between calls, so each call yields a distinct LocalSettingsStore and calls
    // get on every provider. Each provider's own scoping decides whether those dependencies are
    // shared.
    return newInstance(contextProvider.get(), converterProvider.get(), serviceProvider.get(), clientProvider.get(), fbProvider.get(), preferencesProvider.get(), simCardConverterProvider.get());
  }

  public static SettingsRepositoryFactory create(final Provider2<Context> contextProvider,
      final Provider2<SystemContactsAccountConverter> converterProvider,
      final Provider2<AccountSettingsApi> serviceProvider,
      final Provider2<UserSessionStorage> clientProvider,
      final Provider2<AssistantDisableCallerRepository> fbProvider,
      final Provider2<SharedPreferences> preferencesProvider,
      final Provider2<SimCardStateConverter> simCardConverterProvider) {
    return new SettingsRepositoryFactory(contextProvider, converterProvider, serviceProvider, clientProvider, fbProvider, preferencesProvider, simCardConverterProvider);
  }

  /**
   * A constructor call cannot produce null, so there is no ProvisionChecks.checkNotNull step here,
   * unlike the factories that call a module.
   */
  public static LocalSettingsStore newInstance(final Context context,
      final SystemContactsAccountConverter converter, final AccountSettingsApi service,
      final UserSessionStorage client, final AssistantDisableCallerRepository fb,
      final SharedPreferences preferences, final SimCardStateConverter simCardConverter) {
    return new LocalSettingsStore(context, converter, service, client, fb, preferences, simCardConverter);
  }
}

/*
 * Provider that assembles a Dependencies object from nine collaborators, each reached through its
 * own provider field. Each get call asks every provider for a value, in constructor order, and
 * passes the values to the static provide method, which only calls the Dependencies constructor.
 * create and the constructor take the same nine providers in the same order. provideDependencies
 * lets callers that already hold the values skip the providers.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsHolder;

public final class DependencyFactory implements TypedProvider<Dependencies> {
  /**
   * Every provider field is final, so the set of sources is fixed once the factory is built.
   */
  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<AppDatabase> databaseProvider;

  public final Provider2<PriceProposalSettingsHolder> settingsHolderProvider;

  public final Provider2<Dismissible2> dismissibleProvider;

  public final Provider2<Cleanable> cleanableProvider;

  public final Provider2<TagsStateHolder> tagsStateHolderProvider;

  public final Provider2<CallRepositoryContract> callRepositoryProvider;

  public final Provider2<DeviceContactsHash> deviceContactsHashProvider;

  public final Provider2<BillingRepository> billingRepositoryProvider;

  /**
   * Stores the providers without calling them; no value is requested until get runs.
   */
  public DependencyFactory(Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<AppDatabase> databaseProvider,
      Provider2<PriceProposalSettingsHolder> settingsHolderProvider,
      Provider2<Dismissible2> dismissibleProvider, Provider2<Cleanable> cleanableProvider,
      Provider2<TagsStateHolder> tagsStateHolderProvider, Provider2<CallRepositoryContract> callRepositoryProvider,
      Provider2<DeviceContactsHash> deviceContactsHashProvider, Provider2<BillingRepository> billingRepositoryProvider) {
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.databaseProvider = databaseProvider;
    this.settingsHolderProvider = settingsHolderProvider;
    this.dismissibleProvider = dismissibleProvider;
    this.cleanableProvider = cleanableProvider;
    this.tagsStateHolderProvider = tagsStateHolderProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.deviceContactsHashProvider = deviceContactsHashProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
  }

  @Override
  public Dependencies get() {
    // Arguments are evaluated left to right, so the session storage provider is asked first and
    // the billing repository provider last. If one throws, the providers after it are not asked.
    return provideDependencies(userSessionStorageProvider.get(), databaseProvider.get(), settingsHolderProvider.get(), dismissibleProvider.get(), cleanableProvider.get(), tagsStateHolderProvider.get(), callRepositoryProvider.get(), deviceContactsHashProvider.get(), billingRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and keeps the same parameter order.
   */
  public static DependencyFactory create(Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<AppDatabase> databaseProvider,
      Provider2<PriceProposalSettingsHolder> settingsHolderProvider,
      Provider2<Dismissible2> dismissibleProvider, Provider2<Cleanable> cleanableProvider,
      Provider2<TagsStateHolder> tagsStateHolderProvider, Provider2<CallRepositoryContract> callRepositoryProvider,
      Provider2<DeviceContactsHash> deviceContactsHashProvider, Provider2<BillingRepository> billingRepositoryProvider) {
    return new DependencyFactory(userSessionStorageProvider, databaseProvider, settingsHolderProvider, dismissibleProvider, cleanableProvider, tagsStateHolderProvider, callRepositoryProvider, deviceContactsHashProvider, billingRepositoryProvider);
  }

  /**
   * Passes the nine values straight to the Dependencies constructor in the same order, with no
   * null check of its own.
   */
  public static Dependencies provideDependencies(UserSessionStorage userSessionStorage, AppDatabase database,
      PriceProposalSettingsHolder settingsHolder, Dismissible2 dismissible, Cleanable cleanable, TagsStateHolder tagsStateHolder,
      CallRepositoryContract callRepository, DeviceContactsHash deviceContactsHash, BillingRepository billingRepository) {
    return new Dependencies(userSessionStorage, database, settingsHolder, dismissible, cleanable, tagsStateHolder, callRepository, deviceContactsHash, billingRepository);
  }
}

/*
 * Builds a BusinessCardViewModel from ten dependencies, each held as a Provider2. Constructing the
 * factory only stores the providers and calls none of them. Providers are asked for values only
 * when get() runs. get() takes one value from each provider in constructor order and hands them to
 * newBusinessCardViewModel, which calls the view model constructor. create is a static shortcut
 * with the same argument order as the constructor.
 */
package unnamed;

import ai.sync.calls.billing.SubscriptionBilling;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;

import android.content.Context;

public final class BusinessCardViewModelFactory implements TypedProvider<BusinessCardViewModel> {
  /**
   * Every provider field is public, final and fixed at construction, and get() reads each one
   * again on every call.
   */
  public final Provider2<Context> contextProvider;

  public final Provider2<ProfileProvider> profileProviderProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  /**
   * Supplies the SettingsRepository that get() passes as the fourth argument to the view model.
   */
  public final Provider2<SettingsRepository> featureFlagsProvider;

  public final Provider2<ReportActions> reportActionsProvider;

  public final Provider2<BusinessCardStateProvider> businessCardStateProviderProvider;

  public final Provider2<WorkspaceUseCase> workspaceUseCaseProvider;

  public final Provider2<PermissionState> permissionStateProvider;

  public final Provider2<SubscriptionBilling> billingProvider;

  public final Provider2<PermissionsStore> permissionsStoreProvider;

  public BusinessCardViewModelFactory(Provider2<Context> contextProvider,
      Provider2<ProfileProvider> profileProviderProvider, Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<SettingsRepository> featureFlagsProvider, Provider2<ReportActions> reportActionsProvider,
      Provider2<BusinessCardStateProvider> businessCardStateProviderProvider,
      Provider2<WorkspaceUseCase> workspaceUseCaseProvider,
      Provider2<PermissionState> permissionStateProvider,
      Provider2<SubscriptionBilling> billingProvider,
      Provider2<PermissionsStore> permissionsStoreProvider) {
    // The providers are only stored here; any failure a provider would raise is deferred until
    // get() calls it.
    this.contextProvider = contextProvider;
    this.profileProviderProvider = profileProviderProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.reportActionsProvider = reportActionsProvider;
    this.businessCardStateProviderProvider = businessCardStateProviderProvider;
    this.workspaceUseCaseProvider = workspaceUseCaseProvider;
    this.permissionStateProvider = permissionStateProvider;
    this.billingProvider = billingProvider;
    this.permissionsStoreProvider = permissionsStoreProvider;
  }

  @Override
  public BusinessCardViewModel get() {
    // Each call asks all ten providers for values and builds a new view model with the new
    // operator, so two calls give two distinct view models. The argument order must match
    // newBusinessCardViewModel's parameter list.
    return newBusinessCardViewModel(contextProvider.get(), profileProviderProvider.get(), userSessionStorageProvider.get(), featureFlagsProvider.get(), reportActionsProvider.get(), businessCardStateProviderProvider.get(), workspaceUseCaseProvider.get(), permissionStateProvider.get(), billingProvider.get(), permissionsStoreProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same ten providers in the same order.
   */
  public static BusinessCardViewModelFactory create(Provider2<Context> contextProvider,
      Provider2<ProfileProvider> profileProviderProvider, Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<SettingsRepository> featureFlagsProvider, Provider2<ReportActions> reportActionsProvider,
      Provider2<BusinessCardStateProvider> businessCardStateProviderProvider,
      Provider2<WorkspaceUseCase> workspaceUseCaseProvider, Provider2<PermissionState> permissionStateProvider,
      Provider2<SubscriptionBilling> billingProvider,
      Provider2<PermissionsStore> permissionsStoreProvider) {
    return new BusinessCardViewModelFactory(contextProvider, profileProviderProvider, userSessionStorageProvider, featureFlagsProvider, reportActionsProvider, businessCardStateProviderProvider, workspaceUseCaseProvider, permissionStateProvider, billingProvider, permissionsStoreProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without providers.
   * The arguments go to BusinessCardViewModel's constructor in this exact order.
   */
  public static BusinessCardViewModel newBusinessCardViewModel(Context context, ProfileProvider profileProvider,
      UserSessionStorage userSessionStorage, SettingsRepository featureFlags, ReportActions reportActions,
      BusinessCardStateProvider businessCardStateProvider, WorkspaceUseCase workspaceUseCase,
      PermissionState permissionState, SubscriptionBilling billing,
      PermissionsStore permissionsStore) {
    return new BusinessCardViewModel(context, profileProvider, userSessionStorage, featureFlags, reportActions, businessCardStateProvider, workspaceUseCase, permissionState, billing, permissionsStore);
  }
}

/*
 * Fills three public fields of a RefreshPurchasesWorker after the worker has been created.
 * injectMembers reads each provider once and delegates to one static setter per field, and each
 * setter assigns its value directly. The setters can also be called alone to set a single field.
 * Nothing is checked for null, and calling injectMembers again replaces all three values.
 */
package unnamed;

import ai.sync.purchases.workers.RefreshPurchasesWorker;

public final class RefreshPurchasesWorkerMembersInjector implements MembersInjector<RefreshPurchasesWorker> {
  private final Provider2<PurchasesManager> purchasesManagerProvider;

  private final Provider2<PurchasesGateway> purchasesGatewayProvider;

  private final Provider2<PurchasesMapper> purchasesMapperProvider;

  public RefreshPurchasesWorkerMembersInjector(Provider2<PurchasesManager> purchasesManagerProvider,
      Provider2<PurchasesGateway> purchasesGatewayProvider,
      Provider2<PurchasesMapper> purchasesMapperProvider) {
    this.purchasesManagerProvider = purchasesManagerProvider;
    this.purchasesGatewayProvider = purchasesGatewayProvider;
    this.purchasesMapperProvider = purchasesMapperProvider;
  }

  public static MembersInjector<RefreshPurchasesWorker> create(Provider2<PurchasesManager> purchasesManagerProvider,
      Provider2<PurchasesGateway> purchasesGatewayProvider,
      Provider2<PurchasesMapper> purchasesMapperProvider) {
    return new RefreshPurchasesWorkerMembersInjector(purchasesManagerProvider, purchasesGatewayProvider, purchasesMapperProvider);
  }

  @Override
  public void injectMembers(RefreshPurchasesWorker instance) {
    // Fields are set in the order manager, gateway, mapper, and every provider is queried again on
    // each injection.
    injectServerBillingManager(instance, purchasesManagerProvider.get());
    injectFullReportPurchasesWebService(instance, purchasesGatewayProvider.get());
    injectPurchasesMapper(instance, purchasesMapperProvider.get());
  }

  /**
   * Stores the purchases manager in the worker's serverBillingManager field.
   */
  public static void injectServerBillingManager(RefreshPurchasesWorker instance, PurchasesManager purchasesManager) {
    instance.serverBillingManager = purchasesManager;
  }

  /**
   * The purchases gateway goes into the field named fullReportPurchasesWebService. What must match
   * the worker is the field name, not the type name.
   */
  public static void injectFullReportPurchasesWebService(RefreshPurchasesWorker instance,
      PurchasesGateway purchasesGateway) {
    instance.fullReportPurchasesWebService = purchasesGateway;
  }

  /**
   * Stores the mapper directly in the worker's purchasesMapper field, replacing any earlier value.
   */
  public static void injectPurchasesMapper(RefreshPurchasesWorker instance, PurchasesMapper purchasesMapper) {
    instance.purchasesMapper = purchasesMapper;
  }
}

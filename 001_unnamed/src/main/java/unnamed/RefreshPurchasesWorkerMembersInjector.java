package unnamed;

import ai.sync.purchases.workers.RefreshPurchasesWorker;

/**
 * Writes each dependency straight into a RefreshPurchasesWorker field. Those fields must stay
 * accessible and keep these names.
 */
public final class RefreshPurchasesWorkerMembersInjector implements MembersInjector<RefreshPurchasesWorker> {
  public static void injectServerBillingManager(RefreshPurchasesWorker instance, PurchasesManager purchasesManager) {
    instance.serverBillingManager = purchasesManager;
  }

  public static void injectFullReportPurchasesWebService(RefreshPurchasesWorker instance,
      PurchasesGateway purchasesGateway) {
    instance.fullReportPurchasesWebService = purchasesGateway;
  }

  public static void injectPurchasesMapper(RefreshPurchasesWorker instance, PurchasesMapper purchasesMapper) {
    instance.purchasesMapper = purchasesMapper;
  }
}

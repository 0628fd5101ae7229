/*
 * Supplies an IShowOrganizationRouter for FundingHistoryFullFragmentModule. The module turns the
 * concrete ShowOrganizationRouter from routerProvider into the interface value, and the result is
 * passed through Preconditions3.checkNotNull. No router or result is stored between calls.
 */
package ai.sync.fullreport.common.di;

import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter;
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class FundingHistoryFullFragmentModule_ProvideShowOrganizationRouterFactory implements TypedProvider<IShowOrganizationRouter> {
  private final FundingHistoryFullFragmentModule module;

  private final Provider2<ShowOrganizationRouter> routerProvider;

  private FundingHistoryFullFragmentModule_ProvideShowOrganizationRouterFactory(
      FundingHistoryFullFragmentModule module,
      Provider2<ShowOrganizationRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  public static FundingHistoryFullFragmentModule_ProvideShowOrganizationRouterFactory create(
      FundingHistoryFullFragmentModule module,
      Provider2<ShowOrganizationRouter> routerProvider) {
    return new FundingHistoryFullFragmentModule_ProvideShowOrganizationRouterFactory(module, routerProvider);
  }

  /**
   * Takes an already resolved router, so callers that hold one can skip the provider. The returned
   * value is whatever the module's provideShowOrganizationRouter returns.
   */
  public static IShowOrganizationRouter provideShowOrganizationRouter(
      FundingHistoryFullFragmentModule instance, ShowOrganizationRouter router) {
    return Preconditions3.checkNotNull(instance.provideShowOrganizationRouter(router));
  }

  @Override
  public IShowOrganizationRouter get() {
    // The provider is read on each call before the module runs, so sharing of the router depends
    // entirely on that provider.
    return provideShowOrganizationRouter(module, routerProvider.get());
  }
}

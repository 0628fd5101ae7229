/*
 * Supplies an IShowOrganizationRouter by handing a ShowOrganizationRouter, taken from
 * routerProvider, to DataListFragmentModule.provideShowOrganizationRouter. The module decides how
 * the concrete router becomes the interface value. This class only fetches the router, calls the
 * module and passes the result through Preconditions3.checkNotNull.
 */
package ai.sync.fullreport.common.di;

import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter;
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class DataListFragmentModule_ProvideShowOrganizationRouterFactory implements TypedProvider<IShowOrganizationRouter> {
  private final DataListFragmentModule module;

  private final Provider2<ShowOrganizationRouter> routerProvider;

  private DataListFragmentModule_ProvideShowOrganizationRouterFactory(DataListFragmentModule module,
      Provider2<ShowOrganizationRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  public static DataListFragmentModule_ProvideShowOrganizationRouterFactory create(DataListFragmentModule module,
      Provider2<ShowOrganizationRouter> routerProvider) {
    return new DataListFragmentModule_ProvideShowOrganizationRouterFactory(module, routerProvider);
  }

  public static IShowOrganizationRouter provideShowOrganizationRouter(DataListFragmentModule instance,
      ShowOrganizationRouter router) {
    return Preconditions3.checkNotNull(instance.provideShowOrganizationRouter(router));
  }

  @Override
  public IShowOrganizationRouter get() {
    // The router is fetched from its provider before the module is called, on every get. Whether
    // the same router object comes back each time depends on that provider.
    return provideShowOrganizationRouter(module, routerProvider.get());
  }
}

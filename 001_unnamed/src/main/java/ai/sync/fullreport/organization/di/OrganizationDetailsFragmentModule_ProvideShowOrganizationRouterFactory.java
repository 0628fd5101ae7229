/*
 * Supplies an IShowOrganizationRouter by handing a ShowOrganizationRouter, taken from a Provider2,
 * to the module's provideShowOrganizationRouter and returning the result after
 * Preconditions3.checkNotNull. Callers obtain the factory through create(), since the constructor
 * is private. get() then pulls a router from the provider each time it runs.
 */
package ai.sync.fullreport.organization.di;

import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter;
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class OrganizationDetailsFragmentModule_ProvideShowOrganizationRouterFactory implements TypedProvider<IShowOrganizationRouter> {
  private final OrganizationDetailsFragmentModule module;

  private final Provider2<ShowOrganizationRouter> routerProvider;

  private OrganizationDetailsFragmentModule_ProvideShowOrganizationRouterFactory(
      OrganizationDetailsFragmentModule module, Provider2<ShowOrganizationRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public ai.sync.fullreport.common.ui.router.IShowOrganizationRouter get() {
    // The router is fetched when get() runs, not in the constructor, so building the factory needs
    // no router yet. Each call asks the provider again.
    return provideShowOrganizationRouter(module, routerProvider.get());
  }

  public static OrganizationDetailsFragmentModule_ProvideShowOrganizationRouterFactory create(
      OrganizationDetailsFragmentModule module, Provider2<ShowOrganizationRouter> routerProvider) {
    return new OrganizationDetailsFragmentModule_ProvideShowOrganizationRouterFactory(
        module, routerProvider);
  }

  public static ai.sync.fullreport.common.ui.router.IShowOrganizationRouter provideShowOrganizationRouter(
      OrganizationDetailsFragmentModule instance, ShowOrganizationRouter router) {
    return Preconditions3.checkNotNull(instance.provideShowOrganizationRouter(router));
  }
}

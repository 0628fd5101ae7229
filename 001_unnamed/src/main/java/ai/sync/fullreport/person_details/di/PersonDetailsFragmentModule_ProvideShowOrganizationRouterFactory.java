/*
 * Supplies an IShowOrganizationRouter from
 * PersonDetailsFragmentModule.provideShowOrganizationRouter. get pulls a concrete
 * ShowOrganizationRouter from the stored provider and passes it to the module method, so callers
 * depend only on the interface type.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter;
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class PersonDetailsFragmentModule_ProvideShowOrganizationRouterFactory
    implements TypedProvider<IShowOrganizationRouter> {
  private final PersonDetailsFragmentModule module;

  /**
   * Yields the concrete ShowOrganizationRouter that the module method receives; its lifetime and
   * reuse are governed by this provider, not by the factory.
   */
  private final Provider2<ShowOrganizationRouter> routerProvider;

  private PersonDetailsFragmentModule_ProvideShowOrganizationRouterFactory(
      PersonDetailsFragmentModule module, Provider2<ShowOrganizationRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  public static PersonDetailsFragmentModule_ProvideShowOrganizationRouterFactory create(
      PersonDetailsFragmentModule module, Provider2<ShowOrganizationRouter> routerProvider) {
    return new PersonDetailsFragmentModule_ProvideShowOrganizationRouterFactory(
        module, routerProvider);
  }

  public static IShowOrganizationRouter provideShowOrganizationRouter(
      PersonDetailsFragmentModule instance, ShowOrganizationRouter router) {
    // Whatever the module returns for the given router is passed through
    // Preconditions3.checkNotNull before reaching the caller.
    return Preconditions3.checkNotNull(instance.provideShowOrganizationRouter(router));
  }

  @Override
  public IShowOrganizationRouter get() {
    return provideShowOrganizationRouter(module, routerProvider.get());
  }
}

/*
 * Presents a concrete ShowPersonRouter as an IShowPersonRouter. The router provider is resolved
 * when get() runs and the router is handed to PersonModule.provideShowPersonRouter.
 */
package unnamed;

import ai.sync.fullreport.person_details.abstractions.IShowPersonRouter;
import ai.sync.fullreport.person_details.router.ShowPersonRouter;

public final class ShowPersonRouterProvider implements TypedProvider<IShowPersonRouter> {
  public final PersonModule module;
  public final Provider2<ShowPersonRouter> routerProvider;

  public ShowPersonRouterProvider(PersonModule module, Provider2<ShowPersonRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public IShowPersonRouter get() {
    return provideShowPersonRouter(module, routerProvider.get());
  }

  public static ShowPersonRouterProvider create(PersonModule module,
      Provider2<ShowPersonRouter> routerProvider) {
    return new ShowPersonRouterProvider(module, routerProvider);
  }

  public static IShowPersonRouter provideShowPersonRouter(PersonModule instance,
      ShowPersonRouter router) {
    // The module's result is returned unchanged, with no checkNotNullFromProvides step, so a null
    // from the module reaches the caller.
    return instance.provideShowPersonRouter(router);
  }
}

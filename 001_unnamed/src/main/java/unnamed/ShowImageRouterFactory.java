/*
 * Supplies the image-showing router interface: on each get call it fetches a ShowImageRouter from
 * the provider and asks the person module to expose it.
 */
package unnamed;

import dagger.internal.Factory;

import ai.sync.fullreport.common.ui.router.IShowImageRouter;
import ai.sync.fullreport.common.ui.router.ShowImageRouter;

public final class ShowImageRouterFactory implements Factory<IShowImageRouter> {
  public final PersonModule module;

  public final DependencyProvider<ShowImageRouter> routerProvider;

  public ShowImageRouterFactory(PersonModule module,
      DependencyProvider<ShowImageRouter> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public IShowImageRouter get() {
    return provideShowImageRouter(module, routerProvider.get());
  }

  public static ShowImageRouterFactory create(PersonModule module,
      DependencyProvider<ShowImageRouter> routerProvider) {
    return new ShowImageRouterFactory(module, routerProvider);
  }

  /**
   * Static form for callers that already hold a router; whatever the module returns is handed back
   * with no null check here.
   */
  public static IShowImageRouter provideShowImageRouter(PersonModule instance,
      ShowImageRouter router) {
    return instance.provideShowImageRouter(router);
  }
}

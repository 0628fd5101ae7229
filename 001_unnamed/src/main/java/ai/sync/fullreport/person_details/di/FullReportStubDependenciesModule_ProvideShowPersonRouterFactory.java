/*
 * Supplies an IShowPersonRouter by asking FullReportStubDependenciesModule to convert a
 * ShowPersonRouter. get first pulls a ShowPersonRouter from the stored provider, then passes it
 * with the module to the static helper. The helper returns whatever provideShowPersonRouter gives
 * back for that argument.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.person_details.abstractions.IShowPersonRouter;
import ai.sync.fullreport.person_details.router.ShowPersonRouter;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class FullReportStubDependenciesModule_ProvideShowPersonRouterFactory
    implements TypedProvider<IShowPersonRouter> {
  private final FullReportStubDependenciesModule module;

  /**
   * Supplies the concrete ShowPersonRouter that the module method receives as its argument.
   */
  private final Provider2<ShowPersonRouter> instanceProvider;

  private FullReportStubDependenciesModule_ProvideShowPersonRouterFactory(
      FullReportStubDependenciesModule module,
      Provider2<ShowPersonRouter> instanceProvider) {
    this.module = module;
    this.instanceProvider = instanceProvider;
  }

  public static FullReportStubDependenciesModule_ProvideShowPersonRouterFactory create(
      FullReportStubDependenciesModule module,
      Provider2<ShowPersonRouter> instanceProvider) {
    return new FullReportStubDependenciesModule_ProvideShowPersonRouterFactory(module, instanceProvider);
  }

  public static IShowPersonRouter provideShowPersonRouter(FullReportStubDependenciesModule instance,
      ShowPersonRouter instance2) {
    return instance.provideShowPersonRouter(instance2);
  }

  @Override
  public IShowPersonRouter get() {
    // The concrete router is fetched before the module method runs, so a failure in
    // instanceProvider means provideShowPersonRouter is never called.
    return provideShowPersonRouter(module, instanceProvider.get());
  }
}

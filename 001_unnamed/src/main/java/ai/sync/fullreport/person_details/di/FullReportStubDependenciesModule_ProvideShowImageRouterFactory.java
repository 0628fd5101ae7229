/*
 * Exposes FullReportStubDependenciesModule.provideShowImageRouter as a provider of
 * IShowImageRouter. Each get invokes that method on the module held since create.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.common.ui.router.IShowImageRouter;

import unnamed.TypedProvider;

public final class FullReportStubDependenciesModule_ProvideShowImageRouterFactory
    implements TypedProvider<IShowImageRouter> {
  private final FullReportStubDependenciesModule module;

  private FullReportStubDependenciesModule_ProvideShowImageRouterFactory(
      FullReportStubDependenciesModule module) {
    this.module = module;
  }

  public static FullReportStubDependenciesModule_ProvideShowImageRouterFactory create(
      FullReportStubDependenciesModule module) {
    return new FullReportStubDependenciesModule_ProvideShowImageRouterFactory(module);
  }

  public static IShowImageRouter provideShowImageRouter(FullReportStubDependenciesModule instance) {
    // Returns the module's value directly, with no null check and no caching in this class.
    return instance.provideShowImageRouter();
  }

  @Override
  public IShowImageRouter get() {
    return provideShowImageRouter(module);
  }
}

/*
 * Exposes FullReportStubDependenciesModule.provideFullReportRouter as a provider of INotesRouter.
 * Each get calls that method on the module instance supplied to create.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.person_details.abstractions.INotesRouter;

import unnamed.TypedProvider;

public final class FullReportStubDependenciesModule_ProvideFullReportRouterFactory
    implements TypedProvider<INotesRouter> {
  private final FullReportStubDependenciesModule module;

  private FullReportStubDependenciesModule_ProvideFullReportRouterFactory(
      FullReportStubDependenciesModule module) {
    this.module = module;
  }

  public static FullReportStubDependenciesModule_ProvideFullReportRouterFactory create(
      FullReportStubDependenciesModule module) {
    return new FullReportStubDependenciesModule_ProvideFullReportRouterFactory(module);
  }

  public static INotesRouter provideFullReportRouter(FullReportStubDependenciesModule instance) {
    // The method name says FullReportRouter, while its declared return type is INotesRouter;
    // callers see only the INotesRouter interface.
    return instance.provideFullReportRouter();
  }

  @Override
  public INotesRouter get() {
    return provideFullReportRouter(module);
  }
}

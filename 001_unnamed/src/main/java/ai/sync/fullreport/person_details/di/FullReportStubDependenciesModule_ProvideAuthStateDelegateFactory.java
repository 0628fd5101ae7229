/*
 * Exposes FullReportStubDependenciesModule.provideAuthStateDelegate as a provider of
 * IAuthStateDelegate. Each get calls the method on the module instance fixed at creation.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate;

import unnamed.TypedProvider;

public final class FullReportStubDependenciesModule_ProvideAuthStateDelegateFactory
    implements TypedProvider<IAuthStateDelegate> {
  private final FullReportStubDependenciesModule module;

  private FullReportStubDependenciesModule_ProvideAuthStateDelegateFactory(
      FullReportStubDependenciesModule module) {
    this.module = module;
  }

  public static FullReportStubDependenciesModule_ProvideAuthStateDelegateFactory create(
      FullReportStubDependenciesModule module) {
    return new FullReportStubDependenciesModule_ProvideAuthStateDelegateFactory(module);
  }

  public static IAuthStateDelegate provideAuthStateDelegate(
      FullReportStubDependenciesModule instance) {
    // The result passes through untouched with no null check, so whether each get yields the same
    // delegate depends entirely on the module method.
    return instance.provideAuthStateDelegate();
  }

  @Override
  public IAuthStateDelegate get() {
    return provideAuthStateDelegate(module);
  }
}

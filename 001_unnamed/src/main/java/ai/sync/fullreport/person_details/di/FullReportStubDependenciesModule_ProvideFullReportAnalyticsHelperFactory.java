/*
 * Exposes FullReportStubDependenciesModule.provideFullReportAnalyticsHelper as a provider of
 * IFullReportAnalyticsHelper. The module instance is fixed at creation, and each get calls the
 * module method afresh through the static helper.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper;

import unnamed.TypedProvider;

public final class FullReportStubDependenciesModule_ProvideFullReportAnalyticsHelperFactory
    implements TypedProvider<IFullReportAnalyticsHelper> {
  private final FullReportStubDependenciesModule module;

  private FullReportStubDependenciesModule_ProvideFullReportAnalyticsHelperFactory(
      FullReportStubDependenciesModule module) {
    this.module = module;
  }

  public static FullReportStubDependenciesModule_ProvideFullReportAnalyticsHelperFactory create(
      FullReportStubDependenciesModule module) {
    return new FullReportStubDependenciesModule_ProvideFullReportAnalyticsHelperFactory(module);
  }

  public static IFullReportAnalyticsHelper provideFullReportAnalyticsHelper(
      FullReportStubDependenciesModule instance) {
    // No null check or caching happens here, so repeated get calls return whatever the module
    // method produces each time.
    return instance.provideFullReportAnalyticsHelper();
  }

  @Override
  public IFullReportAnalyticsHelper get() {
    return provideFullReportAnalyticsHelper(module);
  }
}

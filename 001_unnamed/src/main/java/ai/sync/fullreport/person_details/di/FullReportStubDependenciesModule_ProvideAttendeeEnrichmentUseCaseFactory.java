/*
 * Exposes FullReportStubDependenciesModule.provideAttendeeEnrichmentUseCase as a provider of
 * IAttendeeEnrichmentUseCase. The factory keeps the module instance it was created with, and each
 * get calls that module method again through the static helper.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.person_details.abstractions.IAttendeeEnrichmentUseCase;

import unnamed.TypedProvider;

public final class FullReportStubDependenciesModule_ProvideAttendeeEnrichmentUseCaseFactory
    implements TypedProvider<IAttendeeEnrichmentUseCase> {
  private final FullReportStubDependenciesModule module;

  private FullReportStubDependenciesModule_ProvideAttendeeEnrichmentUseCaseFactory(
      FullReportStubDependenciesModule module) {
    this.module = module;
  }

  public static FullReportStubDependenciesModule_ProvideAttendeeEnrichmentUseCaseFactory create(
      FullReportStubDependenciesModule module) {
    return new FullReportStubDependenciesModule_ProvideAttendeeEnrichmentUseCaseFactory(module);
  }

  public static IAttendeeEnrichmentUseCase provideAttendeeEnrichmentUseCase(
      FullReportStubDependenciesModule instance) {
    // Returns the module's result unchanged. No Preconditions3.checkNotNull wrap is applied here,
    // unlike in the PersonDetailsFragmentModule factories.
    return instance.provideAttendeeEnrichmentUseCase();
  }

  @Override
  public IAttendeeEnrichmentUseCase get() {
    return provideAttendeeEnrichmentUseCase(module);
  }
}

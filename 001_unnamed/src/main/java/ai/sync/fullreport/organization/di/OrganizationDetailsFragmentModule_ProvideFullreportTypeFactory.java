/*
 * Supplies the FullReportType held by an OrganizationDetailsFragmentModule: get() delegates to the
 * static provideFullreportType, which asks the module for the value and passes it through
 * Preconditions3.checkNotNull before returning it.
 */
package ai.sync.fullreport.organization.di;

import ai.sync.fullreport.common.entities.FullReportType;

import unnamed.Preconditions3;
import unnamed.TypedProvider;

public final class OrganizationDetailsFragmentModule_ProvideFullreportTypeFactory implements TypedProvider<FullReportType> {
  private final OrganizationDetailsFragmentModule module;

  private OrganizationDetailsFragmentModule_ProvideFullreportTypeFactory(
      OrganizationDetailsFragmentModule module) {
    this.module = module;
  }

  @Override
  public ai.sync.fullreport.common.entities.FullReportType get() {
    // The module is asked again on every call and nothing is cached in this class, so the result
    // is whatever the module returns each time.
    return provideFullreportType(module);
  }

  public static OrganizationDetailsFragmentModule_ProvideFullreportTypeFactory create(
      OrganizationDetailsFragmentModule module) {
    return new OrganizationDetailsFragmentModule_ProvideFullreportTypeFactory(module);
  }

  public static ai.sync.fullreport.common.entities.FullReportType provideFullreportType(
      OrganizationDetailsFragmentModule instance) {
    return Preconditions3.checkNotNull(instance.provideFullreportType());
  }
}

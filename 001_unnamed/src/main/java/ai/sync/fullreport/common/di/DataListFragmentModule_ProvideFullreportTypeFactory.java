/*
 * Supplies the FullReportType that DataListFragmentModule.provideFullreportType returns. It needs
 * no other dependency, so the factory holds only the module.
 */
package ai.sync.fullreport.common.di;

import ai.sync.fullreport.common.entities.FullReportType;

import unnamed.Preconditions3;
import unnamed.TypedProvider;

public final class DataListFragmentModule_ProvideFullreportTypeFactory implements TypedProvider<FullReportType> {
  private final DataListFragmentModule module;

  private DataListFragmentModule_ProvideFullreportTypeFactory(DataListFragmentModule module) {
    this.module = module;
  }

  public static DataListFragmentModule_ProvideFullreportTypeFactory create(DataListFragmentModule module) {
    return new DataListFragmentModule_ProvideFullreportTypeFactory(module);
  }

  public static FullReportType provideFullreportType(DataListFragmentModule instance) {
    return Preconditions3.checkNotNull(instance.provideFullreportType());
  }

  @Override
  public FullReportType get() {
    return provideFullreportType(module);
  }
}

/*
 * Returns the FullReportType chosen by FundingHistoryFullFragmentModule.provideFullreportType. The
 * module is the only state, and every get goes straight back to it through the static method, with
 * the result passed through Preconditions3.checkNotNull.
 */
package ai.sync.fullreport.common.di;

import ai.sync.fullreport.common.entities.FullReportType;

import unnamed.Preconditions3;
import unnamed.TypedProvider;

public final class FundingHistoryFullFragmentModule_ProvideFullreportTypeFactory implements TypedProvider<FullReportType> {
  private final FundingHistoryFullFragmentModule module;

  private FundingHistoryFullFragmentModule_ProvideFullreportTypeFactory(
      FundingHistoryFullFragmentModule module) {
    this.module = module;
  }

  public static FundingHistoryFullFragmentModule_ProvideFullreportTypeFactory create(
      FundingHistoryFullFragmentModule module) {
    return new FundingHistoryFullFragmentModule_ProvideFullreportTypeFactory(module);
  }

  /**
   * Also callable directly with a module instance, with no factory object involved.
   */
  public static FullReportType provideFullreportType(FundingHistoryFullFragmentModule instance) {
    return Preconditions3.checkNotNull(instance.provideFullreportType());
  }

  @Override
  public FullReportType get() {
    return provideFullreportType(module);
  }
}

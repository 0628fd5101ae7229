/*
 * Produces a MultiTypeAdapter for the funding history screen's module by calling
 * FundingHistoryFullFragmentModule.provideDataAdapter with a FullReportItemClickHandler and
 * ICommonResources. Both values come from providers held in fields. The factory is built only
 * through create, and the module's result is passed through Preconditions3.checkNotNull before it
 * is returned.
 */
package ai.sync.fullreport.common.di;

import ai.sync.fullreport.common.ui.FullReportItemClickHandler;

import unnamed.MultiTypeAdapter;
import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class FundingHistoryFullFragmentModule_ProvideDataAdapterFactory implements TypedProvider<MultiTypeAdapter> {
  private final FundingHistoryFullFragmentModule module;

  private final Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider;

  private final Provider2<ICommonResources> commonResourcesProvider;

  private FundingHistoryFullFragmentModule_ProvideDataAdapterFactory(
      FundingHistoryFullFragmentModule module,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<ICommonResources> commonResourcesProvider) {
    this.module = module;
    this.fullReportItemClickHandlerProvider = fullReportItemClickHandlerProvider;
    this.commonResourcesProvider = commonResourcesProvider;
  }

  public static FundingHistoryFullFragmentModule_ProvideDataAdapterFactory create(
      FundingHistoryFullFragmentModule module,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<ICommonResources> commonResourcesProvider) {
    return new FundingHistoryFullFragmentModule_ProvideDataAdapterFactory(module, fullReportItemClickHandlerProvider, commonResourcesProvider);
  }

  /**
   * This is the single place where the module is called. get feeds it freshly fetched values, and
   * other callers can pass their own values directly.
   */
  public static MultiTypeAdapter provideDataAdapter(FundingHistoryFullFragmentModule instance,
      FullReportItemClickHandler fullReportItemClickHandler, ICommonResources commonResources) {
    return Preconditions3.checkNotNull(instance.provideDataAdapter(fullReportItemClickHandler, commonResources));
  }

  @Override
  public MultiTypeAdapter get() {
    // The click handler is fetched before the resources. If the first provider throws, the second
    // is not queried and the module is not called.
    return provideDataAdapter(module, fullReportItemClickHandlerProvider.get(), commonResourcesProvider.get());
  }
}

/*
 * Supplies a MultiTypeAdapter by calling DataListFragmentModule.provideDataAdapter with a click
 * handler and common resources taken from two providers. The static create method builds the
 * factory, and get pulls both dependencies from their providers. The static provideDataAdapter
 * then makes the module call and passes the result through Preconditions3.checkNotNull.
 */
package ai.sync.fullreport.common.di;

import ai.sync.fullreport.common.ui.FullReportItemClickHandler;

import unnamed.MultiTypeAdapter;
import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class DataListFragmentModule_ProvideDataAdapterFactory implements TypedProvider<MultiTypeAdapter> {
  private final DataListFragmentModule module;

  private final Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider;

  private final Provider2<ICommonResources> commonResourcesProvider;

  private DataListFragmentModule_ProvideDataAdapterFactory(DataListFragmentModule module,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<ICommonResources> commonResourcesProvider) {
    this.module = module;
    this.fullReportItemClickHandlerProvider = fullReportItemClickHandlerProvider;
    this.commonResourcesProvider = commonResourcesProvider;
  }

  public static DataListFragmentModule_ProvideDataAdapterFactory create(DataListFragmentModule module,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<ICommonResources> commonResourcesProvider) {
    return new DataListFragmentModule_ProvideDataAdapterFactory(module, fullReportItemClickHandlerProvider, commonResourcesProvider);
  }

  /**
   * Can be used without a factory instance when the caller already holds both dependencies. The
   * result is whatever the module returns, passed through Preconditions3.checkNotNull.
   */
  public static MultiTypeAdapter provideDataAdapter(DataListFragmentModule instance,
      FullReportItemClickHandler fullReportItemClickHandler, ICommonResources commonResources) {
    return Preconditions3.checkNotNull(instance.provideDataAdapter(fullReportItemClickHandler, commonResources));
  }

  @Override
  public MultiTypeAdapter get() {
    // No adapter is kept in this class, so each call asks both providers again and invokes the
    // module again.
    return provideDataAdapter(module, fullReportItemClickHandlerProvider.get(), commonResourcesProvider.get());
  }
}

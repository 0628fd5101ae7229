/*
 * Fills the dependencies of a BaseFullReportFragment after it is created, taking each value from
 * its own provider. The five values are a view model of the fragment's IVM type, a
 * FragmentAttacher, a FullReportItemClickHandler, an IFullReportAnalyticsHelper and a
 * FullReportType. injectMembers fetches and stores all five. The first two go through
 * FragmentInjections, and the last three are written straight into the fragment's fields by the
 * static helpers here. The type parameters only carry the fragment's generics through, so one
 * injector class serves every T and view model pairing.
 */
package ai.sync.fullreport.common.ui;

import ai.sync.fullreport.common.entities.FullReportType;
import ai.sync.fullreport.common.ui.viewModel.FullReportViewModel;
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper;

import unnamed.FragmentAttacher;
import unnamed.FragmentInjections;
import unnamed.MembersInjector;
import unnamed.Provider2;

public final class BaseFullReportFragment_MembersInjector<T, IVM extends FullReportViewModel<T>> implements MembersInjector<BaseFullReportFragment<T, IVM>> {
  private final Provider2<IVM> viewModelProvider;

  private final Provider2<FragmentAttacher> flowLoggerProvider;

  private final Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider;

  private final Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider;

  private final Provider2<FullReportType> fullReportTypeProvider;

  private BaseFullReportFragment_MembersInjector(Provider2<IVM> viewModelProvider,
      Provider2<FragmentAttacher> flowLoggerProvider,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<FullReportType> fullReportTypeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.flowLoggerProvider = flowLoggerProvider;
    this.fullReportItemClickHandlerProvider = fullReportItemClickHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.fullReportTypeProvider = fullReportTypeProvider;
  }

  /**
   * Only stores the five providers. Nothing is fetched until injectMembers runs.
   */
  public static <T, IVM extends FullReportViewModel<T>> MembersInjector<BaseFullReportFragment<T, IVM>> create(
      Provider2<IVM> viewModelProvider, Provider2<FragmentAttacher> flowLoggerProvider,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<FullReportType> fullReportTypeProvider) {
    return new BaseFullReportFragment_MembersInjector<T, IVM>(viewModelProvider, flowLoggerProvider, fullReportItemClickHandlerProvider, analyticsHelperProvider, fullReportTypeProvider);
  }

  @Override
  public void injectMembers(BaseFullReportFragment<T, IVM> instance) {
    // Each provider is queried once per call, in this order. A provider that throws stops the
    // remaining assignments and leaves the later fields unchanged.
    FragmentInjections.injectViewModel(instance, viewModelProvider.get());
    FragmentInjections.injectFlowLogger(instance, flowLoggerProvider.get());
    injectFullReportItemClickHandler(instance, fullReportItemClickHandlerProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectFullReportType(instance, fullReportTypeProvider.get());
  }

  /**
   * These static helpers assign fields directly, so those fields must be visible from this
   * package. Each can also be called on its own to set one field without the providers.
   */
  public static <T, IVM extends FullReportViewModel<T>> void injectFullReportItemClickHandler(
      BaseFullReportFragment<T, IVM> instance,
      FullReportItemClickHandler fullReportItemClickHandler) {
    instance.fullReportItemClickHandler = fullReportItemClickHandler;
  }

  public static <T, IVM extends FullReportViewModel<T>> void injectAnalyticsHelper(
      BaseFullReportFragment<T, IVM> instance, IFullReportAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  /**
   * The report type is set last, after the view model and click handler are already in place on
   * the fragment.
   */
  public static <T, IVM extends FullReportViewModel<T>> void injectFullReportType(
      BaseFullReportFragment<T, IVM> instance, FullReportType fullReportType) {
    instance.fullReportType = fullReportType;
  }
}

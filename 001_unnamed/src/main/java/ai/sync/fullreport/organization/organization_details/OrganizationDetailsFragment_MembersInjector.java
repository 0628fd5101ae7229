/*
 * Fills in every dependency an OrganizationDetailsFragment needs, drawing each from one of eight
 * providers held since construction. injectMembers first sets the view model and the
 * FragmentAttacher through FragmentInjections. It then sets three values through
 * BaseFullReportFragment_MembersInjector, and last the fragment's own commonResources,
 * eventsDataAdapter and eventsRouter through the static setters below. Each provider's get() is
 * called once per injectMembers call, in that fixed order, so a provider that builds its value on
 * demand builds it at injection time.
 */
package ai.sync.fullreport.organization.organization_details;

import ai.sync.fullreport.common.di.ICommonResources;
import ai.sync.fullreport.common.entities.FullReportType;
import ai.sync.fullreport.common.ui.BaseFullReportFragment_MembersInjector;
import ai.sync.fullreport.common.ui.FullReportItemClickHandler;
import ai.sync.fullreport.person_details.abstractions.IEventsRouter;
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper;
import ai.sync.fullreport.person_details.adapters.AbsEventsAdapter;

import unnamed.FragmentAttacher;
import unnamed.FragmentInjections;
import unnamed.MembersInjector;
import unnamed.Provider2;

public final class OrganizationDetailsFragment_MembersInjector implements MembersInjector<OrganizationDetailsFragment> {
  private final Provider2<IOrganizationDetailsViewModel> viewModelProvider;

  /**
   * The field is named for a flow logger but typed as FragmentAttacher. Its value goes to
   * FragmentInjections.injectFlowLogger.
   */
  private final Provider2<FragmentAttacher> flowLoggerProvider;

  private final Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider;

  private final Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider;

  private final Provider2<FullReportType> fullReportTypeProvider;

  private final Provider2<ICommonResources> commonResourcesProvider;

  private final Provider2<AbsEventsAdapter> eventsDataAdapterProvider;

  private final Provider2<IEventsRouter> eventsRouterProvider;

  private OrganizationDetailsFragment_MembersInjector(
      Provider2<IOrganizationDetailsViewModel> viewModelProvider,
      Provider2<FragmentAttacher> flowLoggerProvider,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<FullReportType> fullReportTypeProvider,
      Provider2<ICommonResources> commonResourcesProvider,
      Provider2<AbsEventsAdapter> eventsDataAdapterProvider,
      Provider2<IEventsRouter> eventsRouterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.flowLoggerProvider = flowLoggerProvider;
    this.fullReportItemClickHandlerProvider = fullReportItemClickHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.fullReportTypeProvider = fullReportTypeProvider;
    this.commonResourcesProvider = commonResourcesProvider;
    this.eventsDataAdapterProvider = eventsDataAdapterProvider;
    this.eventsRouterProvider = eventsRouterProvider;
  }

  /**
   * create is the only way to get an instance, because the constructor is private. The eight
   * providers are passed in the same order as the fields.
   */
  public static MembersInjector<OrganizationDetailsFragment> create(
      Provider2<IOrganizationDetailsViewModel> viewModelProvider,
      Provider2<FragmentAttacher> flowLoggerProvider,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<FullReportType> fullReportTypeProvider,
      Provider2<ICommonResources> commonResourcesProvider,
      Provider2<AbsEventsAdapter> eventsDataAdapterProvider,
      Provider2<IEventsRouter> eventsRouterProvider) {
    return new OrganizationDetailsFragment_MembersInjector(viewModelProvider, flowLoggerProvider, fullReportItemClickHandlerProvider, analyticsHelperProvider, fullReportTypeProvider, commonResourcesProvider, eventsDataAdapterProvider, eventsRouterProvider);
  }

  @Override
  public void injectMembers(OrganizationDetailsFragment instance) {
    FragmentInjections.injectViewModel(instance, viewModelProvider.get());
    FragmentInjections.injectFlowLogger(instance, flowLoggerProvider.get());
    // The next three values go through BaseFullReportFragment_MembersInjector instead of local
    // setters. Changing how those values are set means changing that injector, not this class.
    BaseFullReportFragment_MembersInjector.injectFullReportItemClickHandler(instance, fullReportItemClickHandlerProvider.get());
    BaseFullReportFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFullReportFragment_MembersInjector.injectFullReportType(instance, fullReportTypeProvider.get());
    // Only these three fields are written by this class directly.
    injectCommonResources(instance, commonResourcesProvider.get());
    injectEventsDataAdapter(instance, eventsDataAdapterProvider.get());
    injectEventsRouter(instance, eventsRouterProvider.get());
  }

  /**
   * The static setters write the fields directly, so commonResources, eventsDataAdapter and
   * eventsRouter must not be private. Each setter can also be called on its own with a ready
   * value, skipping the providers.
   */
  public static void injectCommonResources(OrganizationDetailsFragment instance,
      ICommonResources commonResources) {
    instance.commonResources = commonResources;
  }

  public static void injectEventsDataAdapter(OrganizationDetailsFragment instance,
      AbsEventsAdapter eventsDataAdapter) {
    // The adapter is stored exactly as given, with no check.
    instance.eventsDataAdapter = eventsDataAdapter;
  }

  public static void injectEventsRouter(OrganizationDetailsFragment instance,
      IEventsRouter eventsRouter) {
    instance.eventsRouter = eventsRouter;
  }
}

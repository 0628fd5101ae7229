/*
 * Completes a PersonDetailsFragment after construction by pulling one value from each of seven
 * stored providers and writing it into the fragment. create is the only way to build the injector,
 * because the constructor is private. injectMembers performs the writes in a fixed sequence and
 * hands the shared fields to helper classes. The two fragment-specific setters are static, so they
 * can also be called on their own with values that did not come from a provider.
 */
package ai.sync.fullreport.person_details;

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

/**
 * Fills seven fields of an existing PersonDetailsFragment. FragmentInjections sets the view
 * model and flow logger, and the BaseFullReportFragment injector sets the base-class fields. Only
 * the events adapter and router are assigned directly here.
 */
public final class PersonDetailsFragment_MembersInjector
    implements MembersInjector<PersonDetailsFragment> {
  /**
   * Typed as the IPersonDetailsViewModel interface rather than a concrete view model, so any
   * implementation the provider returns is accepted.
   */
  private final Provider2<IPersonDetailsViewModel> viewModelProvider;

  /**
   * Named flowLoggerProvider but typed FragmentAttacher; whatever it yields is passed to
   * FragmentInjections.injectFlowLogger.
   */
  private final Provider2<FragmentAttacher> flowLoggerProvider;

  private final Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider;

  private final Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider;

  private final Provider2<FullReportType> fullReportTypeProvider;

  /**
   * Typed as AbsEventsAdapter, so the fragment receives whichever adapter subclass the provider
   * returns.
   */
  private final Provider2<AbsEventsAdapter> eventsDataAdapterProvider;

  private final Provider2<IEventsRouter> eventsRouterProvider;

  private PersonDetailsFragment_MembersInjector(
      Provider2<IPersonDetailsViewModel> viewModelProvider,
      Provider2<FragmentAttacher> flowLoggerProvider,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<FullReportType> fullReportTypeProvider,
      Provider2<AbsEventsAdapter> eventsDataAdapterProvider,
      Provider2<IEventsRouter> eventsRouterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.flowLoggerProvider = flowLoggerProvider;
    this.fullReportItemClickHandlerProvider = fullReportItemClickHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.fullReportTypeProvider = fullReportTypeProvider;
    this.eventsDataAdapterProvider = eventsDataAdapterProvider;
    this.eventsRouterProvider = eventsRouterProvider;
  }

  /**
   * All seven provider types differ, so passing two arguments in swapped positions fails to
   * compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<PersonDetailsFragment> create(
      Provider2<IPersonDetailsViewModel> viewModelProvider,
      Provider2<FragmentAttacher> flowLoggerProvider,
      Provider2<FullReportItemClickHandler> fullReportItemClickHandlerProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<FullReportType> fullReportTypeProvider,
      Provider2<AbsEventsAdapter> eventsDataAdapterProvider,
      Provider2<IEventsRouter> eventsRouterProvider) {
    return new PersonDetailsFragment_MembersInjector(
        viewModelProvider,
        flowLoggerProvider,
        fullReportItemClickHandlerProvider,
        analyticsHelperProvider,
        fullReportTypeProvider,
        eventsDataAdapterProvider,
        eventsRouterProvider);
  }

  @Override
  public void injectMembers(PersonDetailsFragment instance) {
    // Each provider's get is called exactly once per injectMembers call. The order is view model,
    // flow logger, the three base-class fields, then the adapter and the router. If a provider
    // throws, every field after it stays unset.
    FragmentInjections.injectViewModel(instance, viewModelProvider.get());
    FragmentInjections.injectFlowLogger(instance, flowLoggerProvider.get());
    BaseFullReportFragment_MembersInjector.injectFullReportItemClickHandler(
        instance, fullReportItemClickHandlerProvider.get());
    BaseFullReportFragment_MembersInjector.injectAnalyticsHelper(
        instance, analyticsHelperProvider.get());
    BaseFullReportFragment_MembersInjector.injectFullReportType(
        instance, fullReportTypeProvider.get());
    // These two fields belong to PersonDetailsFragment itself, so they go through this class's own
    // static setters rather than a shared helper.
    injectEventsDataAdapter(instance, eventsDataAdapterProvider.get());
    injectEventsRouter(instance, eventsRouterProvider.get());
  }

  public static void injectEventsDataAdapter(
      PersonDetailsFragment instance, AbsEventsAdapter eventsDataAdapter) {
    // Plain field assignment with no null check, so a null from the provider is stored as is.
    instance.eventsDataAdapter = eventsDataAdapter;
  }

  public static void injectEventsRouter(
      PersonDetailsFragment instance, IEventsRouter eventsRouter) {
    instance.eventsRouter = eventsRouter;
  }
}

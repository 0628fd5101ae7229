/*
 * Builds FullReportItemClickHandler objects from nine dependencies: an Android Context, an
 * analytics helper, six routers and the FullReportType. Each dependency has its own provider
 * field. get reads all nine and passes them to newInstance, which calls the handler's constructor
 * with the arguments in the same order. No handler is kept, so every get produces a new one.
 */
package ai.sync.fullreport.common.ui;

import ai.sync.fullreport.common.entities.FullReportType;
import ai.sync.fullreport.common.ui.router.IShowImageRouter;
import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter;
import ai.sync.fullreport.person_details.abstractions.IEventsRouter;
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper;
import ai.sync.fullreport.person_details.abstractions.INotesRouter;
import ai.sync.fullreport.person_details.abstractions.IShowPersonRouter;
import ai.sync.fullreport.person_details.abstractions.ShowAllRouter;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class FullReportItemClickHandler_Factory implements TypedProvider<FullReportItemClickHandler> {
  private final Provider2<Context> contextProvider;

  private final Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider;

  private final Provider2<ShowAllRouter> showAllRouterProvider;

  /**
   * Supplies the argument the handler receives as companyRouter.
   */
  private final Provider2<IShowOrganizationRouter> companyRouterProvider;

  private final Provider2<IShowPersonRouter> personRouterProvider;

  private final Provider2<IShowImageRouter> showImageRouterProvider;

  private final Provider2<INotesRouter> notesRouterProvider;

  /**
   * The report type is a constructor argument, so each handler is fixed to the single
   * FullReportType value its provider returned at build time.
   */
  private final Provider2<FullReportType> fullreportTypeProvider;

  private final Provider2<IEventsRouter> eventsRouterProvider;

  private FullReportItemClickHandler_Factory(Provider2<Context> contextProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<ShowAllRouter> showAllRouterProvider,
      Provider2<IShowOrganizationRouter> companyRouterProvider,
      Provider2<IShowPersonRouter> personRouterProvider,
      Provider2<IShowImageRouter> showImageRouterProvider,
      Provider2<INotesRouter> notesRouterProvider,
      Provider2<FullReportType> fullreportTypeProvider,
      Provider2<IEventsRouter> eventsRouterProvider) {
    this.contextProvider = contextProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.showAllRouterProvider = showAllRouterProvider;
    this.companyRouterProvider = companyRouterProvider;
    this.personRouterProvider = personRouterProvider;
    this.showImageRouterProvider = showImageRouterProvider;
    this.notesRouterProvider = notesRouterProvider;
    this.fullreportTypeProvider = fullreportTypeProvider;
    this.eventsRouterProvider = eventsRouterProvider;
  }

  /**
   * Only stores the providers. Nothing is fetched until get is called, so creating the factory has
   * no effect on the dependencies themselves.
   */
  public static FullReportItemClickHandler_Factory create(Provider2<Context> contextProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsHelperProvider,
      Provider2<ShowAllRouter> showAllRouterProvider,
      Provider2<IShowOrganizationRouter> companyRouterProvider,
      Provider2<IShowPersonRouter> personRouterProvider,
      Provider2<IShowImageRouter> showImageRouterProvider,
      Provider2<INotesRouter> notesRouterProvider,
      Provider2<FullReportType> fullreportTypeProvider,
      Provider2<IEventsRouter> eventsRouterProvider) {
    return new FullReportItemClickHandler_Factory(contextProvider, analyticsHelperProvider, showAllRouterProvider, companyRouterProvider, personRouterProvider, showImageRouterProvider, notesRouterProvider, fullreportTypeProvider, eventsRouterProvider);
  }

  /**
   * Takes already resolved values and forwards them unchanged to the handler constructor in the
   * same order. It does no checks of its own.
   */
  public static FullReportItemClickHandler newInstance(Context context,
      IFullReportAnalyticsHelper analyticsHelper, ShowAllRouter showAllRouter,
      IShowOrganizationRouter companyRouter, IShowPersonRouter personRouter,
      IShowImageRouter showImageRouter, INotesRouter notesRouter, FullReportType fullreportType,
      IEventsRouter eventsRouter) {
    return new FullReportItemClickHandler(context, analyticsHelper, showAllRouter, companyRouter, personRouter, showImageRouter, notesRouter, fullreportType, eventsRouter);
  }

  @Override
  public FullReportItemClickHandler get() {
    // Providers are read left to right, context first and events router last. If one throws, the
    // later providers are not queried and no handler is created.
    return newInstance(contextProvider.get(), analyticsHelperProvider.get(), showAllRouterProvider.get(), companyRouterProvider.get(), personRouterProvider.get(), showImageRouterProvider.get(), notesRouterProvider.get(), fullreportTypeProvider.get(), eventsRouterProvider.get());
  }
}

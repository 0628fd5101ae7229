/*
 * Builds a PersonDetailsViewModel from eight constructor dependencies, each held as a provider.
 * create stores the providers. get queries all of them and forwards the results to newInstance,
 * which calls the constructor with arguments in matching order. Because the factory keeps
 * providers rather than values, they are asked again on every get, and each call constructs a new
 * view model.
 */
package ai.sync.fullreport.person_details;

import ai.sync.fullreport.person_details.abstractions.IAttendeeEnrichmentUseCase;
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper;
import ai.sync.fullreport.person_details.abstractions.IPersonDetailsUseCase;
import ai.sync.fullreport.person_details.abstractions.IPersonEnrichmentRepository;
import ai.sync.fullreport.person_details.abstractions.ITimeProvider;
import ai.sync.fullreport.person_details.entities.responce.ResponseToPersonMapper;
import ai.sync.fullreport.purchases.IBillingManager;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class PersonDetailsViewModel_Factory implements TypedProvider<PersonDetailsViewModel> {
  private final Provider2<IPersonDetailsUseCase> personDetailsUseCaseProvider;

  private final Provider2<ResponseToPersonMapper> personMapperProvider;

  private final Provider2<IAttendeeEnrichmentUseCase> attendeeEnrichmentUseCaseProvider;

  private final Provider2<IPersonEnrichmentRepository> personEnrichmentRepositoryProvider;

  private final Provider2<IBillingManager> billingManagerProvider;

  /**
   * Which Android Context is supplied is decided by whoever builds this provider, not by this
   * factory.
   */
  private final Provider2<Context> contextProvider;

  /**
   * Named without the Provider suffix the other fields use, but it is still a Provider2, so
   * timeProvider.get() in get yields the ITimeProvider value.
   */
  private final Provider2<ITimeProvider> timeProvider;

  /**
   * Named analyticsProvider here but forwarded as the analytics parameter of newInstance.
   */
  private final Provider2<IFullReportAnalyticsHelper> analyticsProvider;

  private PersonDetailsViewModel_Factory(
      Provider2<IPersonDetailsUseCase> personDetailsUseCaseProvider,
      Provider2<ResponseToPersonMapper> personMapperProvider,
      Provider2<IAttendeeEnrichmentUseCase> attendeeEnrichmentUseCaseProvider,
      Provider2<IPersonEnrichmentRepository> personEnrichmentRepositoryProvider,
      Provider2<IBillingManager> billingManagerProvider,
      Provider2<Context> contextProvider,
      Provider2<ITimeProvider> timeProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsProvider) {
    this.personDetailsUseCaseProvider = personDetailsUseCaseProvider;
    this.personMapperProvider = personMapperProvider;
    this.attendeeEnrichmentUseCaseProvider = attendeeEnrichmentUseCaseProvider;
    this.personEnrichmentRepositoryProvider = personEnrichmentRepositoryProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The eight parameter types are all distinct, so an argument passed in the wrong position is a
   * compile error rather than a silent miswiring.
   */
  public static PersonDetailsViewModel_Factory create(
      Provider2<IPersonDetailsUseCase> personDetailsUseCaseProvider,
      Provider2<ResponseToPersonMapper> personMapperProvider,
      Provider2<IAttendeeEnrichmentUseCase> attendeeEnrichmentUseCaseProvider,
      Provider2<IPersonEnrichmentRepository> personEnrichmentRepositoryProvider,
      Provider2<IBillingManager> billingManagerProvider,
      Provider2<Context> contextProvider,
      Provider2<ITimeProvider> timeProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsProvider) {
    return new PersonDetailsViewModel_Factory(
        personDetailsUseCaseProvider,
        personMapperProvider,
        attendeeEnrichmentUseCaseProvider,
        personEnrichmentRepositoryProvider,
        billingManagerProvider,
        contextProvider,
        timeProvider,
        analyticsProvider);
  }

  /**
   * Constructs the view model directly from ready values, with no providers involved. get
   * delegates here, so any change to the constructor signature needs updating only in this method
   * and its callers.
   */
  public static PersonDetailsViewModel newInstance(
      IPersonDetailsUseCase personDetailsUseCase,
      ResponseToPersonMapper responseToPersonMapper,
      IAttendeeEnrichmentUseCase attendeeEnrichmentUseCase,
      IPersonEnrichmentRepository personEnrichmentRepository,
      IBillingManager billingManager,
      Context context,
      ITimeProvider timeProvider,
      IFullReportAnalyticsHelper analytics) {
    return new PersonDetailsViewModel(
        personDetailsUseCase,
        responseToPersonMapper,
        attendeeEnrichmentUseCase,
        personEnrichmentRepository,
        billingManager,
        context,
        timeProvider,
        analytics);
  }

  @Override
  public PersonDetailsViewModel get() {
    // Java evaluates these arguments left to right, so providers are asked in parameter order. If
    // one throws, construction stops and the providers after it are never asked.
    return newInstance(
        personDetailsUseCaseProvider.get(),
        personMapperProvider.get(),
        attendeeEnrichmentUseCaseProvider.get(),
        personEnrichmentRepositoryProvider.get(),
        billingManagerProvider.get(),
        contextProvider.get(),
        timeProvider.get(),
        analyticsProvider.get());
  }
}

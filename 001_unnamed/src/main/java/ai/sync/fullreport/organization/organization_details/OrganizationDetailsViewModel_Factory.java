/*
 * Builds OrganizationDetailsViewModel objects from eight dependencies, among them the details use
 * case, the response mapper, the billing manager and an Android Context. create() stores one
 * provider per dependency. Each get() calls all eight providers and passes their values, in
 * constructor order, to newInstance, which runs the view model's constructor. newInstance can also
 * be called directly with ready values when no providers are involved.
 */
package ai.sync.fullreport.organization.organization_details;

import ai.sync.fullreport.organization.abstractions.IGetEventsUCToVMTransformer;
import ai.sync.fullreport.organization.abstractions.IOrganizationDetailsUseCase;
import ai.sync.fullreport.organization.abstractions.IOrganizationEnrichmentRepository;
import ai.sync.fullreport.organization.entities.response.ResponseToOrganizationMapper;
import ai.sync.fullreport.person_details.abstractions.IFullReportAnalyticsHelper;
import ai.sync.fullreport.person_details.abstractions.ITimeProvider;
import ai.sync.fullreport.purchases.IBillingManager;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class OrganizationDetailsViewModel_Factory implements TypedProvider<OrganizationDetailsViewModel> {
  /**
   * There is one provider per constructor parameter, kept in constructor order.
   */
  private final Provider2<IOrganizationDetailsUseCase> organizationDetailsUseCaseProvider;

  private final Provider2<ResponseToOrganizationMapper> organizationMapperProvider;

  private final Provider2<IOrganizationEnrichmentRepository> organizationEnrichmentRepositoryProvider;

  private final Provider2<IBillingManager> billingManagerProvider;

  /**
   * The Context comes from a provider like the other dependencies. Which Context it is depends on
   * that provider.
   */
  private final Provider2<Context> contextProvider;

  private final Provider2<IGetEventsUCToVMTransformer> getEventsUCToVMTransformerProvider;

  /**
   * This field holds a provider of an ITimeProvider, not the time provider itself; get() unwraps
   * it.
   */
  private final Provider2<ITimeProvider> timeProvider;

  private final Provider2<IFullReportAnalyticsHelper> analyticsProvider;

  private OrganizationDetailsViewModel_Factory(
      Provider2<IOrganizationDetailsUseCase> organizationDetailsUseCaseProvider,
      Provider2<ResponseToOrganizationMapper> organizationMapperProvider,
      Provider2<IOrganizationEnrichmentRepository> organizationEnrichmentRepositoryProvider,
      Provider2<IBillingManager> billingManagerProvider, Provider2<Context> contextProvider,
      Provider2<IGetEventsUCToVMTransformer> getEventsUCToVMTransformerProvider,
      Provider2<ITimeProvider> timeProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsProvider) {
    this.organizationDetailsUseCaseProvider = organizationDetailsUseCaseProvider;
    this.organizationMapperProvider = organizationMapperProvider;
    this.organizationEnrichmentRepositoryProvider = organizationEnrichmentRepositoryProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.contextProvider = contextProvider;
    this.getEventsUCToVMTransformerProvider = getEventsUCToVMTransformerProvider;
    this.timeProvider = timeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every call builds a new OrganizationDetailsViewModel through newInstance, so callers that need
   * one shared view model must keep it themselves.
   */
  @Override
  public OrganizationDetailsViewModel get() {
    // All eight get() calls run left to right before the constructor. If any provider throws, no
    // view model is built.
    return newInstance(organizationDetailsUseCaseProvider.get(), organizationMapperProvider.get(), organizationEnrichmentRepositoryProvider.get(), billingManagerProvider.get(), contextProvider.get(), getEventsUCToVMTransformerProvider.get(), timeProvider.get(), analyticsProvider.get());
  }

  /**
   * The providers are stored, not called, so no dependency is created until get() runs.
   */
  public static OrganizationDetailsViewModel_Factory create(
      Provider2<IOrganizationDetailsUseCase> organizationDetailsUseCaseProvider,
      Provider2<ResponseToOrganizationMapper> organizationMapperProvider,
      Provider2<IOrganizationEnrichmentRepository> organizationEnrichmentRepositoryProvider,
      Provider2<IBillingManager> billingManagerProvider, Provider2<Context> contextProvider,
      Provider2<IGetEventsUCToVMTransformer> getEventsUCToVMTransformerProvider,
      Provider2<ITimeProvider> timeProvider,
      Provider2<IFullReportAnalyticsHelper> analyticsProvider) {
    return new OrganizationDetailsViewModel_Factory(organizationDetailsUseCaseProvider, organizationMapperProvider, organizationEnrichmentRepositoryProvider, billingManagerProvider, contextProvider, getEventsUCToVMTransformerProvider, timeProvider, analyticsProvider);
  }

  /**
   * Each argument goes straight to the constructor with no null check, unlike the module
   * factories, which route their results through Preconditions3.
   */
  public static OrganizationDetailsViewModel newInstance(
      IOrganizationDetailsUseCase organizationDetailsUseCase,
      ResponseToOrganizationMapper organizationMapper,
      IOrganizationEnrichmentRepository organizationEnrichmentRepository,
      IBillingManager billingManager, Context context,
      IGetEventsUCToVMTransformer getEventsUCToVMTransformer, ITimeProvider timeProvider,
      IFullReportAnalyticsHelper analytics) {
    return new OrganizationDetailsViewModel(organizationDetailsUseCase, organizationMapper, organizationEnrichmentRepository, billingManager, context, getEventsUCToVMTransformer, timeProvider, analytics);
  }
}

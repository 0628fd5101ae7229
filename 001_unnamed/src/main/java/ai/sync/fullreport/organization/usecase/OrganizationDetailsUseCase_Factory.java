/*
 * Builds an OrganizationDetailsUseCase from an IOrganizationEnrichmentRepository. create stores a
 * provider for the repository. Each get asks that provider for a repository and passes it to
 * newInstance, which runs the constructor.
 */
package ai.sync.fullreport.organization.usecase;

import ai.sync.fullreport.organization.abstractions.IOrganizationEnrichmentRepository;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class OrganizationDetailsUseCase_Factory implements TypedProvider<OrganizationDetailsUseCase> {
  private final Provider2<IOrganizationEnrichmentRepository> organizationEnrichmentRepositoryProvider;

  private OrganizationDetailsUseCase_Factory(
      Provider2<IOrganizationEnrichmentRepository> organizationEnrichmentRepositoryProvider) {
    this.organizationEnrichmentRepositoryProvider = organizationEnrichmentRepositoryProvider;
  }

  public static OrganizationDetailsUseCase_Factory create(
      Provider2<IOrganizationEnrichmentRepository> organizationEnrichmentRepositoryProvider) {
    return new OrganizationDetailsUseCase_Factory(organizationEnrichmentRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds a repository can build the use
   * case directly. get also routes through here, keeping the constructor call in one place.
   */
  public static OrganizationDetailsUseCase newInstance(
      IOrganizationEnrichmentRepository organizationEnrichmentRepository) {
    return new OrganizationDetailsUseCase(organizationEnrichmentRepository);
  }

  @Override
  public OrganizationDetailsUseCase get() {
    // A new use case is constructed on every call, with the repository fetched from the provider
    // at that moment rather than when the factory was created.
    return newInstance(organizationEnrichmentRepositoryProvider.get());
  }
}

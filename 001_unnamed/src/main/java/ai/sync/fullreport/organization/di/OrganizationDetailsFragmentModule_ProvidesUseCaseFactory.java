/*
 * Supplies an IOrganizationDetailsUseCase. get() takes an OrganizationDetailsUseCase from its
 * provider and lets the module's providesUseCase turn it into the interface type, with the result
 * passed through Preconditions3.checkNotNull. The static providesUseCase lets the same step run
 * with a use case already in hand, without a factory instance.
 */
package ai.sync.fullreport.organization.di;

import ai.sync.fullreport.organization.abstractions.IOrganizationDetailsUseCase;
import ai.sync.fullreport.organization.usecase.OrganizationDetailsUseCase;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class OrganizationDetailsFragmentModule_ProvidesUseCaseFactory implements TypedProvider<IOrganizationDetailsUseCase> {
  private final OrganizationDetailsFragmentModule module;

  private final Provider2<OrganizationDetailsUseCase> useCaseImplProvider;

  private OrganizationDetailsFragmentModule_ProvidesUseCaseFactory(
      OrganizationDetailsFragmentModule module,
      Provider2<OrganizationDetailsUseCase> useCaseImplProvider) {
    this.module = module;
    this.useCaseImplProvider = useCaseImplProvider;
  }

  @Override
  public IOrganizationDetailsUseCase get() {
    // The provider is asked at each call. Whether that yields a new use case or a shared one
    // depends on the provider, not on this class.
    return providesUseCase(module, useCaseImplProvider.get());
  }

  public static OrganizationDetailsFragmentModule_ProvidesUseCaseFactory create(
      OrganizationDetailsFragmentModule module,
      Provider2<OrganizationDetailsUseCase> useCaseImplProvider) {
    return new OrganizationDetailsFragmentModule_ProvidesUseCaseFactory(module, useCaseImplProvider);
  }

  public static IOrganizationDetailsUseCase providesUseCase(
      OrganizationDetailsFragmentModule instance, OrganizationDetailsUseCase useCaseImpl) {
    return Preconditions3.checkNotNull(instance.providesUseCase(useCaseImpl));
  }
}

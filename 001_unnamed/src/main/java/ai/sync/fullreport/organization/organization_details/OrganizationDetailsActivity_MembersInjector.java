/*
 * Fills in the authStateDelegate field of an OrganizationDetailsActivity. injectMembers takes one
 * IAuthStateDelegate from the provider and hands it to injectAuthStateDelegate, which writes it
 * straight onto the instance. The static setter can also be used alone to set the field from a
 * given value.
 */
package ai.sync.fullreport.organization.organization_details;

import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate;

import unnamed.MembersInjector;
import unnamed.Provider2;

public final class OrganizationDetailsActivity_MembersInjector implements MembersInjector<OrganizationDetailsActivity> {
  private final Provider2<IAuthStateDelegate> authStateDelegateProvider;

  private OrganizationDetailsActivity_MembersInjector(
      Provider2<IAuthStateDelegate> authStateDelegateProvider) {
    this.authStateDelegateProvider = authStateDelegateProvider;
  }

  public static MembersInjector<OrganizationDetailsActivity> create(
      Provider2<IAuthStateDelegate> authStateDelegateProvider) {
    return new OrganizationDetailsActivity_MembersInjector(authStateDelegateProvider);
  }

  @Override
  public void injectMembers(OrganizationDetailsActivity instance) {
    injectAuthStateDelegate(instance, authStateDelegateProvider.get());
  }

  public static void injectAuthStateDelegate(OrganizationDetailsActivity instance,
      IAuthStateDelegate authStateDelegate) {
    // This is a direct field write, so authStateDelegate must stay visible from this package.
    instance.authStateDelegate = authStateDelegate;
  }
}

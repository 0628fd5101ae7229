/*
 * Sets the authStateDelegate field of an existing PersonDetailsActivity. injectMembers pulls one
 * delegate from the stored provider and hands it to the static injectAuthStateDelegate, which
 * assigns the field directly.
 */
package ai.sync.fullreport.person_details;

import ai.sync.fullreport.person_details.abstractions.IAuthStateDelegate;

import unnamed.MembersInjector;
import unnamed.Provider2;

public final class PersonDetailsActivity_MembersInjector
    implements MembersInjector<PersonDetailsActivity> {
  private final Provider2<IAuthStateDelegate> authStateDelegateProvider;

  private PersonDetailsActivity_MembersInjector(
      Provider2<IAuthStateDelegate> authStateDelegateProvider) {
    this.authStateDelegateProvider = authStateDelegateProvider;
  }

  public static MembersInjector<PersonDetailsActivity> create(
      Provider2<IAuthStateDelegate> authStateDelegateProvider) {
    return new PersonDetailsActivity_MembersInjector(authStateDelegateProvider);
  }

  @Override
  public void injectMembers(PersonDetailsActivity instance) {
    injectAuthStateDelegate(instance, authStateDelegateProvider.get());
  }

  public static void injectAuthStateDelegate(
      PersonDetailsActivity instance, IAuthStateDelegate authStateDelegate) {
    // Overwrites any value already in the field, so a second injectMembers call replaces the
    // delegate with whatever the provider returns then.
    instance.authStateDelegate = authStateDelegate;
  }
}

/*
 * Supplies a FullReportEntityType computed by PersonDetailsFragmentModule.providePersonType from a
 * PersonDetailsFragment. get pulls the fragment from its provider and passes it, together with the
 * module, to the static helper.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.common.entities.FullReportEntityType;
import ai.sync.fullreport.person_details.PersonDetailsFragment;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class PersonDetailsFragmentModule_ProvidePersonTypeFactory
    implements TypedProvider<FullReportEntityType> {
  private final PersonDetailsFragmentModule module;

  /**
   * Provides the fragment instance whose data providePersonType reads, so this factory can only
   * produce a value once a fragment is available from the provider.
   */
  private final Provider2<PersonDetailsFragment> fragmentProvider;

  private PersonDetailsFragmentModule_ProvidePersonTypeFactory(
      PersonDetailsFragmentModule module,
      Provider2<PersonDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static PersonDetailsFragmentModule_ProvidePersonTypeFactory create(
      PersonDetailsFragmentModule module,
      Provider2<PersonDetailsFragment> fragmentProvider) {
    return new PersonDetailsFragmentModule_ProvidePersonTypeFactory(module, fragmentProvider);
  }

  public static FullReportEntityType providePersonType(PersonDetailsFragmentModule instance,
      PersonDetailsFragment fragment) {
    // The module's return value is routed through Preconditions3.checkNotNull before being handed
    // back.
    return Preconditions3.checkNotNull(instance.providePersonType(fragment));
  }

  @Override
  public FullReportEntityType get() {
    return providePersonType(module, fragmentProvider.get());
  }
}

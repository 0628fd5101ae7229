/*
 * Supplies the FullReportType chosen by PersonDetailsFragmentModule.provideFullreportType. Each
 * get calls that method on the module fixed at creation.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.common.entities.FullReportType;

import unnamed.Preconditions3;
import unnamed.TypedProvider;

public final class PersonDetailsFragmentModule_ProvideFullreportTypeFactory
    implements TypedProvider<FullReportType> {
  private final PersonDetailsFragmentModule module;

  private PersonDetailsFragmentModule_ProvideFullreportTypeFactory(
      PersonDetailsFragmentModule module) {
    this.module = module;
  }

  public static PersonDetailsFragmentModule_ProvideFullreportTypeFactory create(PersonDetailsFragmentModule module) {
    return new PersonDetailsFragmentModule_ProvideFullreportTypeFactory(module);
  }

  public static FullReportType provideFullreportType(PersonDetailsFragmentModule instance) {
    // Unlike the FullReportStubDependenciesModule factories, the result is passed through
    // Preconditions3.checkNotNull before being returned.
    return Preconditions3.checkNotNull(instance.provideFullreportType());
  }

  @Override
  public FullReportType get() {
    return provideFullreportType(module);
  }
}

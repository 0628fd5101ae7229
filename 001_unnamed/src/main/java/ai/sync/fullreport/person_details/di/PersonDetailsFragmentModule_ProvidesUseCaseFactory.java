/*
 * Supplies an IPersonDetailsUseCase from PersonDetailsFragmentModule.providesUseCase. get obtains
 * a concrete PersonDetailsUseCase from the stored provider and passes it to that module method.
 * The result is returned under the interface type.
 */
package ai.sync.fullreport.person_details.di;

import ai.sync.fullreport.person_details.abstractions.IPersonDetailsUseCase;
import ai.sync.fullreport.person_details.usecase.PersonDetailsUseCase;

import unnamed.Preconditions3;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class PersonDetailsFragmentModule_ProvidesUseCaseFactory
    implements TypedProvider<IPersonDetailsUseCase> {
  private final PersonDetailsFragmentModule module;

  /**
   * Provides the concrete PersonDetailsUseCase passed to the module; it is queried on every get.
   */
  private final Provider2<PersonDetailsUseCase> useCaseImplProvider;

  private PersonDetailsFragmentModule_ProvidesUseCaseFactory(
      PersonDetailsFragmentModule module, Provider2<PersonDetailsUseCase> useCaseImplProvider) {
    this.module = module;
    this.useCaseImplProvider = useCaseImplProvider;
  }

  public static PersonDetailsFragmentModule_ProvidesUseCaseFactory create(
      PersonDetailsFragmentModule module, Provider2<PersonDetailsUseCase> useCaseImplProvider) {
    return new PersonDetailsFragmentModule_ProvidesUseCaseFactory(module, useCaseImplProvider);
  }

  public static IPersonDetailsUseCase providesUseCase(
      PersonDetailsFragmentModule instance, PersonDetailsUseCase instance2) {
    // The module's result is passed through Preconditions3.checkNotNull, matching the other
    // PersonDetailsFragmentModule factories.
    return Preconditions3.checkNotNull(instance.providesUseCase(instance2));
  }

  @Override
  public IPersonDetailsUseCase get() {
    return providesUseCase(module, useCaseImplProvider.get());
  }
}

/*
 * Produces PersonDetailsUseCase objects from two suppliers, one for the person enrichment
 * repository and one for the time source. create only stores both suppliers. get() then reads one
 * value from each and passes them to newInstance, which calls the use case constructor. Callers
 * that already hold both dependencies can call newInstance directly.
 */
package ai.sync.fullreport.person_details.usecase;

import ai.sync.fullreport.person_details.abstractions.IPersonEnrichmentRepository;
import ai.sync.fullreport.person_details.abstractions.ITimeProvider;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class PersonDetailsUseCase_Factory implements TypedProvider<PersonDetailsUseCase> {
  /**
   * Read again on every get() call; the factory stores only the supplier, never a resolved
   * repository.
   */
  private final Provider2<IPersonEnrichmentRepository> personEnrichmentRepositoryProvider;

  /**
   * This field holds the Provider2 wrapper, not an ITimeProvider. get() unwraps it with
   * .get() before passing it on.
   */
  private final Provider2<ITimeProvider> timeProvider;

  private PersonDetailsUseCase_Factory(
      Provider2<IPersonEnrichmentRepository> personEnrichmentRepositoryProvider,
      Provider2<ITimeProvider> timeProvider) {
    this.personEnrichmentRepositoryProvider = personEnrichmentRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public PersonDetailsUseCase get() {
    return newInstance(personEnrichmentRepositoryProvider.get(), timeProvider.get());
  }

  public static PersonDetailsUseCase_Factory create(
      Provider2<IPersonEnrichmentRepository> personEnrichmentRepositoryProvider,
      Provider2<ITimeProvider> timeProvider) {
    return new PersonDetailsUseCase_Factory(personEnrichmentRepositoryProvider, timeProvider);
  }

  /**
   * The parameter order matches the constructor it calls, repository first and time source second,
   * so a swap here would not compile against mismatched types.
   */
  public static PersonDetailsUseCase newInstance(
      IPersonEnrichmentRepository personEnrichmentRepository, ITimeProvider timeProvider) {
    return new PersonDetailsUseCase(personEnrichmentRepository, timeProvider);
  }
}

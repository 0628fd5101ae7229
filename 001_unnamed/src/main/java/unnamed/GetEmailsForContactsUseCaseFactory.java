/*
 * Produces a GetEmailsForContactsUseCase that wraps a ContactInfoUseCase. get resolves the
 * provider on each call and builds a new use case through newInstance.
 */
package unnamed;

public final class GetEmailsForContactsUseCaseFactory implements TypedProvider<GetEmailsForContactsUseCase> {
  public final Provider2<ContactInfoUseCase> contactInfoUseCaseProvider;

  public GetEmailsForContactsUseCaseFactory(Provider2<ContactInfoUseCase> contactInfoUseCaseProvider) {
    this.contactInfoUseCaseProvider = contactInfoUseCaseProvider;
  }

  public static GetEmailsForContactsUseCaseFactory create(Provider2<ContactInfoUseCase> contactInfoUseCaseProvider) {
    return new GetEmailsForContactsUseCaseFactory(contactInfoUseCaseProvider);
  }

  /**
   * Skips the provider and takes the ContactInfoUseCase directly.
   */
  public static GetEmailsForContactsUseCase newInstance(ContactInfoUseCase contactInfoUseCase) {
    return new GetEmailsForContactsUseCase(contactInfoUseCase);
  }

  @Override
  public GetEmailsForContactsUseCase get() {
    return newInstance(contactInfoUseCaseProvider.get());
  }
}

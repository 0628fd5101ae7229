/*
 * Builds a new ContactInfoService on each get() from a ContactRepository4, a ContactsRepository
 * and a PhoneNumberHelper, each taken from its own provider. The constructor and create only store
 * the providers. newInstance builds the service directly when the values are already available.
 */
package unnamed;

public final class ThreeArgFactory implements TypedProvider<ContactInfoService> {
  public final Provider2<ContactRepository4> firstProvider;

  public final Provider2<ContactsRepository> secondProvider;

  public final Provider2<PhoneNumberHelper> thirdProvider;

  public ThreeArgFactory(Provider2<ContactRepository4> firstProvider,
      Provider2<ContactsRepository> secondProvider,
      Provider2<PhoneNumberHelper> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ThreeArgFactory create(Provider2<ContactRepository4> firstProvider,
      Provider2<ContactsRepository> secondProvider,
      Provider2<PhoneNumberHelper> thirdProvider) {
    return new ThreeArgFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Argument order must match the ContactInfoService constructor.
   */
  public static ContactInfoService newInstance(ContactRepository4 contactRepository,
      ContactsRepository contactsRepository, PhoneNumberHelper phoneNumberHelper) {
    return new ContactInfoService(contactRepository, contactsRepository, phoneNumberHelper);
  }

  @Override
  public ContactInfoService get() {
    // The providers are asked left to right, first to third, on every call. If one throws, no
    // service is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}

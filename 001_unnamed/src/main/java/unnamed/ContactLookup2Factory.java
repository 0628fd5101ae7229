/*
 * Creates a ContactLookup2 backed by a ContactPhoneStore. get reads the store provider on each
 * call and hands the store to newInstance, so every call builds a new lookup.
 */
package unnamed;

public final class ContactLookup2Factory implements TypedProvider<ContactLookup2> {
  public final Provider2<ContactPhoneStore> contactLookupSourceProvider;

  public ContactLookup2Factory(Provider2<ContactPhoneStore> contactLookupSourceProvider) {
    this.contactLookupSourceProvider = contactLookupSourceProvider;
  }

  public static ContactLookup2Factory create(Provider2<ContactPhoneStore> contactLookupSourceProvider) {
    return new ContactLookup2Factory(contactLookupSourceProvider);
  }

  /**
   * Use this when a store is already at hand and no provider is needed.
   */
  public static ContactLookup2 newInstance(ContactPhoneStore contactLookupSource) {
    return new ContactLookup2(contactLookupSource);
  }

  @Override
  public ContactLookup2 get() {
    return newInstance(contactLookupSourceProvider.get());
  }
}

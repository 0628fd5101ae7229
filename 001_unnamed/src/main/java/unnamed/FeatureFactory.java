/*
 * Provides ContactIntegrityChecker objects. get fetches a ContactDao from the stored provider on
 * each call and hands it to newInstance, which builds a new checker; create only wraps the
 * provider.
 */
package unnamed;

public final class FeatureFactory implements TypedProvider<ContactIntegrityChecker> {
  public final Provider2<ContactDao> contactDaoProvider;

  public FeatureFactory(Provider2<ContactDao> contactDaoProvider) {
    this.contactDaoProvider = contactDaoProvider;
  }

  public static FeatureFactory create(Provider2<ContactDao> contactDaoProvider) {
    return new FeatureFactory(contactDaoProvider);
  }

  public static ContactIntegrityChecker newInstance(ContactDao contactDao) {
    return new ContactIntegrityChecker(contactDao);
  }

  @Override
  public ContactIntegrityChecker get() {
    return newInstance(contactDaoProvider.get());
  }
}

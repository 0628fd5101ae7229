/*
 * Builds ContactActions2 by asking the adapter factory for a presenter bound to the list fragment
 * and its router.
 */
package unnamed;

public final class ConnectionFactory implements TypedProvider<ContactActions2> {
  public static ContactActions2 provide(ContactListAdapterFactory factory,
      ArchivedContactListFragment listView, ContactActionRouter2 navigation) {
    // The presenter passes through Preconditions3.checkNotNullFromProvides before it is returned.
    return Preconditions3.checkNotNullFromProvides(factory.createPresenter(listView, navigation));
  }
}
